/*
 * Hosts the history screen: two tabs, "ENG - ID" at position 0 and "ID - ENG" at position 1, over
 * a ViewPager filled by HistoryPagerAdapter, with a banner ad and an Up button that finishes the
 * activity. Tabs and pages stay in step through two listeners: selecting a tab moves the pager,
 * and swiping the pager selects the tab.
 */
package com.studio.anisa.kamusanisa;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class CidTabHistory extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;
    private ViewPager pager;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions match page indexes because both are built in the same order in onCreate.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cid_tab_history);

        setTitle("History");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        AdView adView = findViewById(R.id.adCidView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("ENG - ID"));
        tabLayout.addTab(tabLayout.newTab().setText("ID - ENG"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pager = findViewById(R.id.pager);
        // The adapter receives the tab count (two) so that it builds one page per tab.
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which calls setCurrentItem on the page
                // already showing.
                tabLayout.getTabAt(position).select();
            }
        });

        // Registered after the pager is set up, so tab selections can always move it.
        tabLayout.setOnTabSelectedListener(this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish(); // close this activity and return to the previous activity (if there is any)
            return true;
        }
        return super.onContextItemSelected(item);
    }

}
