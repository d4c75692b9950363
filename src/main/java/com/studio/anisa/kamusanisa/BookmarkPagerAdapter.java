package com.studio.anisa.kamusanisa;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the bookmark screen: 0 is English to Indonesian, 1 is Indonesian to English.
 */
public class BookmarkPagerAdapter extends FragmentStatePagerAdapter {
    private int numOfTabs;

    public BookmarkPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new BookmarkFragment1() : new BookmarkFragment2();
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
