package com.studio.anisa.kamusanisa;

import android.content.Context;

public class DictionaryDbHelper extends c.b.a.a_2 {
    public DictionaryDbHelper(Context context) {
        // Opens the database named anisakamus with version number 5.
        super(context, "anisakamus", null, 5);
    }
}
