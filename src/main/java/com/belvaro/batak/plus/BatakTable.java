/*
 * Holds the state of one Batak table and drives a hand from the deal to judging tricks, along with
 * the geometry of the on-screen card fan. startNewRound creates four new Player objects, deals a
 * shuffled 52-card deck according to the game mode and fills seats, the turn order that later
 * lookups, bidding and trick handling walk. Bidding runs as delayed Handler steps over
 * biddingQueue and gathers bidders in stillBidding. endBiddingPass then hands the result to
 * settleBidding or startRound, which call back into MainActivity. During play, cards collect in
 * playedCards for getTrickWinner, and initLayout fixes the card sizes that layoutFan,
 * animateLayout and rotateCards use to place and tilt the views.
 */
package com.belvaro.batak.plus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.Card;
import unnamed.CardUtils;

public class BatakTable {
    /**
     * Modes select the deal, the default bid, the seat order and the steps after bidding;
     * GOMMELIBATAK is the only one that plays with three seats and leaves north out of seats.
     */
    public static enum GameMode {
        IHALELIBATAK,
        GOMMELIBATAK,
        KOZMACA,
        ESLIBATAK;
    }

    /**
     * Multiplier applied in initLayout to the arc length of the per-card angle when deriving card
     * height.
     */
    private double layoutScale = 1.6;
    /**
     * Table length used while isSpecialLayout is false; set by initLayout when it is called with a
     * null seat.
     */
    private int baseLength;
    /**
     * Replaced by new Player objects in every startNewRound, so per-player state from a previous
     * round goes with them.
     */
    public Player southSeat, eastSeat, northSeat, westSeat;
    /**
     * Card size for the normal layout, derived in initLayout or set through setCardWidth and
     * setCardHeight.
     */
    private double baseWidth, baseHeight;
    /**
     * Card size used while isSpecialLayout is true, that is in ESLIBATAK when currentSeat is ready
     * and not trump caller.
     */
    private double scaledWidth, scaledHeight;
    private int scaledLength;
    /**
     * Set by startNewRound; isKozAtmaEnabled reads preferences through it, so a round must have
     * started first.
     */
    private Context context;
    /**
     * Read only in runBiddingPass, as part of the condition that picks a seat's automatic bid.
     */
    public boolean autoPlay = false;

    /**
     * Turn order for the round, rebuilt by buildSeatOrderFour or buildSeatOrderThree; index 0 is
     * the seat the order starts from, while lookups by seat number go through getSeat.
     */
    private List<Player> seats;
    /**
     * During bidding, one past the queue position of the seat that is acting; resetTurnIndex also
     * sets it from startTurn.
     */
    private int turnIndex;
    /**
     * Only ever set to 0 by resetState in this class; resetTurnIndex reduces it modulo the seat
     * count.
     */
    private int startTurn;
    public List<Card> playedCards;
    /**
     * The startSeat of the last seat order built; startRound takes it modulo the seat count to
     * pick the KOZMACA leader.
     */
    private int roundOffset;
    /**
     * Seats asked in the current bidding pass, in order; refilled by beginBidding when empty, or
     * by endBiddingPass with the remaining bidders.
     */
    private List<Player>  biddingQueue;
    /**
     * Seats that entered a bid during the current pass; its size decides in endBiddingPass whether
     * another pass runs.
     */
    private List<Player>  stillBidding;

    /**
     * Trump caller of the first seat in order, fixed by settleBidding once bidding is over.
     */
    public Player declarer;
    /**
     * Default duration that animateLayout passes to rotateCards.
     */
    public static int animDuration = 500;
    /**
     * Number of seats in the current queue already asked; the pass ends once it reaches the queue
     * size.
     */
    private int biddingStep = 0;
    public GameMode gameMode;

    /**
     * In GOMMELIBATAK, the four cards left after 16 are dealt to each of three seats;
     * giveExtraCards passes them to south.
     */
    public List<Card> extraCards;
    /**
     * Ordered deck from initDeck; dealCards reads it through shuffled indices and never reorders
     * it.
     */
    private List<Card> deck;
    /**
     * Seat whose view is being laid out; set by initLayout with a non-null seat and by linkSeats,
     * and read by isSpecialLayout.
     */
    public Player currentSeat;

    /**
     * The fan arc runs from 105 down to 75 degrees, measured from the positive x axis with y
     * pointing up, so 90 degrees is the top centre.
     */
    private double arcStart = 105;
    private double arcEnd = 75;
    /**
     * Width of the fan arc in degrees, equal to arcStart minus arcEnd.
     */
    private int fanCount = 30;
    /**
     * Divisor that, together with Math.PI, converts degrees to radians.
     */
    private double halfCircleDeg = 180;
    /**
     * Half the fan width, 15 degrees, in radians; layoutFan and initLayout derive the circle
     * radius from it.
     */
    public double fanAngle = 15.0/180.0*Math.PI;

    /**
     * Suit copied onto players by setTrumpSuit and startNewRound; starts at 0.
     */
    private int trumpSuit;

    /**
     * Starts with seats empty, so startNewRound must run before any method that walks seats or
     * looks up a seat.
     */
    public BatakTable() {
        seats = new ArrayList<Player>();
        playedCards = new ArrayList<Card>();
        biddingQueue = new ArrayList<Player>();
        stillBidding = new ArrayList<Player>();
        trumpSuit = 0;
        biddingStep = 0;
        extraCards = new ArrayList<Card>();
        initDeck();
    }

    /**
     * Picks the length that matches the current layout; both are 0 until initLayout has run for
     * that layout.
     */
    public double getTableLength() {
        return (isSpecialLayout()) ? scaledLength : baseLength;
    }

    /**
     * ESLIBATAK and GOMMELIBATAK give 7; every other mode, and a null mode, gives 4.
     */
    private int defaultBid() {
        return ((gameMode == GameMode.ESLIBATAK || gameMode == GameMode.GOMMELIBATAK) ? 7 : 4);
    }

