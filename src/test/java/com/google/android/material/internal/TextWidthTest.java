package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextWidthTest {
    private int changes, stateChanges;
    private final int[] state = {android.R.attr.state_pressed};
    private TextAppearanceFontCallback fontCallback;

    private final n.TextDrawableDelegate delegate = new n.TextDrawableDelegate() {
        public void onTextSizeChange() {
            changes++;
        }

        public boolean onStateChange(int[] stateSet) {
            stateChanges++;
            return false;
        }

        public int[] getState() {
            return state;
        }
    };

    @Test
    public void widthIsCachedUntilMarkedDirty() {
        n helper = new n(delegate);
        float hello = helper.getTextWidth("hello");
        assertEquals(helper.getTextPaint().measureText("hello"), hello, 0f);
        assertEquals(hello, helper.getTextWidth("hello, world"), 0f);
        helper.setTextWidthDirty(true);
        assertNotEquals(hello, helper.getTextWidth("hello, world"), 0f);
    }

    @Test
    public void appearanceUpdatesThePaintAndTheDelegateOnceAndFontCallbacksMarkItDirty() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, androidx.appcompat.R.style.TextAppearance_AppCompat_Display1) {
            @Override
            public void updateMeasureState(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
                fontCallback = callback;
                super.updateMeasureState(context, paint, callback);
            }
        };
        n helper = new n(delegate);
        float before = helper.getTextWidth("hello");
        helper.setTextAppearance(appearance, context);
        assertEquals(appearance.textSize, helper.getTextPaint().getTextSize(), 0f);
        assertArrayEquals(state, helper.getTextPaint().drawableState);
        assertEquals(1, changes);
        assertEquals(1, stateChanges);
        assertNotEquals(before, helper.getTextWidth("hello, world"), 0f);
        helper.setTextAppearance(appearance, context);
        assertEquals(1, changes);

        float cached = helper.getTextWidth("hello");
        fontCallback.onFontRetrieved(Typeface.MONOSPACE, true);
        assertEquals(1, changes);
        assertEquals(cached, helper.getTextWidth("hello"), 0f);
        fontCallback.onFontRetrieved(Typeface.MONOSPACE, false);
        assertEquals(2, changes);
        assertEquals(helper.getTextPaint().measureText("hello"), helper.getTextWidth("hello"), 0f);
        fontCallback.onFontRetrievalFailed(1);
        assertEquals(3, changes);
        assertEquals(helper.getTextPaint().measureText("hello, world"), helper.getTextWidth("hello, world"), 0f);
    }
}
