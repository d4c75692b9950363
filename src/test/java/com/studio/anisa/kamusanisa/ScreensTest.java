package com.studio.anisa.kamusanisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void webPageLoadsTheUrlAndRetriesTheFailedAddressAfterAnError() {
        String url = "https://id.wikipedia.org/wiki/buku";
        Intent intent = new Intent().putExtra("key", "Wikipedia").putExtra("url", url);
        CidKonek konek = Robolectric.buildActivity(CidKonek.class, intent).setup().get();
        assertEquals("Wikipedia", ((TextView) konek.findViewById(R.id.txtViCid)).getText().toString());
        assertFalse(konek.getSupportActionBar().isShowing());
        ShadowWebView web = shadowOf(konek.webView);
        assertEquals(url, web.getLastLoadedUrl());

        View error = konek.findViewById(R.id.txtLoadErr);
        View retry = konek.findViewById(R.id.imgCobaLagi);
        WebViewClient client = web.getWebViewClient();
        client.onReceivedError(konek.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals("about:blank", web.getLastLoadedUrl());
        client.onPageFinished(konek.webView, "about:blank");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, error.getVisibility());

        client.onReceivedError(konek.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        client.onPageFinished(konek.webView, url);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, retry.getVisibility());
    }

    @Test
    public void aboutAndInfoShowTheirTextsAndUpClosesEachSecondaryScreen() {
        CidAbout about = Robolectric.buildActivity(CidAbout.class).setup().get();
        assertEquals("Kamus Bahasa Inggris v1.0.8", ((TextView) about.findViewById(R.id.txtAbout)).getText().toString());
        CidInfo info = Robolectric.buildActivity(CidInfo.class).setup().get();
        assertTrue(((TextView) info.findViewById(R.id.txtInfo)).getText().toString().contains("Title Bar:English To Indonesian."));

        Intent word = new Intent().putExtra("word", "cat").putExtra("meaning", "kb kucing").putExtra("flag", "en-id");
        Class<?>[] screens = {CidAbout.class, CidInfo.class, CidSingleItem.class, CidTabHistory.class, CidTabBookmark.class,
                CidKamusOnline.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), word).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
