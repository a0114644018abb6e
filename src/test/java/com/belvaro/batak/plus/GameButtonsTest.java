/*
 * Starts MainActivity with the shared helpers and presses its buttons. It checks the "com.belvaro"
 * preferences they write, the icons and toasts they show, the intents they start and how the
 * screen takes results back. One test goes through the settings toggles, one through the screens
 * opened from settings and the restart after a rule change, and one through the update, score,
 * hint and refresh buttons during a hand.
 */
package com.belvaro.batak.plus;

import static com.belvaro.batak.plus.IhaleliRoundTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Card;

/** The settings dialog's buttons and the game screen's own buttons, run through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameButtonsTest {

    final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);

    /**
     * Each call opens settings again and returns the newest dialog, which must be showing.
     */
    static Dialog openSettings(MainActivity a) {
        a.findViewById(R.id.buttonOptions).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        return settings;
    }

    /**
     * Returns the resource id the view's background drawable was created from, as Robolectric
     * records it.
     */
    static int image(Dialog dialog, int id) {
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The hint names a card of the user's hand, and on the user's turn one that may be played. */
    static void checkHint(MainActivity a, boolean myTurn) {
        // The hint is a toast of a card name followed by " atabilirsiniz.". On the user's turn the
        // named card must also be playable; otherwise any card in the hand will do.
        a.findViewById(R.id.whichCardButton).performClick();
        String hint = ShadowToast.getTextOfLatestToast();
        boolean named = false;
        for (int i = 0; i < a.southHandLayout.getChildCount(); i++) {
            Card card = (Card) a.southHandLayout.getChildAt(i).getTag();
            named |= hint.equals(card.getName() + " atabilirsiniz.") && (card.isPlayable() || !myTurn);
        }
        assertTrue(hint, named);
    }

    @Test
    public void settingsTogglesAndClose() {
        MainActivity a = start();
        Dialog settings = openSettings(a);

        // Two clicks turn sound off and then on again, each writing "ses" and swapping the icon.
        settings.findViewById(R.id.sesButton).performClick();
        assertFalse(prefs.getBoolean("ses", true));
        assertEquals(R.drawable.ses_kapali, image(settings, R.id.sesButton));
        settings.findViewById(R.id.sesButton).performClick();
        assertTrue(prefs.getBoolean("ses", false));
        assertEquals(R.drawable.ses_acik, image(settings, R.id.sesButton));

        // Each row holds the stored "hiz" after a click, followed by the animation and collect
        // durations that value sets; the third click is back at 1.
        int[][] speeds = {{2, 390, 320}, {0, 850, 800}, {1, 550, 500}};
        for (int[] speed : speeds) {
            settings.findViewById(R.id.oyunhiziButton).performClick();
            assertEquals(speed[0], prefs.getInt("hiz", -1));
            assertEquals(speed[1], a.animationDuration);
            assertEquals(speed[2], a.collectDuration);
        }

        // The koz toggle writes "kozAtma" and explains each rule in a toast.
        settings.findViewById(R.id.kozButton).performClick();
        assertFalse(prefs.getBoolean("kozAtma", true));
        assertEquals(R.drawable.koz_atma, image(settings, R.id.kozButton));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Koz \u00e7\u0131kmadan"));
        settings.findViewById(R.id.kozButton).performClick();
        assertTrue(prefs.getBoolean("kozAtma", false));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ilk elden"));

        settings.findViewById(R.id.closeButton).performClick();
        assertFalse(settings.isShowing());
        // The round goes on: the user's bid still leads to the trump choice.
        a.kozCountDialogView.findViewById(R.id.thirteenButton).performClick();
        until(() -> shown(a.suitDialogView));
    }

    @Test
    public void settingsOpenScreensAndTakeTheirResults() {
        // A hand of five has been played: its totals are saved.
        prefs.edit().putBoolean("isrefresh", true).putInt("handCount", 1).putInt("sountTotalPoint", -9)
                .putInt("eastTotalPoint", 2).putInt("northTotalPoint", 5).putInt("westTotalPoint", 4).commit();
        // With no "el" saved a game is five hands, and one saved hand makes this hand 2.
        MainActivity a = start();
        assertEquals("2/5", a.gameCountText.getText().toString());
        openSettings(a).findViewById(R.id.paylasButton).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("En h\u0131zl\u0131 batak oyunu Batak Plus"));

        openSettings(a).findViewById(R.id.oyuncularButton).performClick();
        Intent players = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), players.getComponent().getClassName());
        // A name saved before the result is delivered is read back at once: the west label shows
        // it with the saved total of 4.
        prefs.edit().putString("west", "Ali").commit();
        shadowOf(a).receiveResult(players, Activity.RESULT_OK, null);
        assertEquals("Ali 4", ((TextView) a.findViewById(R.id.westTextView)).getText().toString());

        openSettings(a).findViewById(R.id.themeButton).performClick();
        Intent theme = shadowOf(a).getNextStartedActivity();
        // The theme screen opens with fromSplash false, and a result with selected_new_theme set
        // repaints the root with the saved theme's desk background.
        assertFalse(theme.getBooleanExtra("fromSplash", true));
        ThemePrefs.saveSelectedTheme(a, ThemePrefs.BIG_BLUE);
        shadowOf(a).receiveResult(theme, Activity.RESULT_OK, new Intent().putExtra("selected_new_theme", true));
        assertEquals(ThemePrefs.getThemeByIndex(ThemePrefs.BIG_BLUE).getDeskBackground(),
                shadowOf(a.rootLayout.getBackground()).getCreatedFromResId());

        // idle lets the hand-count dialog appear before its three-hands button is clicked.
        openSettings(a).findViewById(R.id.elButton).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ucButton).performClick();
        assertEquals(3, prefs.getInt("el", 0));
        openSettings(a).findViewById(R.id.gommeliButton).performClick();
        assertEquals("GOMMELIBATAK", prefs.getString("gameType", ""));
        idle(300);
        // Each choice restarts the game screen, which then starts a new game of the new type and hand count.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The new screen reads three hands, the Gömmeli type, zero totals despite the saved ones,
        // and west's saved name for both the label and the seat.
        MainActivity next = start();
        assertEquals("1/3", ((TextView) next.findViewById(R.id.gameCountTextview)).getText().toString());
        assertEquals(BatakTable.GameMode.GOMMELIBATAK, next.gameType);
        assertArrayEquals(new int[4], new int[] {next.southTotalPoint, next.eastTotalPoint, next.northTotalPoint, next.westTotalPoint});
        assertEquals("Siz 0", ((TextView) next.findViewById(R.id.sounthTextView)).getText().toString());
        assertEquals("Ali 0", ((TextView) next.findViewById(R.id.westTextView)).getText().toString());
        assertEquals("Ali", next.getGame().westSeat.getName());
    }

    @Test
    public void gameScreenButtons() {
        // A stored version of "99" makes the screen show the update dialog once and record it in
        // lastVersionShowed; the info button then reopens it.
        prefs.edit().putString("version", "99").commit();
        MainActivity a = start();
        // A newer version is known: the update dialog opened once and the info button shows it again.
        assertEquals("99", prefs.getString("lastVersionShowed", ""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.infoButton).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.infoButton).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The dialog's OK button opens the app's store page.
        update.findViewById(R.id.okButton).performClick();
        assertEquals("market://details?id=com.belvaro.batak.plus",
                shadowOf(a).getNextStartedActivity().getData().toString());

        // idle lets the score dialog appear; a fresh game shows hand 1 of 5 and east's name in the
        // second player slot.
        a.findViewById(R.id.scoreButton).performClick();
        idle(300);
        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score.isShowing());
        assertEquals("Oyun: 1/5", ((TextView) score.findViewById(R.id.totalGameCount)).getText().toString());
        assertEquals("Teoman", ((TextView) score.findViewById(R.id.player2)).getText().toString());
        score.findViewById(R.id.closeButton).performClick();

        // Bidding 13 with spades as trump starts play, and the hint is then checked on the user's
        // own turn.
        a.kozCountDialogView.findViewById(R.id.thirteenButton).performClick();
        until(() -> shown(a.suitDialogView));
        a.suitDialogView.findViewById(R.id.macaButton).performClick();
        until(() -> myTurn(a));
        checkHint(a, true);
        // While a computer is to play, the hint still names one of the user's cards.
        until(() -> {
            // On each poll this clicks the user's first playable card, until a computer seat has
            // the turn.
            if (myTurn(a)) handView(a.southHandLayout, true, 0).performClick();
            return a.turnPlayer.getSeat() != Player.MY_SEAT;
        });
        checkHint(a, false);

        // Refresh marks again the cards that may not be played.
        CardImageView first = (CardImageView) a.southHandLayout.getChildAt(0);
        ((Card) first.getTag()).setPlayable(false);
        // drawCard is cleared by hand, so only the refresh can set it again.
        first.drawCard = false;
        a.findViewById(R.id.buttonYenile).performClick();
        assertTrue(first.drawCard);
    }
}
