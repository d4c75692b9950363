/*
 * Reads the whole indonesia or english table into memory as DictionaryEntry word and meaning
 * pairs, using the handle opened by DatabaseAccess. Each method makes one pass over the rows and
 * closes the cursor before returning. The caller gets a plain list that does not depend on the
 * database, and an empty table gives an empty list.
 */
package com.studio.anisa.kamusanisa;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class DictionaryReader extends DatabaseAccess {
    public DictionaryReader(Context context) {
        super(context);
    }

    public ArrayList<DictionaryEntry> getIndonesiaWords() {
        Cursor cursor = getDatabase().rawQuery("Select * from indonesia",null);
        ArrayList<DictionaryEntry> result = new ArrayList<DictionaryEntry>();
        // moveToFirst returns false on an empty result, which skips the do-while so no row is
        // read.
        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name, so a table without a "word" or "meaning" column
                // throws instead of reading the wrong field.
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                result.add(new DictionaryEntry(word,meaning));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public ArrayList<DictionaryEntry> getEnglishWords() {
        Cursor cursor = getDatabase().rawQuery("Select * from english",null);
        ArrayList<DictionaryEntry> result = new ArrayList<DictionaryEntry>();
        if (cursor.moveToFirst()) {
            do {
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                result.add(new DictionaryEntry(word,meaning));
            } while (cursor.moveToNext());
        }
        // The cursor is closed on the normal path only. If reading a row throws, the cursor is not
        // closed.
        cursor.close();
        return result;
    }
}
