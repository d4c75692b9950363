/*
 * Online dictionary screen that sends typed text to a translation web service and shows the
 * result, with speech output of the meaning. A translate click checks connectivity, cleans the
 * input and starts TranslateTask. The task fetches and parses JSON on a background thread, then
 * writes the result into meaningView on the UI thread. The indonesianToEnglish flag, flipped by
 * tapping languageView, picks both the direction code sent with the request and the TextToSpeech
 * locale. The speech engine is rebuilt on each flip and on restart, and shut down in onStop.
 */
package com.studio.anisa.kamusanisa;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public class CidKamusOnline extends AppCompatActivity {
  private CidZahraAdmob app;
  private EditText wordInput;
  private TextView meaningView, languageView, wordLabel, meaningLabel;

  private ImageView translateButton, deleteButton, copyButton, ttsButton, clearButton;
  private TextToSpeech tts;
  /**
   * translation is written by the background task and read back by translate. word holds the
   * "kata" extra used to prefill the input.
   */
  private String translation, word;
  private ProgressBar progressBar;
  private Toast toast;
  /**
   * When true, requests use "en-id" and speech uses an Indonesian locale, which matches a meaning
   * written in Indonesian. Starts true; each tap on languageView flips it.
   */
  private boolean indonesianToEnglish = true;


  // INISIALISASI TENOLOGi SUARA.
  private void initTextToSpeech() {
    // Releases the engine that this one replaces.
    if (tts != null) {
      tts.shutdown();
    }
    // The listener reads the flag when the engine finishes initializing, so the locale follows the
    // flag's value at that moment. The Google TTS engine package is requested by name.
    tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        // "in" is the older ISO 639 code for Indonesian, which Java's Locale uses.
        Locale locale = indonesianToEnglish ? new Locale("in", "ID") : new Locale("en", "US");
        tts.setLanguage(locale);
      }
    }, "com.google.android.tts");
  }

  // AsyncTask;
  class TranslateTask extends AsyncTask<String, Void, String> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Shown on the UI thread before the request starts; onPostExecute hides it again.
      progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    protected String doInBackground(String... params) {
      StringBuilder builder = new StringBuilder();
      try {
        HttpClient httpclient = new DefaultHttpClient();
        // Parameters arrive in the order translate passes them: the text first, then the direction
        // code.
        String text = params[0];
        String lang = params[1];
        // The kamus.translate.url system property points the request at another server.
        String url = System.getProperty("kamus.translate.url", "https://translate.yandex.net/api/v1.5/tr.json/translate")+"?key=YOUR_YANDEX_API_KEY"+
            "&text="+URLEncoder.encode(text, "UTF-8")+"&lang="+lang;
        // Masks the key before logging, e.g. "key=abc&text=x" becomes "key=***&text=x".
        Log.d("achid", "url: "+url.replaceFirst("key=[^&]*", "key=***"));
        HttpGet request = new HttpGet(url);
        // Connect timeout 3000 ms and read timeout 5000 ms. When either expires, the IOException
        // handler below catches it and builder stays empty.
        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 3000);
        HttpConnectionParams.setSoTimeout(httpclient.getParams(), 5000);
        //Execute request and keep the response
        HttpResponse response = httpclient.execute(request);
        int statusCode = response.getStatusLine().getStatusCode();
        // Only a 200 response body is read; any other status leaves builder empty.
        if(statusCode == HttpStatus.SC_OK) {
          InputStream content = response.getEntity().getContent();
          BufferedReader reader = new BufferedReader(new InputStreamReader(content));
          String received;
          while ((received = reader.readLine()) != null) {
            // Lines are joined without separators. This keeps the JSON valid, because newlines
            // inside JSON strings are escaped.
            builder.append(received);
          }
          reader.close();

        } else {
          Log.d("achid", "Failed Bos Achid.. code:" + statusCode);
        }
      } catch (ClientProtocolException e) {
        Log.d("achid", "ClientProtocolException error: " + e.getMessage());
      } catch (IOException e) {
        Log.d("achid", "IOException error: " + e.getMessage());
      }
      // Parsing runs even after a failed request. An empty body throws, is caught, and translation
      // becomes null, so the screen shows no meaning rather than the previous one.
      try {
        JSONObject object = new JSONObject(builder.toString());


        // When "text" holds a one-item array, getString returns its JSON form, such as ["rumah"].
        // The regex then strips the [" and "] to leave rumah.
        translation = object.getString("text");
        String regex = "\\[\"|\"\\]";
        translation = translation.replaceAll(regex, "");
      } catch (Exception e) {
        e.printStackTrace();
        translation = null;
      }
      // The result is both returned and kept in the shared field that translate reads.
      return translation;
    }

    @Override
    protected void onPostExecute(String translation) {
      // Runs on the UI thread. A null result clears the "Translating..." placeholder.
      meaningView.setText(translation);
      progressBar.setVisibility(View.INVISIBLE);
    }
  }


  public String translate(String word, String lang) {
    // execute returns before the request finishes. The fresh result reaches the screen only
    // through onPostExecute, and the value returned here is the field as it stood at the call.
    new TranslateTask().execute(word, lang);
    return translation;
  }

  //CEK KONEKSI
  public boolean isNetworkConnected(){
    ConnectivityManager cm=(ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni =cm.getActiveNetworkInfo();
    // Counts as connected only when an active network exists and reports itself connected. With no
    // active network, ni is null and the method returns false.
    if (ni != null && ni.isConnected())
    {
      return true;
    }
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cid_kamus_online);

    AdView adView = findViewById(R.id.adCidView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    setTitle("Kamus Online");
    // enable the button
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    app = (CidZahraAdmob) getApplication();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without extras, word stays null and the input starts empty.
      word = extras.getString("kata");
    }
    wordInput = findViewById(R.id.txtWordOn);
    wordInput.setText(word);
    meaningView = findViewById(R.id.txtMeaningOn);
    progressBar = findViewById(R.id.pgBar);
    EditTextHelper.configure(wordInput, 30);

    clearButton = findViewById(R.id.imgDel2);
    wordLabel = findViewById(R.id.textWord);
    meaningLabel = findViewById(R.id.lblMeaning);
    languageView = findViewById(R.id.txtBahasa);
    languageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Switching direction clears input and meaning and hides the clear button, so a result
        // from the old direction is not left on screen.
        wordInput.setText("");
        meaningView.setText("");
        clearButton.setVisibility(View.INVISIBLE);
        if (indonesianToEnglish){
          languageView.setText("Indonesian To English");
          languageView.setTextColor(Color.YELLOW);
          wordLabel.setText("Kata:");
          meaningLabel.setText("Arti:");
          wordInput.setHint("Masukan kata atau kalimat di sini");
          meaningView.setHint("Artinya");
          indonesianToEnglish = false;
        } else{
          languageView.setText("English To Indonesian");
          languageView.setTextColor(Color.WHITE);
          wordLabel.setText("Word:");
          meaningLabel.setText("Meaning:");
          wordInput.setHint("Enter word or sentence here");
          meaningView.setHint("Meaning");
          indonesianToEnglish = true;
        }

        // Rebuilt so the speech locale follows the new direction.
        initTextToSpeech();
      }
    });

    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        wordInput.setText("");
        meaningView.setText("");
        wordInput.setHint("");
        meaningView.setHint("");
      }
    });


    wordInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only while the input is non-empty. The setText("") calls
        // elsewhere also pass through here and hide it.
        if(wordInput.getText().toString().equals("")){
          clearButton.setVisibility(View.INVISIBLE);
        }else{
          clearButton.setVisibility(View.VISIBLE);

        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    translateButton = findViewById(R.id.btnTranslate);
    translateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //CEK KONEKSI
        if(isNetworkConnected()) {
          // Example: "  café\nbaru " is trimmed to "café\nbaru", the newline becomes a space
          // giving "café baru", and the non-ASCII é becomes a space, giving "caf  baru".
          String currentWord = wordInput.getText().toString().trim().replace("\n", " ")
              .replaceAll("[^\\x00-\\x7F]", " ");

          // Checked after the replacements, so input made only of non-ASCII characters becomes
          // spaces and is still sent.
          if(!currentWord.equals("")){
            meaningView.setText("Translating...");
            if (indonesianToEnglish) {
              translate(currentWord, "en-id");
            } else {
              translate(currentWord, "id-en");
            }
          }
        }else{
          // Kept in a field so onStop can cancel it.
          toast = Toast.makeText(getApplicationContext(), "Not Connected, please check internet connection", Toast.LENGTH_LONG);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();

        }
      }
    });

    // HAPUS
    deleteButton = findViewById(R.id.btnDel2);
    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        wordInput.setText("");
        meaningView.setText("");

        wordInput.setHint("");
        meaningView.setHint("");

      }
    });

    // SALIN
    copyButton = findViewById(R.id.btnCopy2);
    copyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Copies whatever meaningView shows, which is "Translating..." if pressed while a request
        // is running.
        new ClipboardHelper().copyText(CidKamusOnline.this, "Arti", meaningView.getText().toString());
        // Show toast;
        toast = Toast.makeText(getApplicationContext(), "Meaning has been copied", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();


      }
    });

    app.maybeShowRandomAd();

    // Built before the speaker button gets its listener, so tts is non-null when the button is
    // tapped.
    initTextToSpeech();
    ttsButton = findViewById(R.id.imgTTSCid);
    ttsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap while speech is playing is ignored; otherwise QUEUE_FLUSH drops anything still
        // queued. Newlines are removed rather than replaced with spaces, so words on either side
        // of a line break run together.
        if (!tts.isSpeaking()) {
          tts.speak(meaningView.getText().toString().replace("\n", ""), TextToSpeech.QUEUE_FLUSH, null);
        }
      }
    });
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()){
      case android.R.id.home:
        // enable the button functionality
        finish();
        return true;

      default:
        return super.onContextItemSelected(item);

    }
  }



  @Override
  protected void onStop() {
    super.onStop();
    // Cancels the last toast and releases the speech engine when the screen stops; onRestart
    // builds a new one.
    if (toast != null) {
      toast.cancel();
    }
    if (tts != null) {
      tts.stop();
      tts.shutdown();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // onRestart follows onStop, so this replaces the engine that onStop shut down.
    initTextToSpeech();
  }
}