    /**
     * Tilts each view to the angle of the line from its card's position to the next card's
     * position, so cards must hold one entry more than the views to turn; animateLayout supplies
     * layoutFan's extra end point for this. Example: positions (0,100) and (50,90) give slope -0.2
     * and atan -0.197 rad, which truncates to -11 degrees. Equal x values divide a double by zero
     * and give plus or minus 90 degrees, and identical points give NaN, which the int cast turns
     * into 0.
     */
    public void rotateCards(List<ImageView> imageViews, List<Card> cards, int animDuration) {
        for (int index=0; index<(cards.size()-1); index++) {
            Card s1 = cards.get(index);
            Card s2 = cards.get(index+1);
            double slope = (double)(s2.getPosition().y-s1.getPosition().y)/(s2.getPosition().x-s1.getPosition().x);
            int degree = (int)(Math.atan(slope)/Math.PI*180);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(imageViews.get(index), "rotation", degree);
            rotation.setDuration(animDuration).start();
            // The pivot sits at the top-left corner, so the card turns around its anchor point
            // rather than its centre.
            imageViews.get(index).setPivotY(0);
            imageViews.get(index).setPivotX(0);
            // The angle is also stored on the Card model, next to the view rotation.
            cards.get(index).setRotation(degree);
        }
    }

    /**
     * Reads the Card tag of each view in the given order and passes that list, with extraCards, to
     * south's updateHand; nothing happens when south has not been created.
     */
    public void giveExtraCards(List<ImageView> sortedCards) {
        // 1) Copy imageViews to cardList (current list)
        List<Card> cardList = new ArrayList<Card>();

        for (int index=0; index<sortedCards.size();index++) {
            Card card = (Card)sortedCards.get(index).getTag();
            cardList.add(card);
        }

        if (southSeat!=null)
            southSeat.updateHand(cardList, extraCards);
    }

    /**
     * randomIndex needs at least 52 entries, each a valid deck index. Four-seat modes give 13
     * cards each in the order south, west, east, north. GOMMELIBATAK gives 16 each to south, west
     * and east and puts the last 4 into extraCards, so north gets nothing.
     */
    private void dealCards(int[] randomIndex, int handSize) {
        // With gameMode null, neither branch runs and no card is dealt.
        if (gameMode == GameMode.IHALELIBATAK ||
            gameMode == GameMode.KOZMACA ||
            gameMode == GameMode.ESLIBATAK) {
            for (int index=0; index<52; index++) {
                if (index < 13) {
                    southSeat.addToHand(deck.get(randomIndex[index]), handSize);
                } else if (13 <= index && 26 > index) {
                    westSeat.addToHand(deck.get(randomIndex[index]), handSize);
                } else if (26 <= index && 39 > index) {
                    eastSeat.addToHand(deck.get(randomIndex[index]), handSize);
                } else if (39 <= index) {
                    northSeat.addToHand(deck.get(randomIndex[index]), handSize);
                }
            }
        } else if (gameMode == GameMode.GOMMELIBATAK) {
            for (int index=0; index<52; index++) {
                if (index < 16) {
                    southSeat.addToHand(deck.get(randomIndex[index]), handSize);
                } else if (16 <= index && 32 > index) {
                    westSeat.addToHand(deck.get(randomIndex[index]), handSize);
                } else if (32 <= index && 48 > index) {
                    eastSeat.addToHand(deck.get(randomIndex[index]), handSize);
                } else if (48 <= index) {
                    extraCards.add(deck.get(randomIndex[index]));
                }
            }
        }
    }

    /**
     * Builds 52 cards in blocks of 13 (hearts, clubs, diamonds, spades), each from rank 1 to 13,
     * so index = block * 13 + rank - 1. Example: index 27 is the diamond of rank 2.
     */
    private void initDeck() {
        deck = new ArrayList<>();
        //kupa
        deck.add(new Card(1, Card.HEARTS, R.drawable.kupa_1));
        deck.add(new Card(2, Card.HEARTS, R.drawable.kupa_2));
        deck.add(new Card(3, Card.HEARTS, R.drawable.kupa_3));
        deck.add(new Card(4, Card.HEARTS, R.drawable.kupa_4));
        deck.add(new Card(5, Card.HEARTS, R.drawable.kupa_5));
        deck.add(new Card(6, Card.HEARTS, R.drawable.kupa_6));
        deck.add(new Card(7, Card.HEARTS, R.drawable.kupa_7));
        deck.add(new Card(8, Card.HEARTS, R.drawable.kupa_8));
        deck.add(new Card(9, Card.HEARTS, R.drawable.kupa_9));
        deck.add(new Card(10, Card.HEARTS, R.drawable.kupa_10));
        deck.add(new Card(11, Card.HEARTS, R.drawable.kupa_11));
        deck.add(new Card(12, Card.HEARTS, R.drawable.kupa_12));
        deck.add(new Card(13, Card.HEARTS, R.drawable.kupa_13));
        //sinek
        deck.add(new Card(1, Card.CLUBS, R.drawable.sinek_1));
        deck.add(new Card(2, Card.CLUBS, R.drawable.sinek_2));
        deck.add(new Card(3, Card.CLUBS, R.drawable.sinek_3));
        deck.add(new Card(4, Card.CLUBS, R.drawable.sinek_4));
        deck.add(new Card(5, Card.CLUBS, R.drawable.sinek_5));
        deck.add(new Card(6, Card.CLUBS, R.drawable.sinek_6));
        deck.add(new Card(7, Card.CLUBS, R.drawable.sinek_7));
        deck.add(new Card(8, Card.CLUBS, R.drawable.sinek_8));
        deck.add(new Card(9, Card.CLUBS, R.drawable.sinek_9));
        deck.add(new Card(10, Card.CLUBS, R.drawable.sinek_10));
        deck.add(new Card(11, Card.CLUBS, R.drawable.sinek_11));
        deck.add(new Card(12, Card.CLUBS, R.drawable.sinek_12));
        deck.add(new Card(13, Card.CLUBS, R.drawable.sinek_13));
        //karo
        deck.add(new Card(1, Card.DIAMONDS, R.drawable.karo_1));
        deck.add(new Card(2, Card.DIAMONDS, R.drawable.karo_2));
        deck.add(new Card(3, Card.DIAMONDS, R.drawable.karo_3));
        deck.add(new Card(4, Card.DIAMONDS, R.drawable.karo_4));
        deck.add(new Card(5, Card.DIAMONDS, R.drawable.karo_5));
        deck.add(new Card(6, Card.DIAMONDS, R.drawable.karo_6));
        deck.add(new Card(7, Card.DIAMONDS, R.drawable.karo_7));
        deck.add(new Card(8, Card.DIAMONDS, R.drawable.karo_8));
        deck.add(new Card(9, Card.DIAMONDS, R.drawable.karo_9));
        deck.add(new Card(10, Card.DIAMONDS, R.drawable.karo_10));
        deck.add(new Card(11, Card.DIAMONDS, R.drawable.karo_11));
        deck.add(new Card(12, Card.DIAMONDS, R.drawable.karo_12));
        deck.add(new Card(13, Card.DIAMONDS, R.drawable.karo_13));
        //maca
        deck.add(new Card(1, Card.SPADES, R.drawable.maca_1));
        deck.add(new Card(2, Card.SPADES, R.drawable.maca_2));
        deck.add(new Card(3, Card.SPADES, R.drawable.maca_3));
        deck.add(new Card(4, Card.SPADES, R.drawable.maca_4));
        deck.add(new Card(5, Card.SPADES, R.drawable.maca_5));
        deck.add(new Card(6, Card.SPADES, R.drawable.maca_6));
        deck.add(new Card(7, Card.SPADES, R.drawable.maca_7));
        deck.add(new Card(8, Card.SPADES, R.drawable.maca_8));
        deck.add(new Card(9, Card.SPADES, R.drawable.maca_9));
        deck.add(new Card(10, Card.SPADES, R.drawable.maca_10));
        deck.add(new Card(11, Card.SPADES, R.drawable.maca_11));
        deck.add(new Card(12, Card.SPADES, R.drawable.maca_12));
        deck.add(new Card(13, Card.SPADES, R.drawable.maca_13));
    }

