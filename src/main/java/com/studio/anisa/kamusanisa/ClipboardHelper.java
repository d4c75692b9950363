/*
 * Copies plain text to the system clipboard. Below Honeycomb it uses the text-only legacy
 * clipboard and ignores the label; on later versions it uses a labeled ClipData clip. It returns
 * false instead of throwing if any step fails.
 */
package com.studio.anisa.kamusanisa;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

public class ClipboardHelper {
	/**
	 * The SDK check below stops the newer clipboard API from being reached on older devices.
	 */
	@SuppressLint("NewApi")
	public boolean copyText(Context context, String label, String text) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager legacyClipboard = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				legacyClipboard.setText(text);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
