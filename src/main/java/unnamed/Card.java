package unnamed;

import android.graphics.Point;
import android.view.View;

import com.belvaro.batak.plus.Player;

/**
 * One playing card. Rank 1 is the two and 13 the ace: 1 to 9 stand for the cards 2 to 10, then
 * 10 is the jack (Vale), 11 the queen (K\u0131z), 12 the king (Papaz) and 13 the ace (As).
 * The natural order (Collections.sort) puts the highest rank first, so index 0 of a sorted suit
 * list is its top card. equals is left as identity: callers that compare by rank and suit do so
 * explicitly.
 */
public class Card implements Comparable<Card> {

    // Suits, numbered in the deck's order. 0 is no suit, the value a seat's trumpSuit holds
    // until a trump is chosen.
    public static final int HEARTS = 1;   // kupa
    public static final int CLUBS = 2;    // sinek
    public static final int DIAMONDS = 3; // karo
    public static final int SPADES = 4;   // ma\u00e7a

    // The two groups (rows) a hand is laid out in.
    public static final int FIRST_GROUP = 0;
    public static final int SECOND_GROUP = 1;

    public int rank;
    public int suit;
    public int drawableRes;
    public Player owner;
    public boolean playable;
    public boolean selected;
    public int group = FIRST_GROUP;

    // Fan layout, set by BatakTable.layoutFan and rotateCards.
    public Point position = new Point();
    public int width;
    public int height;
    public int rotation;

    /**
     * The row offset added to the laid-out top margin, and the move targets of the play, collect
     * and discard animations.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Translation totals kept by BatakTable.animateLayout while the hand is re-fanned.
     */
    public int x;
    public int y;

    /**
     * The card's view, kept while it is selected for discarding.
     */
    public View view;

    public Card() {
    }

    public Card(int rank, int suit, int drawableRes) {
        this.rank = rank;
        this.suit = suit;
        this.drawableRes = drawableRes;
    }

    public int getRank() {
        return this.rank;
    }

    public int getSuit() {
        return this.suit;
    }

    public int getDrawableRes() {
        return this.drawableRes;
    }

    public Player getOwner() {
        return this.owner;
    }

    public void setOwner(Player owner) {
        this.owner = owner;
    }

    public boolean isPlayable() {
        return this.playable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True for a trump: the card's suit is its owner's trump suit. False without an owner.
     */
    public boolean isTrump() {
        return this.owner != null && this.suit == this.owner.getTrumpSuit();
    }

    public int getGroup() {
        return this.group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public Point getPosition() {
        return this.position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * The Turkish name of a suit: Kupa, Sinek, Karo or Ma\u00e7a; empty for any other value.
     */
    public static String suitName(int suit) {
        if (suit == HEARTS) return "Kupa";
        if (suit == CLUBS) return "Sinek";
        if (suit == DIAMONDS) return "Karo";
        if (suit == SPADES) return "Ma\u00e7a";
        return "";
    }

    /**
     * The Turkish name of a rank: 2 to 10, Vale, K\u0131z, Papaz, As.
     */
    private static String rankName(int rank) {
        if (rank == 13) return "As";
        if (rank == 12) return "Papaz";
        if (rank == 11) return "K\u0131z";
        if (rank == 10) return "Vale";
        return String.valueOf(rank + 1);
    }

    /**
     * The card's Turkish name, suit then rank, e.g. "Ma\u00e7a As", "Kupa 10", "Sinek 2".
     */
    public String getName() {
        return suitName(this.suit) + " " + rankName(this.rank);
    }

    /**
     * Highest rank first.
     */
    @Override
    public int compareTo(Card other) {
        return other.rank - this.rank;
    }
}
