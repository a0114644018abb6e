/*
 * Stores the chosen table theme and a first-run flag in one private SharedPreferences file, and
 * maps stored indexes 0 to 5 to Theme constants that carry the desk background and preview
 * drawables. Readers fall back to index 0 when the key is missing or the context is null.
 * saveSelectedTheme is the single write path and clears the first-run flag together with the
 * index.
 */
package com.belvaro.batak.plus;

import android.content.Context;
import android.content.SharedPreferences;


public abstract class ThemePrefs
{

	// SELECTED_THEME values
	public static final int NORMAL_GREEN = 0;
	public static final int NORMAL_BLUE = 1;
	public static final int BIG_GREEN = 2;
	public static final int BIG_BLUE = 3;
	public static final int SMALL_GREEN = 4;
	public static final int SMALL_BLUE = 5;

	/**
	 * Every read and write in this class uses this file name with MODE_PRIVATE, so all keys share
	 * one preferences file.
	 */
	private static final String PREFS_NAME = "com.belvaro.batak.plus.sharedpref";
	private static final String Key_Selected_Theme = "selected_theme";

	// SELECTED_THEME
	public static final int DEFAULT = NORMAL_GREEN;

	public static final String Key_Show_First_Time = "show_theme_selected_first_time";

	/**
	 * Each constant pairs its stored index with two drawable ids, and getThemeByIndex is the only
	 * index-to-constant mapping.
	 */
	public static enum Theme
	{
		DEFAULT ( 0, R.drawable.desk_bg_1, R.drawable.theme_preview_1 ),
		BLUE ( 1, R.drawable.desk_bg_2, R.drawable.theme_preview_2 ),
		GREEN_2 ( 2, R.drawable.desk_bg_3, R.drawable.theme_preview_3 ),
		BLUE_2 ( 3, R.drawable.desk_bg_4, R.drawable.theme_preview_4 ),
		GREEN_3 ( 4, R.drawable.desk_bg_5, R.drawable.theme_preview_5 ),
		BLUE_3 ( 5, R.drawable.desk_bg_6, R.drawable.theme_preview_6 );

		public int index;
		public int deskBackground;
		public int previewImage;

		private Theme (int index, int deskBackground, int previewImage)
		{
			this.index = index;
			this.deskBackground = deskBackground;
			this.previewImage = previewImage;
		}

		public int getIndex ()
		{
			return index;
		}

		public int getDeskBackground ()
		{
			return deskBackground;
		}

		public int getPreviewResId ()
		{
			return previewImage;
		}

		/**
		 * Builds a new array on each call, ordered by index from 0 to 5.
		 */
		public static Theme[] allThemes ()
		{
			return new Theme[] { DEFAULT, BLUE, GREEN_2, BLUE_2, GREEN_3, BLUE_3 };
		}
	}

	/**
	 * Example: with no saved key, getPrefInt returns -1, the check turns it into 0, and
	 * getThemeByIndex(0) gives Theme.DEFAULT.
	 */
	public static Theme getSelectedTheme (Context context)
	{
		int index = getPrefInt (context, Key_Selected_Theme);
		if (index <= 0)
			index = DEFAULT;
		return getThemeByIndex (index);
	}

	/**
	 * With nothing saved the index becomes 0, so this returns "green_flat".
	 */
	public static String getThemeName (final Context context)
	{
		switch (getSelectedThemeIndex(context)) {
			case BIG_BLUE:
				return "blue_squared_big";

			case BIG_GREEN:
				return "green_squared_big";

			case SMALL_BLUE:
				return "blue_squared_small";

			case SMALL_GREEN:
				return "green_squared_small";

			case NORMAL_BLUE:
				return "blue_flat";

			case NORMAL_GREEN:
				return "green_flat";

			// Reached only when a stored index above 5 was saved, since getSelectedThemeIndex
			// never returns a negative value.
			default:
				return "default";
		}
	}

	public static int getPrefInt (final Context context, final String sKey)
	{
		// A null context gives the same -1 as a missing key, so the selected-theme readers fall
		// back to index 0.
		if (context == null) {
			return -1;
		}
		final SharedPreferences settings = context.getSharedPreferences (PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getInt (sKey, -1);
	}

	public static int getSelectedThemeIndex (final Context context)
	{
		int index = getPrefInt (context, Key_Selected_Theme);
		if (index <= 0)
			index = DEFAULT;
		return index;
	}

	public static Theme getThemeByIndex (final int index)
	{
		switch (index) {
			case NORMAL_GREEN:
				return Theme.DEFAULT;

			case NORMAL_BLUE:
				return Theme.BLUE;

			case BIG_GREEN:
				return Theme.GREEN_2;

			case BIG_BLUE:
				return Theme.BLUE_2;

			case SMALL_GREEN:
				return Theme.GREEN_3;

			case SMALL_BLUE:
				return Theme.BLUE_3;

			// Negative and out-of-range indexes both resolve to the first theme instead of null.
			default:
				return Theme.DEFAULT;
		}
	}

	public static void putBoolean (final Context context, final String sKey, final boolean bValue)
	{
		// A null context or a null or empty key writes nothing and reports nothing.
		if (context == null || sKey == null || sKey.isEmpty()) {
			return;
		}
		final SharedPreferences settings = context.getSharedPreferences (PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean (sKey, bValue);
		// commit writes synchronously and its boolean result is ignored.
		editor.commit();
	}

	public static void putInt (final Context context, final String sKey, final int nValue)
	{
		if (context == null || sKey == null || sKey.isEmpty()) {
			return;
		}
		final SharedPreferences settings = context.getSharedPreferences (PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putInt (sKey, nValue);
		editor.commit();
	}

	public static void saveSelectedTheme (final Context context, final int index)
	{
		// The flag and the index are committed separately, so a failure between the two can leave
		// the flag cleared without a new index.
		putBoolean (context, Key_Show_First_Time, false);
		putInt (context, Key_Selected_Theme, index);
	}

	public static boolean shouldShowFirstTime (final Context context)
	{
		if (context == null) {
			return false;
		}
		final SharedPreferences settings = context.getSharedPreferences (PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults to true until saveSelectedTheme has run once, and is false when no context is
		// given.
		return settings.getBoolean (Key_Show_First_Time, true);
	}

}
