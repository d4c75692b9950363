package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Measures text width with a cached result; d is the dirty flag that forces the next f() call to
 * measure again. The delegate is held only weakly, so this object does not keep it alive.
 */
public class n {
   private final TextPaint a;
   private final com.google.android.material.resources.TextAppearanceFontCallback b;
   private float c;
   private boolean d;
   private WeakReference<n.b_2> e;
   private com.google.android.material.resources.TextAppearance f;

   public n(n.b_2 delegate) {
      this.a = new TextPaint(1);
      this.b = new com.google.android.material.resources.TextAppearanceFontCallback() {
         public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            // Only an asynchronous callback marks the width stale and notifies the delegate;
            // synchronous ones change nothing here.
            if (!synchronous) {
               n.this.d = true;
               n.b_2 current = (n.b_2)n.this.e.get();
               if (current != null) {
                  current.a();
               }

            }
         }

         public void onFontRetrievalFailed(int reason) {
            n.this.d = true;
            n.b_2 current = (n.b_2)n.this.e.get();
            if (current != null) {
               current.a();
            }

         }
      };
      this.d = true;
      this.e = new WeakReference<n.b_2>(null);
      this.g(delegate);
   }

   private float c(CharSequence text) {
      // Null text measures as 0.
      return text == null ? 0.0F : this.a.measureText(text, 0, text.length());
   }

   public com.google.android.material.resources.TextAppearance d() {
      return this.f;
   }

   public TextPaint e() {
      return this.a;
   }

   /**
    * The cached width is returned while d is false, even if text differs from the string last
    * measured. Callers must set the dirty flag (via i) when the text changes.
    */
   public float f(String text) {
      if (!this.d) {
         return this.c;
      } else {
         this.c = this.c(text);
         this.d = false;
         return this.c;
      }
   }

   public void g(n.b_2 delegate) {
      this.e = new WeakReference<n.b_2>(delegate);
   }

   public void h(com.google.android.material.resources.TextAppearance appearance, Context context) {
      // Passing the same instance again, or null twice, does nothing. Passing null clears the
      // appearance but still notifies the delegate.
      if (this.f != appearance) {
         this.f = appearance;
         if (appearance != null) {
            appearance.updateMeasureState(context, this.a, this.b);
            n.b_2 delegate = (n.b_2)this.e.get();
            if (delegate != null) {
               // The delegate's state is copied onto the paint between the two appearance calls,
               // so the second call sees it.
               this.a.drawableState = delegate.getState();
            }

            appearance.updateDrawState(context, this.a, this.b);
            this.d = true;
         }

         n.b_2 current = (n.b_2)this.e.get();
         if (current != null) {
            current.a();
            current.onStateChange(current.getState());
         }

      }
   }

   public void i(boolean dirty) {
      this.d = dirty;
   }

   public void j(Context context) {
      // Requires a non-null appearance set through h first; otherwise this throws.
      this.f.updateDrawState(context, this.a, this.b);
   }

   public interface b_2 {
      void a();

      boolean onStateChange(int[] stateSet);

      int[] getState();
   }
}
