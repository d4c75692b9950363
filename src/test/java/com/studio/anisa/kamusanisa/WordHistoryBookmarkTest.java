/*
 * Drives the dictionary screens through Robolectric as a user would. Searching in MainActivity and
 * tapping a row opens CidSingleItem, whose copy, speech and star buttons are checked. The history
 * and bookmark tab screens then list the words that were opened or starred, for each direction.
 * The helpers turn a typed word into a built word screen, find the list of a given fragment page,
 * count its rows and tap its first row. Words opened and starred show up in screens built
 * afterwards, so the order of steps inside each test matters.
 */
package com.studio.anisa.kamusanisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordHistoryBookmarkTest {
    /**
     * Rebuilt before every test; wordScreen types into it and takes the intent it starts.
     */
    private MainActivity main;

    @Before
    public void openSearch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types the word into the search and taps its row, as a user opens a word. */
    private ActivityController<CidSingleItem> wordScreen(String word) {
        ((EditText) main.findViewById(R.id.txtSearch)).setText(word);
        ListView list = main.findViewById(R.id.listView);
        // Only row 0 is clicked, so the typed word must come first in the filtered list; the row
        // view comes straight from the adapter, so the row's own click listener opens the word,
        // not the ListView's item click.
        list.getAdapter().getView(0, null, list).performClick();
        // getNextStartedActivity takes the intent off the recorded queue, so each call sees only
        // the screen just opened.
        return Robolectric.buildActivity(CidSingleItem.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private CidSingleItem openWord(String word) {
        return wordScreen(word).get();
    }

    /**
     * Looks through the fragments held by the screen's fragment manager for the first of the given
     * class and returns its listviewHistory; if none is attached, the test fails with an
     * AssertionError naming the class.
     */
    private static ListView list(FragmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.listviewHistory);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    /** Rows shown: a list with no data has no adapter. */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps row 0 of the list and returns the intent of the word screen that it opens. */
    private static Intent tapRow(FragmentActivity screen, ListView list) {
        // Goes through the ListView's item click path with position 0 and id 0, unlike
        // wordScreen's row click, so the list's item click listener opens the word.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Gives the resource id the bookmark image's drawable was loaded from: cid_star_b before
     * starring, cid_star after, as the toggle test asserts.
     */
    private static int star(CidSingleItem word) {
        return shadowOf(((ImageView) word.findViewById(R.id.imgBookmark)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wordScreenShowsTheEntryCopiesAndSpeaks() {
        ActivityController<CidSingleItem> screen = wordScreen("house");
        CidSingleItem word = screen.get();
        assertEquals("house", text(word.getWindow().getDecorView(), R.id.txWord));
        assertEquals("Kata Benda", text(word.getWindow().getDecorView(), R.id.txKet));
        assertEquals("kb rumah", text(word.getWindow().getDecorView(), R.id.txArti));

        word.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) word.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is the word and its meaning joined by a bar.
        assertEquals("house|kb rumah", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Word has been copied", ShadowToast.getTextOfLatestToast());

        word.findViewById(R.id.imgTTS).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("house", tts.getLastSpokenText());
        // Home and back to the same screen: it still speaks.
        tts.clearLastSpokenText();
        screen.pause().stop().restart().start().resume();
        word.findViewById(R.id.imgTTS).performClick();
        // Both checks use the shadow taken before the stop, so they pass only if the screen keeps
        // and reuses that engine rather than shutting it down or making a new one on restart.
        assertFalse(tts.isShutdown());
        assertEquals("house", tts.getLastSpokenText());
    }

    @Test
    public void meaningsShorterThanThreeCharactersOpenWithNoWordClass() {
        // An adapter built by hand with one entry whose meaning, ya, has fewer than three
        // characters; clicking its row gives Keterangan as the keterangan extra in place of a word
        // class.
        DictionaryAdapter adapter = new DictionaryAdapter(main, "en-id", new ArrayList<DictionaryEntry>(Arrays.asList(new DictionaryEntry("yes", "ya"))));
        adapter.getView(0, null, main.findViewById(R.id.listView)).performClick();
        Intent yes = shadowOf(main).getNextStartedActivity();
        assertEquals("Keterangan", yes.getStringExtra("keterangan"));
        for (String flag : new String[] { "en-id", "id-en" }) {
            // Opens the same entry once for each direction by overriding flag, and stars each, so
            // the history and bookmark pages of both directions have this entry as row 0.
            CidSingleItem word = Robolectric.buildActivity(CidSingleItem.class, new Intent(yes).putExtra("flag", flag)).setup().get();
            word.findViewById(R.id.imgBookmark).performClick();
        }

        CidTabHistory history = Robolectric.buildActivity(CidTabHistory.class).setup().get();
        CidTabBookmark bookmarks = Robolectric.buildActivity(CidTabBookmark.class).setup().get();
        assertEquals("Keterangan", tapRow(history, list(history, EnIdHistoryFragment.class)).getStringExtra("keterangan"));
        assertEquals("Keterangan", tapRow(history, list(history, IdEnHistoryFragment.class)).getStringExtra("keterangan"));
        assertEquals("Keterangan", tapRow(bookmarks, list(bookmarks, BookmarkFragment1.class)).getStringExtra("keterangan"));
        // For the id-en bookmark the meaning is asserted, and ya must come back unchanged.
        assertEquals("ya", tapRow(bookmarks, list(bookmarks, BookmarkFragment2.class)).getStringExtra("meaning"));
    }

    @Test
    public void historyListsEachDirectionNewestFirstOpensWordsAndClearsOneDirection() {
        // Built before any word is opened, so both no-data labels show.
        CidTabHistory empty = Robolectric.buildActivity(CidTabHistory.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoData2).getVisibility());

        openWord("house");
        openWord("cat");
        // txtBahasa switches the search to the other direction, so makan is looked up and recorded
        // as id-en.
        main.findViewById(R.id.txtBahasa).performClick();
        openWord("makan");

        CidTabHistory history = Robolectric.buildActivity(CidTabHistory.class).setup().get();
        ListView enId = list(history, EnIdHistoryFragment.class);
        ListView idEn = list(history, IdEnHistoryFragment.class);
        assertEquals(2, rows(enId));
        // Newest first: cat, opened after house, is row 0.
        assertEquals("cat", text(enId.getAdapter().getView(0, null, enId), R.id.txWordHis));
        assertEquals("house", text(enId.getAdapter().getView(1, null, enId), R.id.txWordHis));
        assertEquals(1, rows(idEn));

        TabLayout tabs = history.findViewById(R.id.tabLayout);
        ViewPager pager = history.findViewById(R.id.pager);
        // Tabs and pager stay in step both ways: selecting tab 1 moves the pager, and moving the
        // pager back selects tab 0.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        Intent word = tapRow(history, idEn);
        assertEquals("makan", word.getStringExtra("word"));
        assertEquals("id-en", word.getStringExtra("flag"));
        // The row intent carries the stored word class, Kata Kerja for makan.
        assertEquals("Kata Kerja", word.getStringExtra("keterangan"));

        // btnDelHis1 clears only the en-id history: its list empties at once and its label shows,
        // while a newly built history screen still has the id-en row, so the clear is stored and
        // not only shown.
        history.findViewById(R.id.btnDelHis1).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(0, rows(enId));
        CidTabHistory again = Robolectric.buildActivity(CidTabHistory.class).setup().get();
        assertEquals(0, rows(list(again, EnIdHistoryFragment.class)));
        assertEquals(1, rows(list(again, IdEnHistoryFragment.class)));
    }

    @Test
    public void starTogglesBookmarksAndTheBookmarkPagesListThemOnResume() {
        // Kept as a controller because the bookmark pages refresh their lists on resume, so each
        // change below is followed by pause and resume before the lists are read.
        ActivityController<CidTabBookmark> controller = Robolectric.buildActivity(CidTabBookmark.class).setup();
        CidTabBookmark bookmarks = controller.get();
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.txtNoData).getVisibility());

        CidSingleItem book = openWord("book");
        // A word not yet starred shows cid_star_b; the click stars it.
        assertEquals(R.drawable.cid_star_b, star(book));
        book.findViewById(R.id.imgBookmark).performClick();
        assertEquals(R.drawable.cid_star, star(book));
        assertEquals("Bookmark Done", ShadowToast.getTextOfLatestToast());
        // Switches to id-en so that buku is starred in the other direction.
        main.findViewById(R.id.txtBahasa).performClick();
        CidSingleItem buku = openWord("buku");
        buku.findViewById(R.id.imgBookmark).performClick();

        controller.pause().resume();
        ListView enId = list(bookmarks, BookmarkFragment1.class);
        ListView idEn = list(bookmarks, BookmarkFragment2.class);
        assertEquals(View.INVISIBLE, bookmarks.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(1, rows(enId));
        assertEquals(1, rows(idEn));
        Intent word = tapRow(bookmarks, enId);
        assertEquals("book", word.getStringExtra("word"));
        assertEquals("en-id", word.getStringExtra("flag"));
        assertEquals("Kata Benda", word.getStringExtra("keterangan"));
        assertEquals("kb buku", word.getStringExtra("meaning"));

        // Here btnDelHis1 clears the en-id bookmarks: the label shows at once, and after a resume
        // the en-id list is empty while buku stays.
        bookmarks.findViewById(R.id.btnDelHis1).performClick();
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.txtNoData).getVisibility());
        controller.pause().resume();
        assertEquals(0, rows(enId));
        assertEquals(1, rows(idEn));

        // Tapping the star of a starred word removes its bookmark, so no bookmark is left in
        // either direction and txtNoData2 shows after the resume.
        buku.findViewById(R.id.imgBookmark).performClick();
        assertEquals(R.drawable.cid_star_b, star(buku));
        assertEquals("UnBookmark Done", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.txtNoData2).getVisibility());
    }
}
