/*
 * Drives Gömmeli rounds end to end on a Robolectric-run MainActivity, reusing IhaleliRoundTest's
 * static helpers for the clock, dialogs, hand checks and trick play. Each test first stores the
 * game type in shared preferences and only then starts the activity, so the mode is set before the
 * first deal. extraViews checks that a fresh deal laid out its extras face down, and returns their
 * views so later steps can watch them turn up or move away. tap differs from performClick in
 * honouring a button's clickable state, which the burying step relies on.
 */
package com.belvaro.batak.plus;

import static com.belvaro.batak.plus.IhaleliRoundTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Card;

/**
 * Gömmeli Batak through MainActivity: three hands of 16 and 4 extras laid face down on the table,
 * the user bids 16, chooses trump, buries 4 cards (changeCards stays shut with 3 picked) and the
 * extras turn face up into the hand, then 16 tricks and the points; a computer declarer takes the
 * extras to its seat and buries 4.
 */
@RunWith(RobolectricTestRunner.class)
public class GommeliRoundTest {

    /** A finger's tap, which a button that is not clickable ignores. */
    static void tap(View v) {
        // Down and up events at one instant reach onTouchEvent, which turns them into a click only
        // for a clickable view; performClick would run the listener regardless.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets whatever the click posted run before the caller asserts.
        idle(1000);
    }

    static MainActivity startGommeli() {
        // commit writes synchronously, so MainActivity sees the mode when start builds it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belvaro", Context.MODE_PRIVATE)
                .edit().putString("gameType", "GOMMELIBATAK").commit();
        return start();
    }

    static int face(ImageView v) {
        // The background's source resource tells a face-down cover from a card's face.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The extras' views after the deal: 4 face down on the table, each holding its extra card. */
    static List<ImageView> extraViews(MainActivity a) {
        // A copy, so the views stay reachable after the activity empties its own list, as it does
        // when a computer declarer takes the extras.
        List<ImageView> views = new ArrayList<>(a.extraCardViews);
        assertEquals(4, views.size());
        for (int i = 0; i < 4; i++) {
            ImageView v = views.get(i);
            assertSame(a.boardLayout, v.getParent());
            assertEquals(View.VISIBLE, v.getVisibility());
            assertEquals(R.drawable.cover2ee, face(v));
            // View i carries extra card i, so the order matches between the two lists.
            assertSame(a.getGame().extraCards.get(i), v.getTag());
        }
        return views;
    }

    @Test
    public void declarerBuriesFourAndPlaysSixteenTricks() {
        MainActivity a = startGommeli();
        BatakTable t = a.getGame();
        Player me = t.getSeat(Player.MY_SEAT), east = t.getSeat(Player.SEAT_ONE), west = t.getSeat(Player.SEAT_THREE);
        assertNull(t.getSeat(Player.SEAT_TWO));
        assertEquals(0, t.northSeat.getHandSize());
        // Three hands of 16 plus 4 extras use all 52 cards, leaving north empty.
        for (Player p : new Player[] {me, east, west}) assertEquals(16, p.getHandSize());
        List<Card> extras = new ArrayList<>(t.extraCards);
        assertEquals(4, extras.size());
        List<ImageView> views = extraViews(a);
        assertHandReachable(a, 16);
        assertEquals(View.INVISIBLE, a.northSeatImage.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.northTextView).getVisibility());

        a.kozCountDialogView.findViewById(R.id.thirteenButton).performClick();
        until(() -> shown(a.suitDialogView));
        // The button with id thirteenButton bids 16 in this mode.
        assertEquals(16, me.getBid());
        a.suitDialogView.findViewById(R.id.macaButton).performClick();
        assertEquals(Card.SPADES, east.getTrumpSuit());

        List<Card> buried = new ArrayList<>();
        // Picks hand cards left to right; after the third pick the action button must still be
        // unclickable, so the tap does nothing and the picked cards stay in the hand.
        for (int i = 0; buried.size() < 4; i++) {
            View card = a.southHandLayout.getChildAt(i);
            card.performClick();
            buried.add((Card) card.getTag());
            if (buried.size() == 3) {
                assertFalse(a.actionButton.isClickable());
                tap(a.actionButton);
                assertEquals(View.VISIBLE, a.actionButton.getVisibility());
                assertTrue(me.allCards.containsAll(buried));
            }
        }
        assertTrue(a.actionButton.isClickable());
        tap(a.actionButton);
        until(() -> !a.discardMode);
        // 16 dealt plus 4 extras, less 4 buried, leaves 16.
        assertEquals(16, me.getHandSize());
        assertTrue(me.allCards.containsAll(extras));
        for (Card c : buried) assertFalse(me.allCards.contains(c));
        int shown = 0;
        List<Object> hand = new ArrayList<>();
        for (int i = 0; i < a.southHandLayout.getChildCount(); i++)
            if (a.southHandLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
                hand.add(a.southHandLayout.getChildAt(i).getTag());
            }
        assertEquals(16, shown);
        assertTrue(hand.containsAll(extras));
        assertHandReachable(a, 16);
        // After this wait, each extra's table view shows its own card's face.
        idle(1000);
        for (ImageView v : views) assertEquals(((Card) v.getTag()).getDrawableRes(), face(v));

        playRound(a, 1);
        int tricks = 0;
        List<Object> won = new ArrayList<>();
        for (Player p : new Player[] {me, east, west}) {
            tricks += p.getTricksWon();
            won.addAll(p.getWonCards());
        }
        assertEquals(16, tricks);
        // 16 tricks of 3 cards make 48, and the buried cards never reach a trick.
        assertEquals(48, won.size());
        for (Card c : buried) assertFalse(won.contains(c));
        // The declarer scores 16 only for all 16 tricks, else -16; a defender scores its trick
        // count, or -16 with none, so 5 tricks give 5.
        assertEquals(me.getTricksWon() == 16 ? 16 : -16, a.southTotalPoint);
        assertEquals(east.getTricksWon() > 0 ? east.getTricksWon() : -16, a.eastTotalPoint);
        assertEquals(west.getTricksWon() > 0 ? west.getTricksWon() : -16, a.westTotalPoint);
        assertEquals(0, a.northTotalPoint);
        // The next deal lays out its own 4 extras.
        until(() -> shown(a.kozCountDialogView));
        extraViews(a);
    }

