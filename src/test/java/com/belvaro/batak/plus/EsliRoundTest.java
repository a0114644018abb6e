/*
 * Plays Eşli hands through MainActivity with IhaleliRoundTest's helpers. In one test the user's
 * side declares and the user clicks the cards for both south and north's open hand. In the other
 * the user passes every bid and the hand is redealt until north has declared once and then the
 * other side declares, so the computer plays its own open hand. Each follow in the recorded tricks
 * is checked against PlayRulesTest.markPlayable, and the trick labels are checked per team at the
 * end.
 */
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Card;

/** Eşli Batak through MainActivity: partners, the declarer's partner's open hand, team scores. */
@RunWith(RobolectricTestRunner.class)
public class EsliRoundTest {

    /**
     * The game type is written before start(), so the new activity reads it.
     */
    static MainActivity startEsli() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.belvaro", Context.MODE_PRIVATE)
                .edit().putString("gameType", "ESLIBATAK").commit();
        return start();
    }

    /** Visible card views of the given seat in the open-hand layout. */
    static int openCards(MainActivity a, int seat) {
        // Only visible views of the seat count, so a card played from the open hand stops
        // counting.
        int n = 0;
        for (int i = 0; i < a.openHandLayout.getChildCount(); i++) {
            View v = a.openHandLayout.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && ((Card) v.getTag()).getOwner().getSeat() == seat) n++;
        }
        return n;
    }

    static int tricks(MainActivity a, int seat) {
        Player p = a.getGame().getSeat(seat);
        return p.getTricksWon() + p.getPartner().getTricksWon();
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Once all 13 tricks are in, both partners' labels show their team's tricks, the declarers' after the bid. */
    static void checkTeamLabels(MainActivity a, int declarer) {
        // Example: south declares 13 and its team takes 9 tricks; south and north then read
        // "13:9", and east and west read "4". Even seats are the user's side.
        until(() -> tricksTaken(a) == 13);
        idle(600);
        String bid = a.getGame().getSeat(declarer).getBid() + ":";
        String ours = (declarer % 2 == 0 ? bid : "") + tricks(a, Player.MY_SEAT);
        String theirs = (declarer % 2 == 1 ? bid : "") + tricks(a, Player.SEAT_ONE);
        assertEquals(ours, text(a, R.id.southPointTextView));
        assertEquals(ours, text(a, R.id.northPointTextView));
        assertEquals(theirs, text(a, R.id.eastPointTextView));
        assertEquals(theirs, text(a, R.id.westPointTextView));
    }

    @Test
    public void mySideDeclaresAndIPlayTheOpenHandToo() {
        MainActivity a = startEsli();
        // No open hand exists before the bidding ends.
        assertEquals(0, a.openHandLayout.getChildCount());
        BatakTable game = a.getGame();
        Player me = game.getSeat(Player.MY_SEAT), north = game.getSeat(Player.SEAT_TWO);
        assertHandReachable(a, 13);
        a.kozCountDialogView.findViewById(R.id.tenButton).performClick();
        until(() -> shown(a.suitDialogView));
        assertEquals(13, me.getBid());
        assertSame(north, me.getPartner());
        assertSame(me, north.getPartner());
        assertSame(game.getSeat(Player.SEAT_THREE), game.getSeat(Player.SEAT_ONE).getPartner());
        assertTrue(north.getOpened());
        // North's hand is open as soon as the bid is made, and its label shows the bid with no
        // tricks yet.
        assertEquals("13:0", text(a, R.id.northPointTextView));
        a.suitDialogView.findViewById(R.id.macaButton).performClick();
        assertEquals(13, openCards(a, Player.SEAT_TWO));

        // There are 26 plays: the user's 13 cards and north's 13, all clicked by the user.
        for (int plays = 0; plays < 26; plays++) {
            until(() -> !a.animating && a.turnPlayer.getSeat() % 2 == 0 && handView(
                    a.turnPlayer.getSeat() == Player.MY_SEAT ? a.southHandLayout : a.openHandLayout, true, 0) != null);
            int open = openCards(a, Player.SEAT_TWO), seat = a.turnPlayer.getSeat();
            handView(seat == Player.MY_SEAT ? a.southHandLayout : a.openHandLayout, true, 0).performClick();
            idle(100);
            // seat / 2 is 0 for the user's seat and 1 for north, so only a card clicked in the
            // open hand lowers the visible count.
            assertEquals(open - seat / 2, openCards(a, Player.SEAT_TWO));
        }
        checkTeamLabels(a, Player.MY_SEAT);
    }

    /** Whether Player's rules let the card follow the table out of the hand it was played from. */
    static boolean follows(Card card, List<Card> hand, List<Card> table) {
        // The rules are applied to bare copies, which leaves the real cards' playable flags alone;
        // the copy at the card's index gives the answer.
        List<Card> copies = new ArrayList<>();
        for (Card c : hand) copies.add(new Card(c.getRank(), c.getSuit(), 0));
        PlayRulesTest.markPlayable(copies, card.getOwner().getTrumpSuit(), table);
        return copies.get(hand.indexOf(card)).isPlayable();
    }

    /** Each card the seat played after a trick's lead was one that Player's rules allow. */
    static void checkFollows(List<List<Card>> tricks, Player seat) {
        assertEquals(13, tricks.size());
        for (int t = 0; t < 13; t++) {
            // The seat's hand at trick t is rebuilt from its cards in tricks t to 12, the ones not
            // yet played; the lead, k = 0, is not checked.
            List<Card> hand = new ArrayList<>(), trick = tricks.get(t);
            for (List<Card> later : tricks.subList(t, 13))
                for (Card c : later) if (c.getOwner() == seat) hand.add(c);
            for (int k = 1; k < 4; k++)
                if (trick.get(k).getOwner() == seat) assertTrue(trick.get(k).getName(), follows(trick.get(k), hand, trick.subList(0, k)));
        }
    }

    @Test
    public void otherSideDeclaresAndTheComputerPlaysItsOpenHand() {
        MainActivity a = startEsli();
        // The user passes at each bid turn. A deal the user's side ends up declaring is dealt again:
        // the user's own contract once a suit is chosen, north's once it has played itself through
        // (the user's hand played for it), until north has declared once and the other side declares.
        boolean northDeclared = false;
        for (int deals = 1; ; deals++) {
            while (caller(a) == null) {
                until(() -> shown(a.kozCountDialogView) || caller(a) != null);
                if (caller(a) == null) a.kozCountDialogView.findViewById(R.id.passButton).performClick();
            }
            // An odd seat is the other side. The loop stops only when that side declares after
            // north has declared once, and the assertion below gives up after 29 deals.
            if (caller(a).getSeat() % 2 == 1 && northDeclared) break;
            assertTrue(deals < 30);
            int round = a.gameCount;
            if (caller(a).getSeat() == Player.MY_SEAT) {
                until(() -> shown(a.suitDialogView));
                a.suitDialogView.findViewById(R.id.macaButton).performClick();
            } else if (caller(a).getSeat() == Player.SEAT_TWO) {
                // North's contract plays out without the user's clicks, but the user's own cards
                // played for it must still follow the rules.
                List<List<Card>> tricks = new ArrayList<>();
                until(() -> {
                    record(a, tricks, 4);
                    return tricksTaken(a) == 13;
                });
                checkFollows(tricks, a.getGame().getSeat(Player.MY_SEAT));
                northDeclared = true;
                idle(2500);
            } else {
                while (tricksTaken(a) < 13) {
                    until(() -> myTurn(a) && handView(a.southHandLayout, true, 0) != null || tricksTaken(a) == 13);
                    if (tricksTaken(a) < 13) handView(a.southHandLayout, true, 0).performClick();
                }
                idle(2500);
            }
            // A round that did not move on by itself is dealt again.
            if (a.gameCount == round) a.startNewRound();
        }
        Player declarer = caller(a), open = declarer.getPartner();
        assertSame(declarer, open.getPartner());
        assertSame(a.getGame().getSeat(Player.SEAT_TWO), a.getGame().getSeat(Player.MY_SEAT).getPartner());
        assertTrue(open.getOpened());
        assertEquals(13, openCards(a, open.getSeat()));
        // The open hand is turned -90 degrees for seat one and 90 degrees for seat three.
        assertEquals(open.getSeat() == Player.SEAT_ONE ? -90f : 90f, a.openHandLayout.getRotation(), 0);
        List<List<Card>> tricks = new ArrayList<>();
        while (tricksTaken(a) < 13) {
            until(() -> {
                record(a, tricks, 4);
                return myTurn(a) && handView(a.southHandLayout, true, 0) != null || tricksTaken(a) == 13;
            });
            // Before each user click, the open hand shows exactly as many cards as its owner still
            // holds.
            assertEquals(open.getTotalCardCount(), openCards(a, open.getSeat()));
            if (tricksTaken(a) < 13) handView(a.southHandLayout, true, 0).performClick();
            idle(100);
            record(a, tricks, 4);
        }
        checkFollows(tricks, open);
        checkTeamLabels(a, declarer.getSeat());
    }

    static Player caller(MainActivity a) {
        // Read from the user's seat; it is null until a seat has won the bidding.
        return a.getGame().getSeat(Player.MY_SEAT).getTrumpCaller();
    }

    static int tricksTaken(MainActivity a) {
        // Thirteen tricks in all means the hand is over.
        int n = 0;
        for (int s = 0; s < 4; s++) n += a.getGame().getSeat(s).getTricksWon();
        return n;
    }
}
