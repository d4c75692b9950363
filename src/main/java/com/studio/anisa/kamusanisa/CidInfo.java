/*
 * Shows a screen of fixed help text in Indonesian and closes itself when the action bar's up
 * button is pressed.
 */
package com.studio.anisa.kamusanisa;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CidInfo extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cid_info);
    setTitle("Info");
    // enable the button
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Explains the title-bar tap that switches translation direction, the input box, the speaker
    // button and the mic button. The embedded newlines break it into separate lines in the
    // TextView.
    String info = "Untuk pilih bahasa silahkan sentuh/klik pada \n" +
        "Title Bar:English To Indonesian.\n" +
        "dan klik sekali lagi untuk sebaliknya\n" +
        "Silahkan ketik kata yang anda cari pada text box \n" +
        "Sentuh tombol speaker untuk mendengarkan suara dari text yang diketik\n" +
        "Klik tombol mic untuk mencari kamus pakai suara.";
    TextView txtInfo = findViewById(R.id.txtInfo);
    txtInfo.setText(info);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // enable the button functionality
        finish();
        // Returning true marks the up press as handled after finish closes the screen.
        return true;

      default:
        return super.onContextItemSelected(item);

    }
  }
}
