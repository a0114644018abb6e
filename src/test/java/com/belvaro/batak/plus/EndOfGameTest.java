/*
 * Drives MainActivity with the shared helpers of IhaleliRoundTest (start, until, idle, shown,
 * playRound, handView, myTurn), seeding the "com.belvaro" preferences before start and reading
 * them back afterwards. The local helpers read label text from a dialog or the screen, answer the
 * two bid dialogs, keep running sums of each seat's hand points, look for an end-of-game image on
 * the root layout and count interstitial shows in the log.
 */
package com.belvaro.batak.plus;

import static com.belvaro.batak.plus.IhaleliRoundTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


/**
 * A game of three İhaleli hands through MainActivity: the game-over dialog's totals, the
 * winner or loser image, a new game from zero, the interstitial every "adFrequent" hands, and
 * the totals and hand count read back when the screen is created again.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfGameTest {

    /**
     * The seat order is south, east, north, west; index 0 is the user's, so sums[0] is compared
     * with the saved user total.
     */
    static final int[] CURRENT = {R.id.currentSounthPointTextView, R.id.currentEastPointTextView,
            R.id.currentNorthPointTextView, R.id.currentWestPointTextView};
    static final int[] TOTAL = {R.id.totalSounthTextView, R.id.totalEasthTextView,
            R.id.totalNorthTextView, R.id.totalWestTextView};

    final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);

    /**
     * The owner must be a Dialog or a MainActivity and the id must name a TextView; otherwise the
     * casts throw.
     */
    static String text(Object owner, int id) {
        View v = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((MainActivity) owner).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Bids 13 and names hearts trump. */
    static void bid(MainActivity a) {
        until(() -> shown(a.kozCountDialogView));
        a.kozCountDialogView.findViewById(R.id.thirteenButton).performClick();
        until(() -> shown(a.suitDialogView));
        a.suitDialogView.findViewById(R.id.kupaButton).performClick();
    }

    /** Adds the hand's points in the dialog to the sums; the dialog's totals must equal them. */
    static void addHand(Dialog d, int[] sums) {
        // Example: if hand 1 shows -13 for south, sums[0] becomes -13 and the total must read
        // "-13"; hand 2 then adds its points to that.
        for (int s = 0; s < 4; s++) {
            sums[s] += Integer.parseInt(text(d, CURRENT[s]));
            assertEquals("" + sums[s], text(d, TOTAL[s]));
        }
    }

    /**
     * Only direct children of rootLayout are checked, and any ImageView whose drawable was created
     * from the given resource counts.
     */
    static boolean overlay(MainActivity a, int drawable) {
        for (int i = 0; i < a.rootLayout.getChildCount(); i++) {
            View v = a.rootLayout.getChildAt(i);
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable) return true;
        }
        return false;
    }

    static long adsShown() {
        return ShadowLog.getLogsForTag("BTK-InterstitialAd").stream()
                .filter(l -> l.msg.equals("Ad showed fullscreen content.")).count();
    }

    @Test
    public void gameOfThreeHandsEndsInTheGameOverDialogAndANewGameStartsFromZero() {
        // Sets three hands per game and an interstitial every two hands.
        prefs.edit().putInt("el", 3).putString("adFrequent", "2").commit();
        MainActivity a = start();
        int[] sums = new int[4];
        for (int hand = 1; hand <= 2; hand++) {
            bid(a);
            playRound(a, hand);
            assertTrue(a.resultDialog.isShowing());
            assertEquals(View.INVISIBLE, a.adContainer.getVisibility());
            addHand(a.resultDialog, sums);
            assertEquals("Zafer", text(a.resultDialog, R.id.player4));
            assertEquals("Teoman " + a.eastTotalPoint, text(a, R.id.eastTextView));
            idle(100);
            // The interstitial comes after every second hand; the game went on (next deal) meanwhile.
            assertEquals(hand / 2, adsShown());
            // totalAdd equals hand % 2: it reads 1 after hand 1 and 0 after hand 2, right after
            // the ad has shown.
            assertEquals(hand % 2, prefs.getInt("totalAdd", -1));
            a.resultDialog.findViewById(R.id.closeButton).performClick();
            idle(100);
            assertEquals(View.VISIBLE, a.adContainer.getVisibility());
        }
        // The second hand's button only closes its dialog: the third hand goes on, two are saved.
        assertEquals(2, prefs.getInt("handCount", 0));
        assertEquals(sums[0], prefs.getInt("sountTotalPoint", 0));

        bid(a);
        Dialog before = a.resultDialog;
        while (a.resultDialog == before) {
            until(() -> myTurn(a) && handView(a.southHandLayout, true, 0) != null || a.resultDialog != before);
            // until may have returned because the result arrived, so the click is guarded by the
            // same check.
            if (a.resultDialog == before) handView(a.southHandLayout, true, 0).performClick();
            idle(100);
        }
        addHand(a.resultDialog, sums);
        // A tie with the best other seat still counts as a win.
        boolean won = sums[0] >= Math.max(sums[1], Math.max(sums[2], sums[3]));
        int image = won ? R.drawable.winner : R.drawable.lose;
        assertTrue(overlay(a, image));
        // The image is on screen before the dialog opens and is gone once the dialog shows.
        until(() -> a.resultDialog.isShowing());
        assertFalse(overlay(a, image));
        assertEquals("Oyun: 3/3", text(a.resultDialog, R.id.totalGameCount));
        assertEquals("Ceren", text(a.resultDialog, R.id.player3));
        // The user's label already reads 0 while the final dialog is open, and the third hand
        // brings no second ad.
        assertEquals("Siz 0", text(a, R.id.sounthTextView));
        assertEquals(1, adsShown());

        a.resultDialog.findViewById(R.id.closeButton).performClick();
        until(() -> shown(a.kozCountDialogView));
        // Closing starts a new game: count 1, all totals zero and handCount saved as -1; the
        // defaults passed to getInt differ from the expected values, so a missing key fails.
        assertEquals(1, a.gameCount);
        assertEquals("1/3", a.gameCountText.getText().toString());
        assertArrayEquals(new int[4], new int[] {a.southTotalPoint, a.eastTotalPoint, a.northTotalPoint, a.westTotalPoint});
        assertEquals(-1, prefs.getInt("handCount", 0));
        assertEquals(0, prefs.getInt("sountTotalPoint", 1));
    }

    @Test
    public void totalsAndHandCountAreReadBackWhenTheScreenIsCreatedAgain() {
        // isrefresh with one saved hand makes the screen resume as hand 2 of 3 with the saved
        // totals, and the flag stays set.
        prefs.edit().putInt("el", 3).putBoolean("isrefresh", true).putInt("handCount", 1)
                .putInt("sountTotalPoint", -13).putInt("eastTotalPoint", 4)
                .putInt("northTotalPoint", 6).putInt("westTotalPoint", 3).commit();
        MainActivity a = start();
        assertEquals(2, a.gameCount);
        assertEquals("2/3", a.gameCountText.getText().toString());
        assertEquals("Siz -13", text(a, R.id.sounthTextView));
        assertEquals("Teoman 4", text(a, R.id.eastTextView));
        assertEquals("Ceren 6", text(a, R.id.northTextView));
        assertEquals("Zafer 3", text(a, R.id.westTextView));
        assertTrue(prefs.getBoolean("isrefresh", false));
    }
}
