package com.studio.anisa.kamusanisa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity activity;
    private EditText search;
    private ListView list;

    @Before
    public void openSearch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search = activity.findViewById(R.id.txtSearch);
        list = activity.findViewById(R.id.listView);
    }

    private String row(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void typingFiltersByPrefixAndNoMatchShowsTheNotice() {
        View notice = activity.findViewById(R.id.txtNotFound);
        search.setText("Ma");
        assertEquals(2, list.getCount());
        assertEquals("mango", row(0, R.id.txt_listitem));
        assertEquals("kb mangga", row(0, R.id.txt_meaning));
        assertEquals("market", row(1, R.id.txt_listitem));
        assertEquals(View.GONE, notice.getVisibility());

        search.setText("mx");
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, notice.getVisibility());
        search.setText("");
        assertEquals(40, list.getCount());
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void titleTapSwitchesToTheIndonesianTableAndRowsOpenTheWordWithItsFlag() {
        TextView title = activity.findViewById(R.id.txtBahasa);
        search.setText("ma");
        title.performClick();
        assertEquals("Indonesian To English", title.getText().toString());
        assertEquals("", search.getText().toString());
        assertEquals(39, list.getCount());

        search.setText("mak");
        list.getAdapter().getView(0, null, list).performClick();
        Intent word = shadowOf(activity).getNextStartedActivity();
        assertEquals(CidSingleItem.class.getName(), word.getComponent().getClassName());
        assertEquals("makan", word.getStringExtra("word"));
        assertEquals("id-en", word.getStringExtra("flag"));
        assertEquals("Kata Kerja", word.getStringExtra("keterangan"));
        assertEquals("kk eat", word.getStringExtra("meaning"));

        title.performClick();
        assertEquals("English To Indonesian", title.getText().toString());
        assertEquals(40, list.getCount());
    }

    @Test
    public void speakerSpeaksTheTypedTextAndMicResultFillsTheBox() {
        search.setText("good morning");
        activity.findViewById(R.id.imgSpeak).performClick();
        assertEquals("good morning", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        activity.findViewById(R.id.imgMic).performClick();
        Intent recognize = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList("house", "mouse")));
        shadowOf(activity).receiveResult(recognize, Activity.RESULT_OK, result);
        assertEquals("house", search.getText().toString());
        assertEquals(1, list.getCount());
    }

    @Test
    public void eachMenuItemStartsItsScreen() {
        search.setText("buku");
        int[] items = {R.id.menuHistory, R.id.menuBookmark, R.id.menuOnline, R.id.menuWiki, R.id.menuInfo, R.id.menuAbout};
        Class<?>[] screens = {CidTabHistory.class, CidTabBookmark.class, CidKamusOnline.class, CidKonek.class,
                CidInfo.class, CidAbout.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (items[i] == R.id.menuOnline) {
                assertEquals("buku", started.getStringExtra("kata"));
            } else if (items[i] == R.id.menuWiki) {
                assertEquals("Wikipedia", started.getStringExtra("key"));
                assertEquals("https://id.wikipedia.org/wiki/buku", started.getStringExtra("url"));
            }
        }
    }
}
