/*
 * Maps a typeface attribute value to a font asset. Each loaded Typeface is kept in a static
 * SparseArray, so every view asking for the same value shares one instance.
 */
package com.daldabex.mapmonster.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

public class TypefaceCache {
	private static final SparseArray<Typeface> cache = new SparseArray<Typeface>(20);

	public static Typeface getTypeface(Context context, int value) {
		// For example, the first request for 1 loads Roboto-Regular from assets and stores it, and
		// later requests for 1 return that stored object.
		Typeface typeface = cache.get(value);
		if (typeface == null) {
			typeface = loadTypeface(context, value);
			cache.put(value, typeface);
		}
		return typeface;
	}

	private static Typeface loadTypeface(Context context, int value) {
		Typeface typeface;
		switch (value) {
		case 0:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/Roboto-Light.ttf");
			break;
		case 1:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/Roboto-Regular.ttf");
			break;
		case 2:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/Roboto-Condensed.ttf");
			break;
		case 3:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/Roboto-LightItalic.ttf");
			break;
		case 4:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/Roboto-Thin.ttf");
			break;
		case 5:
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/fontawesome-webfont.ttf");
			break;
		// Values outside 0 to 5 throw, so a bad attribute fails when the view is created.
		default:
			throw new IllegalArgumentException("Unknown `typeface` attribute value " + value);
		}
		return typeface;
	}
}
