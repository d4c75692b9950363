/*
 * Shows a web page chosen by intent extras, "key" for the title and "url" for the address, in a
 * WebView with a progress indicator and a retry control. A load error swaps the page for
 * about:blank and records the failing address. onPageFinished then sees about:blank and keeps the
 * error text and retry button visible, and retry reloads the recorded address. Links open inside
 * the same WebView.
 */
package com.studio.anisa.kamusanisa;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CidKonek extends AppCompatActivity {
  public WebView webView;
  public ProgressBar progressBar;
  private String url, title, failingUrl;
  private TextView titleView, loadErrorView, loadingText, blurLabel;
  private ImageView retryButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cid_konek);

    AdView adView = findViewById(R.id.adCidView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    getSupportActionBar().hide();

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      title = extras.getString("key");
      url = extras.getString("url");
    }
    titleView = findViewById(R.id.txtViCid);
    titleView.setText(title);

    loadingText = findViewById(R.id.txtWebLoad);
    progressBar = findViewById(R.id.progressBar);
    progressBar.setVisibility(View.VISIBLE);


    webView = findViewById(R.id.webView);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setLoadsImagesAutomatically(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    // Requires the "key" extra, since a null title throws here. Titles containing "Daftar" or
    // "Wikipedia" start at 95 percent scale.
    if(title.contains("Daftar") || title.contains("Wikipedia")){
      webView.setInitialScale(95);
    }
    webView.loadUrl(url);

    webView.setWebChromeClient(new WebChromeClient() {
      public void onProgressChanged(WebView view, int progress) {
        loadingText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The indicator hides once progress reaches 90, but every later callback first shows it
        // again, so a report below 90 brings it back.
        if (progress >= 90){
          progressBar.setVisibility(View.INVISIBLE);
          loadingText.setVisibility(View.INVISIBLE);
        }
      }
    });

    webView.setWebViewClient(new KonekWebViewClient());

    loadErrorView = findViewById(R.id.txtLoadErr);

    retryButton = findViewById(R.id.imgCobaLagi);
    retryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reloads the address recorded by onReceivedError and hides the error controls until
        // another error occurs.
        webView.loadUrl(failingUrl);
        loadErrorView.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.INVISIBLE);
      }
    });

    blurLabel = findViewById(R.id.txtSamar);
    // Setting a listener makes the label clickable, so it takes taps even though the handler does
    // nothing.
    blurLabel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });

  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses and resumes the WebView together with the activity.
    webView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    webView.onResume();
  }
  private class KonekWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView webView, String url) {
      progressBar.setVisibility(View.GONE);
      loadingText.setVisibility(View.INVISIBLE);
      // about:blank is what onReceivedError loads in place of a failed page, so finishing on it
      // means the error controls must stay visible.
      if (url.contains("about:blank")){
        loadErrorView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
      } else{
        loadErrorView.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.INVISIBLE);

      }
    }
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl){
      super.onReceivedError(webView, errorCode, description, failingUrl);
      progressBar.setVisibility(View.GONE);
      // Loading about:blank replaces the failed page's content. The onPageFinished that follows
      // keeps the error controls shown.
      webView.loadUrl("about:blank");
      loadErrorView.setVisibility(View.VISIBLE);
      retryButton.setVisibility(View.VISIBLE);
      // The parameter shadows the field, so the outer instance is named to store the address for
      // the retry button.
      CidKonek.this.failingUrl = failingUrl;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loading the URL here and returning true keeps every navigation inside this WebView instead
      // of handing it to another app.
      view.loadUrl(url);
      return true;
    }
  }
}
