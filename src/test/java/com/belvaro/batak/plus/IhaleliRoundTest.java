package com.belvaro.batak.plus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Card;

/**
 * İhaleli Batak through MainActivity as the app runs it: deal, auction, trump, 13 tricks, the
 * round's points and the next deal. The other modes' tests drive the table with these helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class IhaleliRoundTest {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the app's clock in steps of 100 ms until the condition holds (at most 10 minutes). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) idle(100);
        assertTrue("timed out", condition.getAsBoolean());
    }

    static boolean shown(View view) {
        return view != null && view.getParent() != null;
    }

    /** A visible card of the user's hand that is (or is not) playable, or null. */
    static ImageView handView(ViewGroup hand, boolean playable, int suit) {
        for (int i = 0; i < hand.getChildCount(); i++) {
            View v = hand.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v.getTag() instanceof Card) {
                Card card = (Card) v.getTag();
                if (card.isPlayable() == playable && (suit == 0 || card.getSuit() == suit)) return (ImageView) v;
            }
        }
        return null;
    }

    static boolean myTurn(MainActivity a) {
        return a.turnPlayer != null && a.turnPlayer.getSeat() == Player.MY_SEAT && !a.animating;
    }

    /** True when the point (x, y) of the view's parent lies on the view, turned as it is drawn. */
    static boolean covers(View v, float x, float y) {
        Matrix inverse = new Matrix();
        v.getMatrix().invert(inverse);
        float[] point = {x - v.getLeft(), y - v.getTop()};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < v.getWidth() && point[1] < v.getHeight();
    }

    /** The user's cards all show inside the hand area, each with a part that no later card covers. */
    static void assertHandReachable(MainActivity a, int cards) {
        idle(500);
        ViewGroup hand = a.southHandLayout;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < hand.getChildCount(); i++)
            if (hand.getChildAt(i).getVisibility() == View.VISIBLE) views.add(hand.getChildAt(i));
        assertEquals(cards, views.size());
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            boolean reached = false;
            for (int p = 0; p < 100 && !reached; p++) {
                float[] point = {v.getWidth() * (p % 10 + 0.5f) / 10, v.getHeight() * (p / 10 + 0.5f) / 10};
                v.getMatrix().mapPoints(point);
                float x = point[0] + v.getLeft(), y = point[1] + v.getTop();
                reached = x >= 0 && y >= 0 && x < hand.getWidth() && y < hand.getHeight();
                for (int j = i + 1; j < views.size() && reached; j++) reached = !covers(views.get(j), x, y);
            }
            assertTrue("card " + i + " can't be tapped", reached);
        }
    }

    static final int[] POINT_LABELS = {R.id.southPointTextView, R.id.eastPointTextView,
            R.id.northPointTextView, R.id.westPointTextView};

    /** Each seat that has taken tricks shows them on its label, after the bid for every seat or only the declarer. */
    static void checkTrickLabels(MainActivity a, boolean everyBid) {
        for (int s = 0; s < 4; s++) {
            Player p = a.getGame().getSeat(s);
            if (p != null && p.getTricksWon() > 0)
                assertEquals((everyBid || p.isTrumpCaller() ? p.getBid() + ":" : "") + p.getTricksWon(),
                        ((TextView) a.findViewById(POINT_LABELS[s])).getText().toString());
        }
    }

    /** Adds the trick on the table to the list once all its cards are down, if it is a new one. */
    static void record(MainActivity a, List<List<Card>> tricks, int size) {
        List<Card> played = new ArrayList<>(a.getGame().playedCards);
        if (played.size() == size && (tricks.isEmpty() || !played.equals(tricks.get(tricks.size() - 1)))) tricks.add(played);
    }

    /** Plays the user's cards until the round is over, tapping an unplayable card first each time. */
    static int playRound(MainActivity a, int round) {
        int refused = 0;
        for (int tap = 0; tap < 40 && a.gameCount < round + 1; tap++) {
            until(() -> myTurn(a) && handView(a.southHandLayout, true, 0) != null || a.gameCount > round);
            if (a.gameCount > round) break;
            // Nothing moves before the user plays: the last trick's labels are in place.
            idle(600);
            checkTrickLabels(a, false);
            ImageView bad = handView(a.southHandLayout, false, 0);
            if (bad != null) {
                int played = a.getGame().playedCards.size();
                bad.performClick();
                assertEquals(played, a.getGame().playedCards.size());
                refused++;
            }
            // A trump lead may be refused (kozAtma off): try each suit until a card is taken.
            for (int suit = 1; suit <= 4 && !a.animating; suit++)
                if (handView(a.southHandLayout, true, suit) != null) handView(a.southHandLayout, true, suit).performClick();
            idle(100);
        }
        return refused;
    }

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> shown(a.kozCountDialogView));
        return a;
    }

    @Test
    public void roundPlaysThroughToTheNextDeal() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belvaro", Context.MODE_PRIVATE)
                .edit().putBoolean("kozAtma", false).commit();
        MainActivity a = start();
        Player[] seats = new Player[4];
        for (int s = 0; s < 4; s++) {
            seats[s] = a.getGame().getSeat(s);
            assertEquals(13, seats[s].getHandSize());
        }
        assertEquals(13, a.southFirstRow.size() + a.southSecondRow.size());
        assertHandReachable(a, 13);

        a.kozCountDialogView.findViewById(R.id.thirteenButton).performClick();
        until(() -> shown(a.suitDialogView));
        assertEquals(13, seats[Player.MY_SEAT].getBid());
        int trump = ((Card) seats[Player.MY_SEAT].allCards.get(0)).getSuit();
        int[] buttons = {0, R.id.kupaButton, R.id.sinekButton, R.id.karoButton, R.id.macaButton};
        a.suitDialogView.findViewById(buttons[trump]).performClick();
        for (Player p : seats) {
            assertEquals(trump, p.getTrumpSuit());
            assertSame(seats[Player.MY_SEAT], p.getTrumpCaller());
        }

        // No trump may be led before trump has been played while "kozAtma" is off.
        until(() -> myTurn(a));
        handView(a.southHandLayout, true, trump).performClick();
        assertEquals(0, a.getGame().playedCards.size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Koz \u00e7\u0131kmadan"));
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belvaro", Context.MODE_PRIVATE)
                .edit().putBoolean("kozAtma", true).commit();

        playRound(a, 1);
        int tricks = 0, won = 0;
        for (Player p : seats) {
            tricks += p.getTricksWon();
            won += p.getWonCards().size();
        }
        assertEquals(13, tricks);
        assertEquals(52, won);
        int south = seats[Player.MY_SEAT].getTricksWon() >= 13 ? 13 : -13;
        assertEquals(south, a.southTotalPoint);
        assertEquals("Siz " + south, ((android.widget.TextView) a.findViewById(R.id.sounthTextView)).getText().toString());
        until(() -> a.getGame().getSeat(Player.MY_SEAT) != seats[Player.MY_SEAT]
                && a.getGame().getSeat(Player.MY_SEAT).getHandSize() == 13);
    }

    @Test
    public void bidButtonsOpenOnlyAboveTheWinningBid() {
        MainActivity a = start();
        for (int s = 1; s < 4; s++) a.getGame().getSeat(s).setBid(s == Player.SEAT_ONE ? 11 : -1);
        a.showKozCountDialog();
        assertFalse(a.kozCountDialogView.findViewById(R.id.elevenButton).hasOnClickListeners());
        assertTrue(a.kozCountDialogView.findViewById(R.id.thirteenButton).hasOnClickListeners());
        a.kozCountDialogView.findViewById(R.id.twelveButton).performClick();
        assertEquals(12, a.getGame().getSeat(Player.MY_SEAT).getBid());
    }

    @Test
    public void passedAuctionEndsWithTheHighestBidderOrTheFirstSeatAtFour() {
        MainActivity a = start();
        Player me = a.getGame().getSeat(Player.MY_SEAT);
        // The user passes each time the auction comes back round.
        until(() -> {
            if (shown(a.kozCountDialogView)) a.kozCountDialogView.findViewById(R.id.passButton).performClick();
            return me.getTrumpCaller() != null && (shown(a.suitDialogView) || a.getGame().playedCards.size() > 0);
        });
        Player best = me;
        for (int s = 1; s < 4; s++) {
            Player p = a.getGame().getSeat(s);
            if (p.getBid() > best.getBid()) best = p;
        }
        if (best == me) {
            // Nobody bid over the pass: the first seat (the user, in the first round) declares at 4.
            assertEquals(4, me.getBid());
            assertTrue(shown(a.suitDialogView));
        } else {
            assertEquals(best.getChosenSuit(), me.getTrumpSuit());
        }
        for (int s = 0; s < 4; s++) assertSame(best, a.getGame().getSeat(s).getTrumpCaller());
    }
}
