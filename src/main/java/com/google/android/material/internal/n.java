/*
 * Keeps a TextPaint styled by a TextAppearance, caches the width of text measured with that paint,
 * and tells a delegate when size or state may have changed. setTextAppearance pushes the
 * appearance's measure and draw state into the shared paint, copies the delegate's drawable state
 * onto it, marks the width stale and notifies the delegate. The font callback does the same
 * marking and notifying when a font arrives asynchronously or fails to load. getTextWidth then
 * measures with the updated paint only while the width is stale.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Measures text width with a cached result; textWidthDirty forces the next getTextWidth call to
 * measure again. The delegate is held only weakly, so this object does not keep it alive.
 */
public class n {
   private final TextPaint textPaint;
   /**
    * Passed to every TextAppearance update call. A synchronous retrieval does nothing here; only
    * asynchronous arrival and failure mark the width stale and call onTextSizeChange.
    */
   private final TextAppearanceFontCallback fontCallback;
   private float textWidth;
   private boolean textWidthDirty;
   private WeakReference<TextDrawableDelegate> delegate;
   private TextAppearance textAppearance;

   public n(TextDrawableDelegate delegate) {
      this.textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
      this.fontCallback = new TextAppearanceFontCallback() {
         public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            if (!synchronous) {
               n.this.textWidthDirty = true;
               TextDrawableDelegate current = n.this.delegate.get();
               if (current != null) {
                  current.onTextSizeChange();
               }

            }
         }

         public void onFontRetrievalFailed(int reason) {
            n.this.textWidthDirty = true;
            TextDrawableDelegate current = n.this.delegate.get();
            if (current != null) {
               current.onTextSizeChange();
            }

         }
      };
      // Starts dirty so the first getTextWidth call measures instead of returning the initial 0.
      this.textWidthDirty = true;
      // Gives the field a non-null reference before setDelegate runs, so get() on it can never hit
      // a null field.
      this.delegate = new WeakReference<TextDrawableDelegate>(null);
      this.setDelegate(delegate);
   }

   private float calculateTextWidth(CharSequence text) {
      // Null text measures as 0. Otherwise the whole sequence is measured with the current paint,
      // so any typeface or size the appearance set changes the result.
      return text == null ? 0.0F : this.textPaint.measureText(text, 0, text.length());
   }

   public TextAppearance getTextAppearance() {
      return this.textAppearance;
   }

   public TextPaint getTextPaint() {
      return this.textPaint;
   }

   /**
    * The cached width is returned while textWidthDirty is false, even if text differs from the
    * string last measured. Callers must set the dirty flag (via setTextWidthDirty) when the text
    * changes.
    */
   public float getTextWidth(String text) {
      if (!this.textWidthDirty) {
         return this.textWidth;
      } else {
         this.textWidth = this.calculateTextWidth(text);
         this.textWidthDirty = false;
         return this.textWidth;
      }
   }

   public void setDelegate(TextDrawableDelegate delegate) {
      this.delegate = new WeakReference<TextDrawableDelegate>(delegate);
   }

   public void setTextAppearance(TextAppearance appearance, Context context) {
      // Only a different instance triggers work, so setting the same appearance again does nothing
      // even if its fields changed. Setting null clears the appearance and still notifies the
      // delegate, but leaves the cached width as it was.
      if (this.textAppearance != appearance) {
         this.textAppearance = appearance;
         if (appearance != null) {
            appearance.updateMeasureState(context, this.textPaint, this.fontCallback);
            TextDrawableDelegate delegate = this.delegate.get();
            if (delegate != null) {
               // Copied between the measure and draw updates so the draw-state update sees the
               // delegate's current drawable state.
               this.textPaint.drawableState = delegate.getState();
            }

            appearance.updateDrawState(context, this.textPaint, this.fontCallback);
            this.textWidthDirty = true;
         }

         TextDrawableDelegate current = this.delegate.get();
         if (current != null) {
            current.onTextSizeChange();
            current.onStateChange(current.getState());
         }

      }
   }

   /**
    * Callers pass true when the text or paint changes outside setTextAppearance, so the next
    * getTextWidth measures again.
    */
   public void setTextWidthDirty(boolean dirty) {
      this.textWidthDirty = dirty;
   }

   public void updateTextPaintDrawState(Context context) {
      // Requires a non-null appearance set through setTextAppearance first; otherwise this
      // throws.
      this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
   }

   public interface TextDrawableDelegate {
      void onTextSizeChange();

      boolean onStateChange(int[] stateSet);

      int[] getState();
   }
}