    /**
     * Fisher-Yates shuffle in place: walking back from the end, each slot swaps with a random slot
     * at or before it. Arrays of length 0 or 1 are left unchanged.
     */
    public static void shuffle(int[] ar)
    {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--)
        {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * True as soon as any card in the current trick reports isTrump; false for an empty trick.
     */
    private Boolean anyTrumpPlayed() {
        Boolean trumpPlayed = false;
        for (int index=0; index<playedCards.size(); index++) {
            if (playedCards.get(index).isTrump()) {
                trumpPlayed = true;
                break;
            }
        }
        return trumpPlayed;
    }

    public Player getTrickWinner() {
        Player winner = null;
        // Trumps take precedence; otherwise only cards matching the first played card are
        // compared. Returns null when nothing has been played.
        if (anyTrumpPlayed()) {
            // The winner is the owner of the highest trump that CardUtils picks; the suit led
            // plays no part here.
            List<Card> trumpCards = CardUtils.getTrumpCards(playedCards);
            Card leadingCard = CardUtils.max(trumpCards);
            if (leadingCard!=null) {
                winner = leadingCard.getOwner();
            }
        } else if (playedCards.size()>0) {
            List<Card> matchingCards = CardUtils.getMatchingCards(playedCards, playedCards.get(0));
            Card leadingCard = CardUtils.max(matchingCards);
            if (leadingCard != null) {
                winner = leadingCard.getOwner();
            }
        }
        return winner;
    }

    /**
     * Returns the seat with the highest bid in seats, and the strict greater-than keeps the
     * earliest seat in order on a tie. Example: bids 5, 7, 7 pick the second seat in order. The
     * result comes back through getSeat, and null is returned when seats is empty.
     */
    public Player getWinningSeat() {
        if (seats != null && seats.size()>0) {
            int bid=seats.get(0).getBid();
            int seatIndex = seats.get(0).getSeat();
            for (int index = 0; index < seats.size(); index++) {
                if (seats.get(index).getBid() > bid) {
                    bid = seats.get(index).getBid();
                    seatIndex = seats.get(index).getSeat();
                }
            }
            return getSeat(seatIndex);
        } else {
            return null;
        }
    }

    public static BatakTable create() {
        return new BatakTable();
    }

    /**
     * Looks up by seat number, not by list position; returns null when no seat in order has that
     * number, such as north's SEAT_TWO in GOMMELIBATAK.
     */
    public Player getSeat(int index) {
        Player seat = null;
        for (int i=0; i<seats.size(); i++) {
            if (seats.get(i).getSeat() == index) {
                seat = seats.get(i);
                break;
            }
        }
        return seat;
    }

    public void setTrumpSuit(int suit) {
        this.trumpSuit = suit;
        for (int s=0; s<seats.size(); s++) {
            // Only seats already in order receive the value; startNewRound copies trumpSuit onto
            // newly created players.
            seats.get(s).trumpSuit = suit;
        }
    }

    /**
     * Leaves turnIndex unchanged when there are no seats.
     */
    public void resetTurnIndex() {
        //turn index
        if (seats != null && seats.size() > 0) {
            turnIndex = startTurn % seats.size();
        }
    }

    /**
     * Delegates the choice to the player; currentSeat must not be null.
     */
    public Card pickSeatCard(Player currentSeat) {
        return currentSeat.chooseCardToPlay();
    }

    /**
     * Like pickSeatCard, but uses the player's peek and returns null for a null seat.
     */
    public Card pickSecondarySeatCard(Player currentSeat) {
        if (currentSeat != null) {
            return currentSeat.peekCardToPlay();
        }
        return null;
    }

    /**
     * Chooses a card and takes it out of the seat's hand; returns null for a null seat.
     */
    public Card assignSeatCard(Player currentSeat) {
        Card playedCard = null;
        // In ESLIBATAK the opening card leads a trick; a seat that follows plays like the others.
        if (currentSeat!=null && gameMode == GameMode.ESLIBATAK) {
            playedCard = playedCards.isEmpty() ? currentSeat.getOpeningCard() : currentSeat.chooseCardToPlay();
            if (playedCard == null) playedCard = currentSeat.playCard();
        } else if (currentSeat!=null){
            playedCard = currentSeat.playCard();
        }
        // Removal happens for whatever card was chosen, after any fallback to playCard.
        if (currentSeat!=null) currentSeat.removeFromHand(playedCard);
        return playedCard;
    }

    /**
     * Makes the same ESLIBATAK choice as assignSeatCard but never calls removeFromHand, so the
     * hand stays as it is.
     */
    public Card peekSeatCard(Player currentSeat) {
        Card playedCard = null;
        if (currentSeat!=null && gameMode == GameMode.ESLIBATAK) {
            playedCard = currentSeat.getOpeningCard();
            if (playedCard == null) playedCard = currentSeat.chooseCardOrFirst();
        } else if (currentSeat!=null){
            playedCard = currentSeat.chooseCardOrFirst();
        }
        return playedCard;
    }

    /**
     * Decides what follows a finished pass: either another pass, or settleBidding or startRound
     * after the 800 ms delay in scheduleTurn.
     */
    private void endBiddingPass(final MainActivity activity) {
        // When more than one seat is still bidding outside KOZMACA, another pass runs over just
        // those seats. The counters reset because runBiddingPass indexes the new queue from zero.
        if (stillBidding.size() > 1 && gameMode != GameMode.KOZMACA) {
            turnIndex = 0;
            biddingStep = 0;
            biddingQueue.clear();
            for (int i=0; i<stillBidding.size(); i++) {
                biddingQueue.add(stillBidding.get(i));
                // Every seat carried into the next pass is flagged as passed before that pass
                // begins.
                stillBidding.get(i).setPassed(true);
            }
            stillBidding.clear();
            beginBidding(activity);
        } else if (stillBidding.size() == 0) {
            // When nobody bid, the first seat in order takes the default bid if it still holds -1
            // (for example 7 in ESLIBATAK) and becomes the seat to settle.
            if (seats.get(0).getBid() == -1) seats.get(0).setBid(defaultBid());
            //highlight and let seat to play card
            scheduleTurn(activity, seats.get(0));
        } else {
            //highlight and let seat to play card
            scheduleTurn(activity, stillBidding.get(0));
        }
    }

    /**
     * Collects the trump cards of each seat whose trump caller is another seat, skipping null
     * entries and seats with no trump list, so the declarer's own trumps are left out; the result
     * is a new list.
     */
    public List<Card> collectDefenderTrumps() {
        List<Card> defenderTrumps = new ArrayList<Card>();
        for (int index = 0; index < seats.size(); index++) {
            if (seats.get(index)!=null) {
                if (seats.get(index).getTrumpCaller()!=null && seats.get(index).getTrumpCaller().getSeat() != seats.get(index).getSeat() && seats.get(index).getTrumpCards() != null) {
                    for (int tc = 0; tc < seats.get(index).getTrumpCards().size(); tc++) {
                        defenderTrumps.add((Card) seats.get(index).getTrumpCards().get(tc));
                    }
                }
            }
        }
        return defenderTrumps;
    }

    /**
     * South is found with getSeat, so it must be in seats.
     */
    public void queueSouthTurn(boolean pass) {
        // On a pass south joins only when it sits first and has not passed before; on a bid it
        // always joins.
        if (pass && seats.get(0).getSeat()==Player.MY_SEAT) {
            if (!getSeat(Player.MY_SEAT).getPassed()) {
                stillBidding.add(getSeat(Player.MY_SEAT));
            }
        } else if (!pass) {
            stillBidding.add(getSeat(Player.MY_SEAT));
        }
    }

    /**
     * KOZMACA path after bidding: makes the seat numbered roundOffset modulo the seat count trump
     * caller for every seat, then highlights it and reports the trump choice to the activity. If
     * no seat has that number, the trump caller is null.
     */
    private void startRound(MainActivity activity) {
        //set leading player
        setLeadingPlayer(roundOffset % seats.size());
        activity.highlightTurn(seats.get(0).getTrumpCaller(), true);
        activity.onTrumpChosen(seats.get(0).getTrumpCaller());
    }

    private void settleBidding(MainActivity activity, Player currentSeat) {
        // A seat holding exactly the default bid hands the lead to the first seat in order, which
        // becomes trump caller for everyone.
        int requestedWin = defaultBid();
        // Without an explicit seat, the highest bidder from getWinningSeat is used; nothing
        // happens if that is null too.
        if (currentSeat == null) currentSeat = getWinningSeat();
        if (currentSeat != null) {
            if (gameMode == GameMode.ESLIBATAK) {
                // Partners are linked before the default-bid check, so in ESLIBATAK linkSeats runs
                // a second time, with the first seat, when the bid equals the default.
                linkSeats(currentSeat);
            }
            if (currentSeat.getBid()==requestedWin) {
                linkSeats(seats.get(0));
                for (int index = 0; index < seats.size(); index++) {
                    seats.get(index).setTrumpCaller(seats.get(0));
                }
                seats.get(0).setBid(requestedWin);
                activity.highlightTurn(seats.get(0).getTrumpCaller(), true);
            } else {
                // Otherwise the chosen seat becomes trump caller of every seat.
                setLeadingPlayer(currentSeat.getSeat());
                activity.highlightTurn(currentSeat, true);
            }
            // Both branches above set the same trump caller on every seat, so reading it from the
            // first seat gives the declarer.
            declarer = seats.get(0).getTrumpCaller();

            // South picks the trump suit through the activity's selection UI, and other declarers
            // are handled by mode; KOZMACA never gets here because scheduleTurn sends it to
            // startRound.
            if (declarer.getSeat()==Player.MY_SEAT)
                activity.showSuitSelection();
            else if (gameMode == GameMode.GOMMELIBATAK) {
                activity.giveExtraCardsTo(declarer);
            } else if (gameMode == GameMode.ESLIBATAK) {
                // In ESLIBATAK, when the declarer holds seat number SEAT_ONE or SEAT_THREE, the
                // activity sets up the round table for the declarer's partner.
                if (declarer.getSeat()==Player.SEAT_THREE || declarer.getSeat()==Player.SEAT_ONE) {
                    activity.setupRoundTable(declarer.getPartner());
                }
                activity.onTrumpChosen(declarer);
            } else if (gameMode == GameMode.IHALELIBATAK) {
                activity.onTrumpChosen(declarer);
            }
        }
    }

    /**
     * Runs the end of bidding 800 ms later on the calling thread's looper; the Handler is created
     * here, so the caller must be on a thread that has a Looper.
     */
    private void scheduleTurn(final MainActivity activity, final Player seat) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // KOZMACA ignores the seat passed in and picks its leader from roundOffset.
                if (gameMode == GameMode.KOZMACA) {
                    startRound(activity);
                } else
                    settleBidding(activity, seat);
            }
        }, 800);
    }

    public void beginBidding(MainActivity activity) {
        // An empty queue is refilled with every seat; a queue filled by endBiddingPass is kept.
        if (biddingQueue.size()==0) {
            for (int index = 0; index < seats.size(); index++) {
                biddingQueue.add(seats.get(index));
            }
        }
        runBiddingPass(biddingQueue, activity);
    }

    /**
     * Finds the seat's own Card matching the given one; the player does the matching.
     */
    public Card resolveCard(Card playedCard, Player seat) {
        return seat.findMatchingCard(playedCard);
    }

    /**
     * Appends the card to the trick and tells every seat in order, so each player's table view
     * matches playedCards.
     */
    public void addPlayedCard(final Card playedCard) {
        playedCards.add(playedCard);
        for (int index=0; index<seats.size(); index++) {
            seats.get(index).addToTable(playedCard);
        }
    }

    /**
     * Appends south, east and west in that cyclic order, starting from the seat whose number
     * equals startSeat modulo 3, and leaves north out. It appends without clearing, relying on
     * startNewRound having cleared seats, and a remainder equal to north's number starts with
     * west. A remainder that matches no seat number adds nothing.
     */
    private void buildSeatOrderThree(int startSeat) {
        roundOffset = startSeat;

        int initSeat = (startSeat % 3);
        if (initSeat == southSeat.getSeat()) {
            seats.add(southSeat);
            seats.add(eastSeat);
            seats.add(westSeat);
        }
        if (initSeat == eastSeat.getSeat()) {
            seats.add(eastSeat);
            seats.add(westSeat);
            seats.add(southSeat);
        }
        if (initSeat == westSeat.getSeat() || initSeat == northSeat.getSeat()) {
            seats.add(westSeat);
            seats.add(southSeat);
            seats.add(eastSeat);
        }
    }

    /**
     * Same as the three-seat order with north placed between east and west, giving the cycle
     * south, east, north, west.
     */
    private void buildSeatOrderFour(int startSeat) {
        roundOffset = startSeat;

        int initSeat = (startSeat % 4);
        if (initSeat == southSeat.getSeat()) {
            seats.add(southSeat);
            seats.add(eastSeat);
            seats.add(northSeat);
            seats.add(westSeat);

        }
        if (initSeat == eastSeat.getSeat()) {
            seats.add(eastSeat);
            seats.add(northSeat);
            seats.add(westSeat);
            seats.add(southSeat);
        }
        if (initSeat == northSeat.getSeat()) {
            seats.add(northSeat);
            seats.add(westSeat);
            seats.add(southSeat);
            seats.add(eastSeat);
        }
        if (initSeat == westSeat.getSeat()) {
            seats.add(westSeat);
            seats.add(southSeat);
            seats.add(eastSeat);
            seats.add(northSeat);
        }
    }

    /**
     * Any other mode, including KOZMACA, gives false.
     */
    private boolean isRoundReady() {
        boolean isReady = false;
        if (gameMode == GameMode.ESLIBATAK || gameMode == GameMode.IHALELIBATAK) {
            // Ready only when every seat either has no bid (-1) or holds exactly the default
            // defaultBid value. GOMMELIBATAK skips SEAT_TWO because that seat is not in the
            // three-seat order and getSeat would return null.
            isReady = (getSeat(Player.SEAT_TWO).getBid() == -1 || getSeat(Player.SEAT_TWO).getBid() == defaultBid())
                    && (getSeat(Player.SEAT_ONE).getBid() == -1 || getSeat(Player.SEAT_ONE).getBid() == defaultBid())
                    && (getSeat(Player.SEAT_THREE).getBid() == -1 || getSeat(Player.SEAT_THREE).getBid() == defaultBid())
                    && (getSeat(Player.MY_SEAT).getBid() == -1 || getSeat(Player.MY_SEAT).getBid() == defaultBid());
        } else if (gameMode == GameMode.GOMMELIBATAK){
            isReady = (getSeat(Player.SEAT_THREE).getBid() == -1 || getSeat(Player.SEAT_THREE).getBid() == defaultBid())
                    && (getSeat(Player.SEAT_ONE).getBid() == -1 || getSeat(Player.SEAT_ONE).getBid() == defaultBid())
                    && (getSeat(Player.MY_SEAT).getBid() == -1 || getSeat(Player.MY_SEAT).getBid() == defaultBid());
        }
        return isReady;
    }

    /**
     * Builds a fresh round: new players, a shuffled deal, the turn order and each player's
     * reference back to this table. Bidding counters and queues are left as they are; resetState
     * clears them.
     */
    public void startNewRound(Context activity, int startSeat, GameMode gameMode) {
        this.gameMode = gameMode;
        seats.clear();
        // Each seat's number differs from its drawing position, and east's position depends on
        // the mode.
        southSeat = new Player(Player.MY_SEAT, activity);
        southSeat.setPosition(Player.SEAT_ONE);
        westSeat = new Player(Player.SEAT_THREE, activity);
        westSeat.setPosition(Player.MY_SEAT);
        eastSeat = new Player(Player.SEAT_ONE, activity);
        if (gameMode == GameMode.IHALELIBATAK || gameMode == GameMode.KOZMACA || gameMode == GameMode.ESLIBATAK)
              eastSeat.setPosition(Player.SEAT_TWO);
        else if (gameMode == GameMode.GOMMELIBATAK)
            eastSeat.setPosition(Player.SEAT_THREE);
        northSeat = new Player(Player.SEAT_TWO, activity);
        northSeat.setPosition(Player.SEAT_THREE);
        int handSize = 6;
        // Identity permutation of deck indices 0 to 51; after the shuffle, result[i] names the
        // deck card dealt i-th.
        int[] result = new int[52];
        for (int i = 0; i < 52; i++) {
            result [i] = i;
        }
        shuffle(result);
        // handSize goes to addToHand with every card: 6 in the four-seat modes and 9 in
        // GOMMELIBATAK.
        if (gameMode == GameMode.IHALELIBATAK || gameMode == GameMode.KOZMACA || gameMode == GameMode.ESLIBATAK)
            handSize = 6;
        else if (gameMode == GameMode.GOMMELIBATAK)
            handSize = 9;
        dealCards(result, handSize);

        // Each hand is regrouped once dealing is complete; north's hand is empty in GOMMELIBATAK.
        eastSeat.redistributeHand();
        westSeat.redistributeHand();
        southSeat.redistributeHand();
        northSeat.redistributeHand();
        // The players are new, so the table's current trumpSuit is copied onto them here, because
        // setTrumpSuit only reaches seats already in order.
        eastSeat.trumpSuit = northSeat.trumpSuit = southSeat.trumpSuit = westSeat.trumpSuit = trumpSuit;

        if (gameMode == GameMode.IHALELIBATAK || gameMode == GameMode.KOZMACA || gameMode ==  GameMode.ESLIBATAK)
            buildSeatOrderFour(startSeat);
        else if (gameMode == GameMode.GOMMELIBATAK)
            buildSeatOrderThree(startSeat);
        // Needs seats filled, so it runs after the seat order is built.
        resetTurnIndex();

        // Kept so that preference reads through getContext work for the rest of the round.
        this.context = activity;
        eastSeat.setGame(BatakTable.this);
        westSeat.setGame(BatakTable.this);
        southSeat.setGame(BatakTable.this);
        northSeat.setGame(BatakTable.this);
    }

    /**
     * Clears the counters and queues that startNewRound leaves unchanged; calling it before
     * bidding makes beginBidding refill the queue with every seat.
     */
    public void resetState() {
        startTurn = 0;
        turnIndex = 0;
        biddingStep = 0;
        roundOffset = 0;
        biddingQueue.clear();
        stillBidding.clear();
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Matches by suit and rank rather than by object identity, so a different Card instance of the
     * same card counts as played.
     */
    public Boolean containsCard(Card card) {
        Boolean foundCard = false;
        for (int i=0; i<playedCards.size(); i++) {
            if (playedCards.get(i).getSuit() == card.getSuit() && card.getRank() == playedCards.get(i).getRank()) {
                foundCard = true;
                break;
            }
        }
        return foundCard;

    }

    /**
     * Reads a boolean from the app's private preferences and returns true when the key is absent;
     * getContext must be non-null.
     */
    public boolean isKozAtmaEnabled() {
        SharedPreferences prefs = this.getContext().getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);
        return prefs.getBoolean("kozAtma", true);
    }

    /**
     * Places each card on the fan arc and sets its size from getCardWidth and getCardHeight. The
     * input cards are changed in place, and the returned list holds them plus one extra end-point
     * Card. At least one card is required, because the integer division by cards.size() throws on
     * an empty list.
     */
    public List<Card> layoutFan(List<Card> cards) {
        List<Card> fannedCards = new ArrayList<Card>();
        // The fan is an arc of a circle centred at (center_x, center_y) with radius center_y, so
        // its top touches y = 0 at 90 degrees. Because sin(15 y) * center_y is half the table
        // length, the arc ends at 105 and 75 degrees land on x = 0 and x = length. Example: length
        // 1000 gives center_y 1931 and ends at x = 0 and x = 1000.
        int center_y = (int)(getTableLength()/2/Math.sin(fanAngle));
        int center_x = (int)(getTableLength()/2);
        int fan_degree = fanCount / cards.size();
        // dt is the arc angle in degrees that one card height covers on the circle, since one
        // degree of arc is center_y * pi / 180 long and the fanCount factors cancel. Example:
        // table length 1000 and card height 215.7 from initLayout give center_y 1931 and dt about
        // 6.4.
        double dt = (getCardHeight() / (0.017453292519943295 * center_y * fanCount)) * 30;
        // Spacing when the cards fill the whole fan, keeping one card's angle free at the end; a
        // single card divides a double by zero, which gives infinity and takes the branch below.
        double fan_sec = (fanCount - dt) / (cards.size()-1);
        double startDeg = arcStart;
        double stopDeg = arcEnd;
        // When the spacing exceeds one card's angle, the cards sit dt apart and the group is
        // centred. Example: 3 cards with dt 6.4 give fan_sec 11.8, so startDeg becomes 105 - (30 -
        // 19.2) / 2 = 99.6 with spacing 6.4. With 13 cards, fan_sec is 1.97 and the full 105 to 75
        // range is used.
        if (fan_sec > dt) {
            startDeg = arcStart - (fanCount - (cards.size() * dt))/2;
            stopDeg = startDeg - (cards.size() * dt);
            fan_sec = dt;
        }
        // Every card but the last goes at startDeg, startDeg - fan_sec and so on; y is measured
        // down from the top of the arc and x from the table centre.
        for (int index=0; index<cards.size()-1; index++) {
            double angle = startDeg - (index * fan_sec);
            double rad = (angle/halfCircleDeg)*Math.PI;
            double y = (center_y - (Math.sin(rad)*center_y));
            int posX = (int)(center_x+(Math.cos(rad)*center_y));
            int posY = (int)y;
            Card card = cards.get(index);
            card.setPosition(new Point(posX, posY));
            card.setWidth((int)(getCardWidth()));
            card.setHeight((int)(getCardHeight()));
            fannedCards.add(card);
        }
        // The last card goes dt above stopDeg, the same angle the spacing would give it; example:
        // 13 cards give 75 + 6.4 = 81.4 = 105 - 12 * 1.97.
        double angle = stopDeg + dt;
        double rad = (angle/halfCircleDeg)*Math.PI;
        double y = (center_y - (Math.sin(rad)*center_y));
        int posX = (int)(center_x+(Math.cos(rad)*center_y));
        int posY = (int)y;
        Card card = cards.get(cards.size()-1);
        // Keeps the last card inside the table length, measured with the card height.
        if ((posX + getCardHeight()) > getTableLength()) posX = (int)(getTableLength() - getCardHeight());
        card.setPosition(new Point(posX, posY));
        card.setWidth((int)(getCardWidth()));
        card.setHeight((int)(getCardHeight()));
        fannedCards.add(card);

        // An extra Card one spacing past the last card gives rotateCards a neighbour for tilting
        // the last real card; it is not part of any hand.
        double endAngle = startDeg - (cards.size() * fan_sec);
        double endRad = (endAngle/halfCircleDeg)*Math.PI;
        double endY = (center_y - (Math.sin(endRad)*center_y));
        int endX = (int)(center_x+(Math.cos(endRad)*center_y));
        int endPosY = (int)endY;
        Card endPoint = new Card();
        endPoint.setPosition(new Point(endX, endPosY));
        endPoint.setWidth((int)(getCardWidth()));
        endPoint.setHeight((int)(getCardHeight()));
        fannedCards.add(endPoint);
        return fannedCards;
    }

    /**
     * Animates each view from its current place to its fan position, moving it by the change in
     * position.
     */
    public void animateLayout(List<ImageView> imageViews, View viewBackground) {
        List<Card> tempCards = new ArrayList<Card>();
        for (int index=0; index<imageViews.size(); index++) {
            tempCards.add((Card)imageViews.get(index).getTag());
        }
        // Positions are copied first because layoutFan writes new positions into the same Card
        // objects that the views hold as tags.
        List<Card> maintainedCardPositions = new ArrayList<Card>();
        //maintained x,y position
        for (int index=0; index<tempCards.size(); index++) {
            Card card = new Card();
            card.setPosition(new Point(tempCards.get(index).getPosition().x, tempCards.get(index).getPosition().y));
            maintainedCardPositions.add(card);
        }
        List<Card> newPositionedCards = layoutFan(tempCards);
        for (int index=0; index<imageViews.size(); index++) {
            int dx = newPositionedCards.get(index).getPosition().x - maintainedCardPositions.get(index).getPosition().x;
            int dy = newPositionedCards.get(index).getPosition().y - maintainedCardPositions.get(index).getPosition().y;
            Card tt = (Card)imageViews.get(index).getTag();
            AnimatorSet animSetXY = new AnimatorSet();
            // The target translation is the card's stored x and y plus the change, and the stored
            // values move forward to match, so the next layout starts from there.
            ObjectAnimator x = ObjectAnimator.ofFloat(imageViews.get(index), "translationX", tt.getX() + dx);
            ObjectAnimator y = ObjectAnimator.ofFloat(imageViews.get(index), "translationY", tt.getY() + dy);
            animSetXY.playTogether(x, y);
            animSetXY.setDuration(500).start();
            tt.setX(tt.getX() + dx); tt.setY(tt.getY() + dy);
            imageViews.get(index).setTag(tt);
        }
        // newPositionedCards holds one entry more than imageViews, so every view gets a rotation.
        rotateCards(imageViews, newPositionedCards, animDuration);
    }

    /**
     * Derives card size from the table length: height is the arc length of a fixed per-card angle
     * on the fan circle times layoutScale, and width is height * 100 / 68. A non-null seat fills
     * the scaled set and becomes currentSeat, while null fills the base set.
     */
    public void initLayout(int tableLength, Player currentSeat) {
        int center_y = (int)(tableLength / 2 / Math.sin(fanAngle));
        // 30 / 7 and 30 / 8 are integer divisions, so dt is 4 or 3 degrees. Example: length 1000
        // gives center_y 1931, height 1931 * 0.01745 * 4 * 1.6 ≈ 215.7 and width ≈ 317.2.
        double dt = 30 / ((gameMode == GameMode.GOMMELIBATAK) ? 8 : 7);
        if (currentSeat!=null) {
            this.currentSeat = currentSeat;
           scaledHeight = (0.017453292519943295 * center_y * dt) * layoutScale;
           scaledWidth = (scaledHeight/68)*100;
           this.scaledLength = tableLength;
        } else {
            baseHeight = (0.017453292519943295 * center_y * dt) * layoutScale;
            baseWidth = (baseHeight/68)*100;
            this.baseLength = tableLength;
        }
    }

    /**
     * Writes whichever size set the current layout reads, so the same call can change different
     * fields as currentSeat changes.
     */
    public void setCardWidth(double width) {
        if (isSpecialLayout()) scaledWidth = width;
          else baseWidth = width;
    }

    public double getCardWidth() {
        return (isSpecialLayout()) ? scaledWidth : baseWidth;
    }

    public void setCardHeight(double height) {
        if (isSpecialLayout()) scaledHeight = height;
          else baseHeight = height;
    }

    public double getCardHeight() {
        return (isSpecialLayout()) ? scaledHeight : baseHeight;
    }

    /**
     * True only in ESLIBATAK when currentSeat is SEAT_ONE, SEAT_TWO or SEAT_THREE, is ready and is
     * not trump caller; south's own seat number never selects the scaled sizes.
     */
    private boolean isSpecialLayout() {
        boolean specialLayout = false;
        if (gameMode == GameMode.ESLIBATAK) {
            if (currentSeat !=null && (currentSeat.getSeat() == Player.SEAT_THREE ||
                    currentSeat.getSeat() == Player.SEAT_ONE)) {
                specialLayout = (currentSeat.getReady() && !currentSeat.isTrumpCaller()) ? true : false;
            } else if (currentSeat!=null && currentSeat.getSeat() == Player.SEAT_TWO) {
                specialLayout = (currentSeat.getReady() && !currentSeat.isTrumpCaller()) ? true : false;
            }
        }
        return specialLayout;
    }

    public void markAllPlayable(Player player) {
        player.markAllPlayable();
    }

    /**
     * Finds the seat by number and makes it trump caller of every seat in order; an unknown number
     * sets null on all of them.
     */
    public void setLeadingPlayer(int seat) {
        Player player = null;
        for (int i = 0; i<seats.size(); i++) {
            if (seats.get(i).getSeat() == seat) {
                player = seats.get(i);
                break;
            }
        }
        for (int i = 0; i<seats.size(); i++) {
            seats.get(i).setTrumpCaller(player);
        }
    }

    /**
     * Clears the trick, both in playedCards and in every player's table view.
     */
    public void resetRound() {
        playedCards.clear();
        for (int index=0; index<seats.size(); index++) {
            seats.get(index).clearTable();
        }
    }

    /**
     * Asks every seat in order to drop the card from its suit list.
     */
    public void updateSeatsWith(Card card) {
        for (int index=0; index<seats.size(); index++) {
            seats.get(index).removeFromSuitList(card);
        }
    }

    /**
     * The seats parameter is the bidding queue and hides the seats field inside this method. Each
     * call handles at most one seat, 800 ms later, and the posted step does not schedule the
     * following one, so the next seat is asked only when beginBidding runs again. Once biddingStep
     * reaches the queue size, the pass ends at once through endBiddingPass.
     */
    private void runBiddingPass(final List<Player>  seats, final MainActivity activity) {
        if ((biddingStep < seats.size())) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the step when the activity is finishing, leaving the counters
                    // unchanged.
                    if (activity.isFinishing()) return;
                    if (seats.size()>0) {
                        // Both counters advance before use, so turnIndex - 1 is the seat acting in
                        // this step. turnIndex must start at 0 for each queue, which endBiddingPass
                        // ensures.
                        turnIndex += 1;
                        biddingStep += 1;
                        activity.highlightTurn(seats.get(turnIndex-1), true);

                        // When nothing is ready yet, nobody has bid and this is the last seat in
                        // the queue, that seat is forced into stillBidding and bidding ends
                        // through endBiddingPass.
                        if (!isRoundReady() && stillBidding.size() == 0 && seats.size() == biddingStep) {
                            stillBidding.add(seats.get(turnIndex-1));
                            endBiddingPass(activity);
                            return;
                        } else {
                            // Seats other than south bid automatically: spades in KOZMACA,
                            // partner-aware in ESLIBATAK, and otherwise against the current
                            // highest bid. South only has spades chosen for it, and only in
                            // KOZMACA.
                            if (seats.get(turnIndex - 1).getSeat() != Player.MY_SEAT && gameMode == GameMode.KOZMACA) {
                                seats.get(turnIndex - 1).bidSpades();
                            } else if (seats.get(turnIndex - 1).getSeat() != Player.MY_SEAT && gameMode == GameMode.ESLIBATAK) {
                                seats.get(turnIndex - 1).updateBidAfterPartner(getWinningSeat(), gameMode);
                            } else if ((seats.get(turnIndex - 1).getSeat() != Player.MY_SEAT || !(gameMode == GameMode.ESLIBATAK && autoPlay)) &&
                                    seats.get(turnIndex - 1).getSeat() != Player.MY_SEAT) {
                                seats.get(turnIndex - 1).updateBid(getWinningSeat(), gameMode);
                            } else if (seats.get(turnIndex - 1).getSeat() == Player.MY_SEAT && gameMode == GameMode.KOZMACA) {
                                seats.get(turnIndex - 1).setChosenSuit(Card.SPADES);
                            }
                        }

                        // A seat other than south stays in the bidding when its bid is anything
                        // but -1; south joins through queueSouthTurn instead.
                        if (seats.get(turnIndex-1).getSeat() != Player.MY_SEAT &&
                            (seats.get(turnIndex-1).getBid() != -1 || seats.get(turnIndex-1).getBid() == defaultBid())) {
                            stillBidding.add(seats.get(turnIndex-1));
                        }
                        // The activity receives the seat once its bid for this step is settled.
                        activity.handleTurn(seats.get(turnIndex-1));
                    }
                }
            }, 800);
        } else {
            endBiddingPass(activity);
        }
    }

    /**
     * Pairs MY_SEAT with SEAT_TWO and SEAT_ONE with SEAT_THREE. The given seat is marked ready,
     * and its partner is marked ready and opened and takes the same bid, while the other pair only
     * has partners set. Flags are cleared first in every mode, so outside ESLIBATAK the call only
     * resets them.
     */
    public void linkSeats(Player currentSeat) {
        //only for Eslibatak
        resetSeatFlags();
        if (gameMode == GameMode.ESLIBATAK) {
            currentSeat.setReady(true);
            if (currentSeat.getSeat() == Player.MY_SEAT) {
                currentSeat.setPartner(getSeat(Player.SEAT_TWO));
                getSeat(Player.SEAT_TWO).setPartner(currentSeat);
                getSeat(Player.SEAT_TWO).setReady(true);
                getSeat(Player.SEAT_TWO).setOpened(true);
                getSeat(Player.SEAT_TWO).setBid(currentSeat.getBid());

                //here set other partner
                getSeat(Player.SEAT_THREE).setPartner(getSeat(Player.SEAT_ONE));
                getSeat(Player.SEAT_ONE).setPartner(getSeat(Player.SEAT_THREE));
            }

            if (currentSeat.getSeat() == Player.SEAT_TWO) {
                currentSeat.setPartner(getSeat(Player.MY_SEAT));
                getSeat(Player.MY_SEAT).setPartner(currentSeat);
                getSeat(Player.MY_SEAT).setReady(true);
                getSeat(Player.MY_SEAT).setOpened(true);
                getSeat(Player.MY_SEAT).setBid(currentSeat.getBid());

                //here set other partner
                getSeat(Player.SEAT_THREE).setPartner(getSeat(Player.SEAT_ONE));
                getSeat(Player.SEAT_ONE).setPartner(getSeat(Player.SEAT_THREE));
            }
            if (currentSeat.getSeat() == Player.SEAT_ONE) {
                currentSeat.setPartner(getSeat(Player.SEAT_THREE));
                getSeat(Player.SEAT_THREE).setPartner(currentSeat);
                getSeat(Player.SEAT_THREE).setReady(true);
                getSeat(Player.SEAT_THREE).setOpened(true);
                getSeat(Player.SEAT_THREE).setBid(currentSeat.getBid());

                //here set other partner
                getSeat(Player.MY_SEAT).setPartner(getSeat(Player.SEAT_TWO));
                getSeat(Player.SEAT_TWO).setPartner(getSeat(Player.MY_SEAT));
            }
            if (currentSeat.getSeat() == Player.SEAT_THREE) {
                currentSeat.setPartner(getSeat(Player.SEAT_ONE));
                getSeat(Player.SEAT_ONE).setPartner(currentSeat);
                getSeat(Player.SEAT_ONE).setReady(true);
                getSeat(Player.SEAT_ONE).setOpened(true);
                getSeat(Player.SEAT_ONE).setBid(currentSeat.getBid());

                //here set other partner
                getSeat(Player.MY_SEAT).setPartner(getSeat(Player.SEAT_TWO));
                getSeat(Player.SEAT_TWO).setPartner(getSeat(Player.MY_SEAT));
            }
            this.currentSeat = currentSeat;
        }
    }

    /**
     * Clears ready and opened on each seat by number; SEAT_TWO is skipped in GOMMELIBATAK because
     * getSeat returns null for it there.
     */
    private void resetSeatFlags() {
        if (gameMode != GameMode.GOMMELIBATAK) {
            getSeat(Player.SEAT_TWO).setReady(false);
            getSeat(Player.SEAT_TWO).setOpened(false);
        }
        getSeat(Player.MY_SEAT).setReady(false);
        getSeat(Player.MY_SEAT).setOpened(false);
        getSeat(Player.SEAT_THREE).setReady(false);
        getSeat(Player.SEAT_THREE).setOpened(false);
        getSeat(Player.SEAT_ONE).setReady(false);
        getSeat(Player.SEAT_ONE).setOpened(false);
    }
}
