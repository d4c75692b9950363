/*
 * Opens the asset-shipped database "anisakamus" at version 5 through SQLiteAssetHelper.
 */
package com.studio.anisa.kamusanisa;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DictionaryDbHelper extends SQLiteAssetHelper {
    public DictionaryDbHelper(Context context) {
        super(context, "anisakamus", null, 5);
    }
}
