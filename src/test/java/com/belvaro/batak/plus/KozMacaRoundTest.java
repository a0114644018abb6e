package com.belvaro.batak.plus;

import static com.belvaro.batak.plus.IhaleliRoundTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Card;

/** Koz Maça through MainActivity: spades trump, the user's count, 13 tricks and getPoint's points. */
@RunWith(RobolectricTestRunner.class)
public class KozMacaRoundTest {

    @Test
    public void spadesWinAndCountsAreScored() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belvaro", Context.MODE_PRIVATE)
                .edit().putString("gameType", "KOZMACA").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> shown(a.kozMacaCountView));
        Player[] seats = new Player[4];
        for (int s = 0; s < 4; s++) seats[s] = a.getGame().getSeat(s);
        a.kozMacaCountView.findViewById(R.id.treeButton).performClick();
        assertHandReachable(a, 13);

        // The auction ends without a suit choice: spades are everyone's trump, computers bid bidSpades.
        until(() -> seats[Player.MY_SEAT].getTrumpSuit() == Card.SPADES);
        assertFalse(shown(a.suitDialogView));
        for (Player p : seats) {
            assertEquals(Card.SPADES, p.getTrumpSuit());
            if (p.getSeat() != Player.MY_SEAT) assertEquals(p.estimateSuitValue(Card.SPADES), p.getBid());
        }

        // Each full trick, seen before it is collected; every seat's label shows its count and tricks.
        List<List<Card>> tricks = new ArrayList<>();
        for (int i = 0; i < 6000 && a.gameCount < 2; i++) {
            View card = myTurn(a) ? handView(a.southHandLayout, true, 0) : null;
            if (card != null) {
                idle(600);
                checkTrickLabels(a, true);
                card.performClick();
            }
            idle(100);
            record(a, tricks, 4);
        }
        assertEquals(13, tricks.size());
        // The count of the first round starts with the user, who leads its first trick.
        assertEquals(Player.MY_SEAT, tricks.get(0).get(0).getOwner().getSeat());
        for (List<Card> played : tricks) {
            Card best = played.get(0);
            for (Card c : played)
                if (c.getSuit() == best.getSuit() ? c.getRank() > best.getRank() : c.getSuit() == Card.SPADES) best = c;
            assertTrue(best.getOwner().getWonCards().containsAll(played));
        }

        // getPoint: bid 0 is +-50; b..b+2 tricks give 10b plus the extra; otherwise -10b.
        assertEquals(3, seats[Player.MY_SEAT].getBid());
        int taken = seats[Player.MY_SEAT].getTricksWon(), sum = 0;
        assertEquals(taken >= 3 && taken <= 5 ? 27 + taken : -30, a.southTotalPoint);
        assertEquals("Siz " + a.southTotalPoint, ((TextView) a.findViewById(R.id.sounthTextView)).getText().toString());
        for (Player p : seats) {
            int b = p.getBid(), t = p.getTricksWon();
            sum += t;
            assertEquals(b == 0 ? (t == 0 ? 50 : -50) : t >= b && t - b <= 2 ? 9 * b + t : -10 * b, p.getPoints());
        }
        assertEquals(13, sum);

        // The second round's count and first lead start with east.
        until(() -> shown(a.kozMacaCountView));
        a.kozMacaCountView.findViewById(R.id.treeButton).performClick();
        until(() -> a.getGame().getSeat(Player.MY_SEAT).getTrumpCaller() != null);
        for (int i = 0; i < 600 && tricks.size() == 13; i++) {
            View card = myTurn(a) ? handView(a.southHandLayout, true, 0) : null;
            if (card != null) card.performClick();
            idle(100);
            record(a, tricks, 4);
        }
        assertEquals(Player.SEAT_ONE, tricks.get(13).get(0).getOwner().getSeat());
    }
}
