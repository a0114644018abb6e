package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Card;

/** Which of the user's cards Player allows on a given table (spades trump). */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

    static final int H = Card.HEARTS, S = Card.SPADES, D = Card.DIAMONDS, C = Card.CLUBS;

    /** Deals the cards to a new player with the given trump, lays the table and marks which may be played. */
    static void markPlayable(List<Card> cards, int trump, List<Card> table) {
        Player player = new Player(Player.MY_SEAT, RuntimeEnvironment.getApplication());
        for (Card card : cards) player.addToHand(card, 13);
        player.redistributeHand();
        player.trumpSuit = trump;
        for (Card card : table) player.addToTable(card);
        player.setCardsPlayable(false);
        player.markAllPlayable();
    }

    /** Deals the hand (suit, rank pairs) to a player, lays the table and returns "1"/"0" per card. */
    static String playable(int[] table, int... hand) {
        List<Card> cards = new ArrayList<>(), laid = new ArrayList<>();
        for (int i = 0; i < hand.length; i += 2) cards.add(new Card(hand[i + 1], hand[i], 0));
        for (int i = 0; i < table.length; i += 2) laid.add(new Card(table[i + 1], table[i], 0));
        markPlayable(cards, S, laid);
        StringBuilder result = new StringBuilder();
        for (Card card : cards) result.append(card.isPlayable() ? 1 : 0);
        return result.toString();
    }

    @Test
    public void followSuitAndBeatTheTable() {
        // Hearts 10 led: the hearts queen beats it, so the hearts 5 may not be played, nor another suit.
        assertEquals("0100", playable(new int[] {H, 9}, H, 4, H, 11, S, 1, D, 2));
        // No heart beats the ace: any heart, still no other suit.
        assertEquals("110", playable(new int[] {H, 13}, H, 4, H, 2, S, 1));
        // Once the trick is trumped a heart can't win it: any heart may follow.
        assertEquals("110", playable(new int[] {H, 9, S, 4}, H, 2, H, 13, S, 12));
    }

    @Test
    public void trumpWhenVoidInTheLedSuit() {
        // Void in hearts with trump in hand: trump it.
        assertEquals("10", playable(new int[] {H, 9}, S, 1, D, 2));
        // Already trumped: over-trump when possible.
        assertEquals("010", playable(new int[] {H, 9, S, 8}, S, 1, S, 10, D, 2));
        // Neither hearts nor trump: anything goes.
        assertEquals("11", playable(new int[] {H, 9}, D, 2, C, 3));
    }
}
