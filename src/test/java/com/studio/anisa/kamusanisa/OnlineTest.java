package com.studio.anisa.kamusanisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import yandex.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    private TranslateServer server;
    private ActivityController<CidKamusOnline> controller;
    private CidKamusOnline activity;
    private EditText word;
    private TextView meaning;

    @Before
    public void startStandIn() throws Exception {
        server = new TranslateServer(0);
        System.setProperty("kamus.translate.url", server.getUrl());
    }

    @After
    public void stopStandIn() {
        System.clearProperty("kamus.translate.url");
        server.stop();
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(CidKamusOnline.class, intent).setup();
        activity = controller.get();
        word = activity.findViewById(R.id.txtWordOn);
        meaning = activity.findViewById(R.id.txtMeaningOn);
    }

    /** Taps translate and waits for the answer to reach the screen. */
    private String translate(String text) throws InterruptedException {
        word.setText(text);
        activity.findViewById(R.id.btnTranslate).performClick();
        for (int i = 0; i < 250 && meaning.getText().toString().equals("Translating..."); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return meaning.getText().toString();
    }

    @Test
    public void translatesEnglishAndAfterTheTitleTapIndonesian() throws Exception {
        open(null);
        assertEquals("saya makan nasi", translate("I eat rice"));

        TextView title = activity.findViewById(R.id.txtBahasa);
        title.performClick();
        assertEquals("Indonesian To English", title.getText().toString());
        assertEquals("", meaning.getText().toString());
        assertEquals("i read a book", translate("saya membaca sebuah buku"));

        // A failed request after a success shows no meaning, not the previous one.
        server.stop();
        assertEquals("", translate("buku"));
    }

    @Test
    public void blankInputOrNoNetworkSendsNothing() throws Exception {
        open(null);
        assertEquals("", translate(" \n "));

        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals("", translate("book"));
        assertEquals("Not Connected, please check internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kataFillsTheInputAndTheMeaningIsCopiedSpokenAndCleared() throws Exception {
        open(new Intent().putExtra("kata", "book"));
        assertEquals("book", word.getText().toString());
        assertEquals("buku", translate("book"));

        activity.findViewById(R.id.btnCopy2).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("buku", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.imgTTSCid).performClick();
        assertEquals("buku", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Home and back to the same screen: it still speaks.
        controller.pause().stop().restart().start().resume();
        activity.findViewById(R.id.imgTTSCid).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertFalse(tts.isShutdown());
        assertEquals("buku", tts.getLastSpokenText());

        activity.findViewById(R.id.imgDel2).performClick();
        assertEquals("", word.getText().toString() + meaning.getText());
        word.setText("an input longer than thirty characters");
        assertEquals(30, word.getText().length());
        meaning.setText("arti");
        activity.findViewById(R.id.btnDel2).performClick();
        assertEquals("", word.getText().toString() + meaning.getText());
    }
}
