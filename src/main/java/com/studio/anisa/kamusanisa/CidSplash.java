/*
 * Shows a splash layout for about 700 ms on a background thread, then opens MainActivity. onPause
 * finishes the splash, so Back never returns to it.
 */
package com.studio.anisa.kamusanisa;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CidSplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cid_splash);

        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(700);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent(CidSplash.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        };
        splashThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
