package com.valvoro.mapsgps;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Tells whether the device's default font can draw a language's name, so the language picker
 * offers only languages the device can show.
 */
public class GetSuuporteLanguage {

	/**
	 * True when every character of languageName other than spaces has a glyph in
	 * Typeface.DEFAULT.
	 */
	public static boolean isSupported(Context context, String languageName) {
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT);
		for (int i = 0; i < languageName.length(); ) {
			int codePoint = languageName.codePointAt(i);
			if (!Character.isWhitespace(codePoint) && !paint.hasGlyph(new String(Character.toChars(codePoint))))
				return false;
			i += Character.charCount(codePoint);
		}
		return true;
	}
}