    @Test
    public void computerDeclarerTakesTheExtrasToItsSeatAndBuriesFour() {
        MainActivity a = startGommeli();
        // The user passes; a deal the user ends up declaring is dealt again.
        for (int deals = 1; ; deals++) {
            until(() -> shown(a.kozCountDialogView));
            BatakTable t = a.getGame();
            List<Card> extras = new ArrayList<>(t.extraCards);
            List<ImageView> dealt = extraViews(a);
            // Hands before the auction, used later to tell which of the declarer's dealt cards it
            // kept.
            List<Object> east = new ArrayList<>(t.getSeat(Player.SEAT_ONE).allCards);
            List<Object> west = new ArrayList<>(t.getSeat(Player.SEAT_THREE).allCards);
            while (t.getSeat(Player.MY_SEAT).getTrumpCaller() == null) {
                // Waits for either the bid dialog to come back, which the user then passes, or a
                // declarer to be set.
                until(() -> shown(a.kozCountDialogView) || t.getSeat(Player.MY_SEAT).getTrumpCaller() != null);
                if (shown(a.kozCountDialogView)) a.kozCountDialogView.findViewById(R.id.passButton).performClick();
            }
            Player declarer = t.getSeat(Player.MY_SEAT).getTrumpCaller();
            if (declarer.getSeat() != Player.MY_SEAT) {
                until(() -> a.extraCardViews.isEmpty());
                // Each extra's view slides to the declarer's seat offset and hides.
                int[] seat = a.getOpponentOffset(declarer);
                for (ImageView v : dealt) {
                    assertEquals(seat[0], v.getTranslationX(), 0);
                    assertEquals(seat[1], v.getTranslationY(), 0);
                    assertEquals(View.INVISIBLE, v.getVisibility());
                }
                List<Object> kept = declarer.getSeat() == Player.SEAT_ONE ? east : west;
                // Of its 16 dealt cards the declarer keeps 12 after burying 4, and the 4 extras
                // bring it back to 16.
                kept.retainAll(declarer.allCards);
                assertEquals(12, kept.size());
                assertEquals(16, declarer.allCards.size());
                assertTrue(declarer.allCards.containsAll(extras));
                // Every seat's trump is the suit the declarer chose.
                for (Player p : new Player[] {t.getSeat(Player.MY_SEAT), t.getSeat(Player.SEAT_ONE), t.getSeat(Player.SEAT_THREE)})
                    assertEquals(declarer.getChosenSuit(), p.getTrumpSuit());
                break;
            }
            // Up to seven deals that the user ends up declaring are dealt again; an eighth such
            // deal fails the test.
            assertTrue(deals < 8);
            a.startNewRound();
            idle(3000);
        }
        BatakTable t = a.getGame();
        Player[] seats = {t.getSeat(Player.MY_SEAT), t.getSeat(Player.SEAT_ONE), t.getSeat(Player.SEAT_THREE)};
        // Passes the current gameCount as the round, so play stops once the count moves past it.
        playRound(a, a.gameCount);
        int tricks = 0;
        for (Player p : seats) tricks += p.getTricksWon();
        assertEquals(16, tricks);
    }
}
