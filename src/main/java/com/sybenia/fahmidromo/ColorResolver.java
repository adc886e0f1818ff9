package com.sybenia.fahmidromo;

import android.content.Context;

public final class ColorResolver {
	/** The style resource id of the theme that the context uses. */
	public static int resolve(Context context) {
		return context.getApplicationInfo().theme;
	}
}
