package com.belvaro.batak.plus;

import static com.belvaro.batak.plus.IhaleliRoundTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Card;

/**
 * Gömmeli Batak through MainActivity: three hands of 16 and 4 extras, the user bids 16, chooses
 * trump, buries 4 cards (changeCards stays shut with 3 picked), then 16 tricks and the points.
 */
@RunWith(RobolectricTestRunner.class)
public class GommeliRoundTest {

    /** A finger's tap, which a button that is not clickable ignores. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(1000);
    }

    @Test
    public void declarerBuriesFourAndPlaysSixteenTricks() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belvaro", Context.MODE_PRIVATE)
                .edit().putString("gameType", "GOMMELIBATAK").commit();
        MainActivity a = start();
        BatakTable t = a.getGame();
        Player me = t.getSeat(Player.MY_SEAT), east = t.getSeat(Player.SEAT_ONE), west = t.getSeat(Player.SEAT_THREE);
        assertNull(t.getSeat(Player.SEAT_TWO));
        assertEquals(0, t.northSeat.getHandSize());
        for (Player p : new Player[] {me, east, west}) assertEquals(16, p.getHandSize());
        List<Card> extras = new ArrayList<>(t.extraCards);
        assertEquals(4, extras.size());
        assertEquals(View.INVISIBLE, a.menuView.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.northTextView).getVisibility());

        a.kozCountDialogView.findViewById(R.id.thirteenButton).performClick();
        until(() -> shown(a.secondPopupView));
        assertEquals(16, me.getBid());
        a.secondPopupView.findViewById(R.id.macaButton).performClick();
        assertEquals(Card.SPADES, east.getTrumpSuit());

        List<Card> buried = new ArrayList<>();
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
        until(() -> !a.buttonEnabled);
        assertEquals(16, me.getHandSize());
        assertTrue(me.allCards.containsAll(extras));
        for (Card c : buried) assertFalse(me.allCards.contains(c));
        int shown = 0;
        for (int i = 0; i < a.southHandLayout.getChildCount(); i++)
            if (a.southHandLayout.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertEquals(16, shown);

        playRound(a, 1);
        int tricks = 0;
        List<Object> won = new ArrayList<>();
        for (Player p : new Player[] {me, east, west}) {
            tricks += p.getBidCount();
            won.addAll(p.getWonCards());
        }
        assertEquals(16, tricks);
        assertEquals(48, won.size());
        for (Card c : buried) assertFalse(won.contains(c));
        assertEquals(me.getBidCount() == 16 ? 16 : -16, a.southTotalPoint);
        assertEquals(east.getBidCount() > 0 ? east.getBidCount() : -16, a.eastTotalPoint);
        assertEquals(west.getBidCount() > 0 ? west.getBidCount() : -16, a.westTotalPoint);
        assertEquals(0, a.northTotalPoint);
    }
}
