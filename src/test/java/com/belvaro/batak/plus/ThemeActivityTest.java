/*
 * Opens ThemeActivity as the game does, with fromSplash false, and checks paging, the prev
 * button's alpha and the result that select returns. Selecting a page other than the stored theme
 * saves its index through ThemePrefs. It also returns RESULT_OK with selected_new_theme. Selecting
 * the stored theme returns RESULT_CANCELED, and both paths finish the activity.
 */
package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // Opens the theme screen as the game does.
    private ThemeActivity openFromGame() {
        Intent intent = new Intent(context, ThemeActivity.class).putExtra("fromSplash", false);
        return Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
    }

    @Test
    public void nextTwiceAndSelectSavesThemeTwoAndReturnsOk() {
        ThemeActivity theme = openFromGame();
        // On the opening page prev is dimmed to 0.85 rather than hidden; after moving on it is
        // back at full alpha.
        assertEquals(0.85f, theme.prevButton.getAlpha(), 0f);
        theme.findViewById(R.id.theme_next).performClick();
        theme.findViewById(R.id.theme_next).performClick();
        // Two clicks on next end on page 2, the index that select then saves.
        assertEquals(2, theme.viewPager.getCurrentItem());
        assertEquals(1f, theme.prevButton.getAlpha(), 0f);
        theme.findViewById(R.id.theme_select_button).performClick();
        assertEquals(2, ThemePrefs.getSelectedThemeIndex(context));
        assertEquals(Activity.RESULT_OK, shadowOf(theme).getResultCode());
        assertTrue(shadowOf(theme).getResultIntent().getBooleanExtra("selected_new_theme", false));
        assertTrue(theme.isFinishing());
    }

    @Test
    public void selectOnTheStoredThemeReturnsCanceled() {
        ThemePrefs.saveSelectedTheme(context, 0);
        ThemeActivity theme = openFromGame();
        theme.findViewById(R.id.theme_select_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(theme).getResultCode());
        assertTrue(theme.isFinishing());
    }
}
