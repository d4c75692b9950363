/*
 * Shows one dictionary entry received through intent extras, records it in a history table and
 * lets the user bookmark it, copy it or hear it spoken. Both tables live in achid.db, which is
 * opened in onCreate and closed in onDestroy. The flag extra picks the direction: "en-id" is
 * stored and spoken as English, and any other value is stored as 'id-en' and spoken as Indonesian.
 * isBookmarked mirrors whether a tbl_bookmark row matches the current flag and word, and
 * updateBookmarkIcon re-reads it after every toggle.
 */
package com.studio.anisa.kamusanisa;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class CidSingleItem extends AppCompatActivity {

    private TextView wordView, descriptionView, meaningView;
    private String word, description, meaning;
    private SQLiteDatabase database;
    private String flag;
    private Toast toast;
    private ImageView bookmarkButton, copyButton, ttsButton;
    private String sqlQuery;
    /**
     * The starting true is overwritten by updateBookmarkIcon in onCreate before the click listener
     * exists, so the first tap acts on the real database state.
     */
    private boolean isBookmarked = true;
    private TextToSpeech tts;


    /**
     * Creates tbl_bookmark if it is missing, then wires the star as a toggle: it inserts when
     * isBookmarked is false and deletes otherwise, then re-queries to update both the icon and the
     * flag.
     */
    public void initBookmarkButton(){

        try {
            database.execSQL("create table if not exists tbl_bookmark (_id integer primary key autoincrement,word text,meaning text,flag text);");
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        bookmarkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(!isBookmarked){

                    try {
                        // The direction goes into the SQL as a literal, while the word and meaning
                        // are bound as parameters.
                        if(flag.equals("en-id")){
                            sqlQuery = "insert into tbl_bookmark (word,meaning,flag) values (?,?,'en-id');";
                        }else{
                            sqlQuery = "insert into tbl_bookmark (word,meaning,flag) values (?,?,'id-en');";
                        }

                        database.execSQL(sqlQuery, new Object[]{word, meaning});
                        toast = Toast.makeText(getApplicationContext(), "Bookmark Done", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        updateBookmarkIcon();
                    } catch (Exception e) {

                    }

                }else{

                    // Removes every row with this flag and word, so duplicate bookmarks are
                    // cleared together.
                    String deleteQuery = "Delete from tbl_bookmark where flag=? and word=?";
                    database.execSQL(deleteQuery, new Object[]{flag, word});
                    toast = Toast.makeText(getApplicationContext(), "UnBookmark Done", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    updateBookmarkIcon();

                }


            }
        });

    }

    /**
     * Appends a new history row every time it runs, with no duplicate check. Viewing the same word
     * three times gives three rows, and any SQL failure is silently ignored.
     */
    public void saveHistory(){

        try {
            database.execSQL("create table if not exists tbl_history (_id integer primary key autoincrement,word text,meaning text,flag text);");
        } catch (Exception e) {
        }

        if(flag.equals("en-id")){
            sqlQuery = "insert into tbl_history (word,meaning,flag) values (?,?,'en-id');";
        }else{
            sqlQuery = "insert into tbl_history (word,meaning,flag) values (?,?,'id-en');";
        }

        try {
            database.execSQL(sqlQuery, new Object[]{word, meaning});
        } catch (Exception e) {

        }

    }

    /**
     * Shows the filled star when at least one row matches the flag and word. Any exception, such
     * as the table not existing yet, is treated as not bookmarked.
     */
    public void updateBookmarkIcon(){

        String cekSql = "";
        Cursor cursor;
        try {
            cekSql = "Select * from tbl_bookmark where flag=? and word=?";
            cursor = database.rawQuery(cekSql, new String[]{flag, word});
            if(cursor.getCount() > 0){
                bookmarkButton.setImageResource(R.drawable.cid_star);
                isBookmarked = true;
            }else{
                bookmarkButton.setImageResource(R.drawable.cid_star_b);
                isBookmarked = false;
            }
            cursor.close();
        } catch (Exception e) {
            bookmarkButton.setImageResource(R.drawable.cid_star_b);
            isBookmarked = false;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cid_single_item);
        setTitle("Kamus");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        AdView adView = findViewById(R.id.adCidView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        database = openOrCreateDatabase("achid.db", Context.MODE_PRIVATE, null);

        Intent i = getIntent();
        word = i.getStringExtra("word");
        description = i.getStringExtra("keterangan");
        meaning = i.getStringExtra("meaning");
        flag = i.getStringExtra("flag");

        wordView = findViewById(R.id.txWord);
        descriptionView = findViewById(R.id.txKet);
        meaningView = findViewById(R.id.txArti);
        bookmarkButton = findViewById(R.id.imgBookmark);

        wordView.setText(word);
        descriptionView.setText(description);
        meaningView.setText(meaning);

        // This runs before initBookmarkButton creates tbl_bookmark. On a fresh database the query
        // throws, and the catch shows the empty star with isBookmarked set to false.
        updateBookmarkIcon();

        // Because this runs in onCreate, each recreation of the activity (for example, on
        // rotation) adds another history row.
        saveHistory();
        initBookmarkButton();

        copyButton = findViewById(R.id.imgCopy);
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Passes the word and a combined string such as cat|kucing, built from word, a
                // pipe and meaning.
                new ClipboardHelper().copyText(CidSingleItem.this, word, word + "|" + meaning);
                toast = Toast.makeText(getApplicationContext(), "Word has been copied", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        });

        // The engine starts asynchronously, so the language can only be set in onInit. It is set
        // whatever initStatus reports, and the engine package is named explicitly in the third
        // argument.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int initStatus) {

                Locale locTTS;
                if(flag.equals("en-id")){
                    locTTS = new Locale("en","US");
                }else{
                    locTTS = new Locale("in","ID");
                }

                tts.setLanguage(locTTS);

            }
        },"com.google.android.tts");

        ttsButton = findViewById(R.id.imgTTS);
        ttsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Taps made while speech is playing are ignored; otherwise QUEUE_FLUSH drops
                // anything queued and speaks the word at once.
                if ( !tts.isSpeaking() ) {
                    tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech engine and closes the database that all the handlers above use.
        tts.shutdown();
        database.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish(); // close this activity and return to the previous activity (if there is any)
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides any toast still showing and stops any speech once the screen is no longer visible.
        // The engine itself is released in onDestroy, so it still speaks when the screen returns.
        if(toast != null){
            toast.cancel();
        }
        if (tts != null) {
            tts.stop();
        }
    }


}
