package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers over cards. Ranks are compared as numbers (1 is the two, 13 the ace); suits are
 * only compared where a method says so. Null and empty lists give null (or an empty list).
 */
public class CardUtils {

    /**
     * The highest-ranked card, the first of equal ranks; null for a null or empty list.
     */
    public static Card max(List<Card> cards) {
        Card best = null;
        if (cards == null) return null;
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (best == null || card.getRank() > best.getRank()) {
                best = card;
            }
        }
        return best;
    }

    /**
     * The lowest-ranked card, the first of equal ranks; null for a null or empty list.
     */
    public static Card min(List<Card> cards) {
        Card best = null;
        if (cards == null) return null;
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (best == null || card.getRank() < best.getRank()) {
                best = card;
            }
        }
        return best;
    }

    /**
     * The trumps, in list order.
     */
    public static List<Card> getTrumpCards(List<Card> cards) {
        List<Card> trumps = new ArrayList<Card>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).isTrump()) {
                trumps.add(cards.get(i));
            }
        }
        return trumps;
    }

    /**
     * The cards of the same suit as card, in list order.
     */
    public static List<Card> getMatchingCards(List<Card> cards, Card card) {
        List<Card> matching = new ArrayList<Card>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getSuit() == card.getSuit()) {
                matching.add(cards.get(i));
            }
        }
        return matching;
    }

    /**
     * The cards ranked above card, in list order. Suits are not compared.
     */
    public static List<Card> filterAbove(List<Card> cards, Card card) {
        List<Card> above = new ArrayList<Card>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getRank() > card.getRank()) {
                above.add(cards.get(i));
            }
        }
        return above;
    }

    /**
     * True when every card of required has a card of the same rank and suit in cards.
     */
    public static boolean containsAll(List<Card> cards, List<Card> required) {
        for (int i = 0; i < required.size(); i++) {
            Card wanted = required.get(i);
            boolean found = false;
            for (int j = 0; j < cards.size(); j++) {
                Card card = cards.get(j);
                if (card.getRank() == wanted.getRank() && card.getSuit() == wanted.getSuit()) {
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    /**
     * The mean rank; 0 for an empty list.
     */
    public static float averageRank(List<Card> cards) {
        if (cards.size() == 0) return 0F;
        float total = 0F;
        for (int i = 0; i < cards.size(); i++) {
            total += cards.get(i).getRank();
        }
        return total / cards.size();
    }
}
