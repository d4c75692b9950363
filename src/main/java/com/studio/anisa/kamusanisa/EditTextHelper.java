package com.studio.anisa.kamusanisa;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextHelper {
    /**
     * Limits the input to at most maxLength characters.
     */
    public static void configure(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
