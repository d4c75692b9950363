/*
 * Shows a screen with one text line built from a fixed app label and version number, and closes
 * itself when the action bar's up button is pressed.
 */
package com.studio.anisa.kamusanisa;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CidAbout extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cid_about);
    String version = "1.0.8";
    // With version "1.0.8" the text reads "Kamus Bahasa Inggris v1.0.8".
    String about = "Kamus Bahasa Inggris"+" v"+version;
    TextView txtAbout = findViewById(R.id.txtAbout);
    txtAbout.setText(about);
    setTitle("About");
    // enable the button
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // enable the button functionality
        finish();
        // Returning true marks the up press as handled after the screen is closed.
        return true;

      default:
        return super.onContextItemSelected(item);

    }
  }
}
