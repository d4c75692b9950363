/*
 * Opens the bundled dictionary database through DictionaryDbHelper when constructed and exposes
 * that handle. The helper field is static, so each new instance replaces it.
 */
package com.studio.anisa.kamusanisa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAccess {
    private static DictionaryDbHelper dbHelper;
    private SQLiteDatabase database;

    public DatabaseAccess(Context context) {
        dbHelper = new DictionaryDbHelper(context);
        database = dbHelper.getReadableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
