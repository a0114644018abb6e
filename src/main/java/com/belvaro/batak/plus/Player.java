/*
 * Models one seat in a trick-taking card game. It holds the seat's dealt cards, sorts them into
 * per-suit hand lists, tracks the cards on the table and a per-suit list of cards still unremoved,
 * and picks bids and cards for computer play. Dealing goes through addToHand into firstHand,
 * secondHand and allCards; redistributeHand, called directly or via updateHand, moves those cards
 * into the spades, hearts, clubs and diamonds lists that the play logic reads. The full* suit
 * lists start with 13 cards each from initDeck and shrink through removeFromSuitList. Many
 * choosers also read the partner Player and the BatakTable, so both must be set before play.
 */
package com.belvaro.batak.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CardUtils;
import unnamed.ErrorReporter;
import unnamed.Card;
import unnamed.DebugLog;

public class Player {

    /**
     * Count of tricks taken; incrementTricksWon raises it, and moveCards calls that once per
     * trick.
     */
    public int tricksWon = 0;
    public BatakTable game;
    public int seat;
    /**
     * Static, so shared by every Player and 0 until assigned; compared with seat to single out one
     * seat for bidding rules and autoPlay Toasts.
     */
    public static int MY_SEAT;
    /**
     * Seat constant read in updateBidAfterPartner, where a seat equal to it is forced to pass in
     * one case.
     */
    public static int SEAT_TWO = 2;
    public static int SEAT_THREE = 3;
    public static int SEAT_ONE = 1;
    /**
     * Independent of seat; set and read only through setPosition and getPosition here.
     */
    public int position;
    public String name;
    public boolean ready;
    public int points = 0;
    public boolean opened;
    public Player partner;
    public Player trumpCaller;
    public Context context;
    /**
     * The two halves of the hand: addToHand fills firstHand up to its limit and sends the rest to
     * secondHand, while redistributeHand refills both as halves of sortedCards.
     */
    public List firstHand = new ArrayList();
    public List secondHand = new ArrayList();

    /**
     * Every card held by this seat in deal order; updateHand takes buried cards out of it, appends
     * added ones and rebuilds the halves from it.
     */
    public List allCards = new ArrayList();
    // cards in hand by suit
    public List spades = new ArrayList();
    public List diamonds = new ArrayList();
    public List clubs = new ArrayList();
    public List hearts = new ArrayList();
    /**
     * Concatenation of the sorted suit lists in spades, hearts, clubs, diamonds order;
     * rebuildSortedCards appends to it and clearHandLists empties it.
     */
    public List sortedCards = new ArrayList();
    // cards of each suit not yet removed by removeFromSuitList
    public List fullSpades = new ArrayList();
    public List fullDiamonds = new ArrayList();
    public List fullClubs = new ArrayList();
    public List fullHearts = new ArrayList();

    /**
     * Cards already played into the current trick, index 0 being the led card that hasLeadSuit,
     * markPlayable and the follow choosers compare against.
     */
    public List tableCards = new ArrayList();
    /**
     * Starts at 0; every trump helper compares suits against this value, so it decides which hand
     * list getTrumpCards and the off-suit helpers treat as trumps.
     */
    public int trumpSuit = 0;
    /**
     * -1 stands for a pass: getBidText renders -1 as its pass string, and the bidding methods
     * reset to -1 on a pass.
     */
    public int bid = -1;
    /**
     * -1 until a bidding method stores the suit it judged best; splitIntoGroups and pickFourCards
     * read it through getChosenSuit.
     */
    public int chosenSuit = -1;
    public int wins = 0;
    /**
     * For a seat other than MY_SEAT, updateBid and updateBidAfterPartner consume this flag: they
     * set bid to -1, clear the flag and return without estimating.
     */
    public boolean passed;


    /**
     * initDeck runs here, so all four full* lists already hold 13 cards before isTopCardOfSuit,
     * getSuitCountLeft or isTrumpPlayed read them.
     */
    public Player(int seat, Context context){
        this.context = context;
        this.seat = seat;
        initDeck();
    }
    /**
     * Clears the suit lists and sortedCards but leaves firstHand, secondHand and allCards alone;
     * redistributeHand calls it first so distributeBySuit does not add cards a second time.
     */
    public final void clearHandLists(){
        sortedCards.clear();
        spades.clear();
        diamonds.clear();
        clubs.clear();
        hearts.clear();
    }
    public boolean getOpened(){
        return opened;
    }
    /**
     * Returns a new outer list that holds the live firstHand and secondHand lists, so changes made
     * through it change this Player's halves.
     */
    public List getHandLists() {
        List lists = new ArrayList();
        lists.add(firstHand);
        lists.add(secondHand);
        return lists;
    }
    public void setBid(int bid){
        this.bid = bid;
    }
    /**
     * estimateSuitValue returns -1 when no spades are held, so in that case this stores a
     * pass-valued bid while still naming spades as the chosen suit.
     */
    public void bidSpades(){
        bid = estimateSuitValue(Card.SPADES);
        this.chosenSuit = Card.SPADES;
    }
    /**
     * markPlayable only ever sets flags to true and never clears them, so a flag left true by an
     * earlier call or by setCardsPlayable stays true after this pass.
     */
    public void markAllPlayable(){
        // The sizes are joined as text, not summed, so suits of 3, 4, 3 and 3 cards log as 3433.
        DebugLog.log("AYNISIIIIIII","TOPLAM KARD SAYISI=" + spades.size() + clubs.size() + diamonds.size() + hearts.size());

        for (int i = 0; i <spades.size() ; i++) {
            markPlayable((Card) spades.get(i));
        }
        for (int i = 0; i <clubs.size() ; i++) {
            markPlayable((Card) clubs.get(i));
        }
        for (int i = 0; i <diamonds.size() ; i++) {
            markPlayable((Card) diamonds.get(i));
        }
        for (int i = 0; i <hearts.size() ; i++) {
            markPlayable((Card) hearts.get(i));
        }

    }
    /**
     * Sets the same flag on every card in the four suit lists; cards that sit only in firstHand or
     * secondHand and were never distributed are not touched.
     */
    public void setCardsPlayable(Boolean playable){
        for (int i = 0; i <spades.size() ; i++) {
            ((Card) spades.get(i)).setPlayable(playable);
        }
        for (int i = 0; i <clubs.size() ; i++) {
            ((Card) clubs.get(i)).setPlayable(playable);
        }
        for (int i = 0; i <diamonds.size() ; i++) {
            ((Card) diamonds.get(i)).setPlayable(playable);
        }
        for (int i = 0; i <hearts.size() ; i++) {
            ((Card) hearts.get(i)).setPlayable(playable);
        }
    }
    public int getFirstHandSize(){
        return firstHand.size();
    }
    public int getSecondHandSize(){
        // Any exception while reading the size is reported through ErrorReporter, and the method
        // then answers 0 instead of propagating it.
        try {
            return secondHand.size();
        }catch(Exception e){
            ErrorReporter.getInstance().recordException(e);
            return 0;
        }
    }
    public void setGame(BatakTable game) {
        this.game = game;
    }
    /**
     * Shallow copy: a new ArrayList holding the same Card objects, so the estimators can remove
     * entries from the copy without shrinking the live suit lists.
     */
    public final List copyCards(List cards){
        ArrayList copyList= new ArrayList();
        for (int i = 0; i <cards.size() ; i++) {
            copyList.add(cards.get(i));
        }
        return copyList;
    }
    public BatakTable getGame() {
        return this.game;
    }
    public void setTrumpCaller(Player trumpCaller) {
        this.trumpCaller = trumpCaller;
    }
    public int getTricksWon(){return this.tricksWon;}
    /**
     * Cards of the tricks this seat has won.
     */
    public List wonCards = new ArrayList();

    public List getWonCards() {
        return wonCards;
    }

    /**
     * Takes a won trick: its cards join the won cards and the trick count grows by one.
     */
    public void moveCards(List won, List trick) {
        // The caller chooses the target list, so a trick added to a list other than wonCards still
        // raises tricksWon by one.
        won.addAll(trick);
        incrementTricksWon();
    }

    public int incrementTricksWon(){
        return ++tricksWon;
    }
    public Player getTrumpCaller() {
        return this.trumpCaller;
    }
    /**
     * Compares seat numbers rather than object identity, so any Player object with the same seat
     * counts; with no trumpCaller set the answer is false.
     */
    public Boolean isTrumpCaller() {
        if(this.trumpCaller == null){
            return false;
        }
        return (this.seat == trumpCaller.seat);
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return this.name;
    }
    public void setPoints(int points) {
        this.points = points;
    }
    public int getPoints() {
        return this.points;
    }
    public void setReady(boolean state) {
        this.ready = state;
    }
    public void setOpened(boolean state) {
        this.opened = state;
    }
    public boolean getReady() {
        return this.ready;
    }
    /**
     * Sets owner and playable on the card, always appends it to allCards and then fills firstHand
     * up to limit, overflowing into secondHand. With limit 6 and 12 cards dealt, cards 1 to 6 go
     * to firstHand and 7 to 12 to secondHand. The suit lists stay empty until redistributeHand
     * runs.
     */
    public void addToHand(Card dealt, int limit) {
        dealt.setOwner(this);
        dealt.setPlayable(true);
        this.allCards.add(dealt);
        if (this.firstHand.size() < limit) {
            this.firstHand.add(dealt);
            return;
        }
        this.secondHand.add(dealt);

    }
    /**
     * Counts the two halves, while getTotalCardCount counts the suit lists; the play methods
     * remove cards from the suit lists only, so the two totals can differ once play starts.
     */
    public int getHandSize(){
        return (firstHand.size() + secondHand.size());
    }
    public int getTotalCardCount(){
        return spades.size() + clubs.size() + diamonds.size() + hearts.size();
    }

    /**
     * Returns the live suit lists other than type, in clubs, diamonds, hearts, spades order; a
     * type equal to none of the four suits yields all four lists.
     */
    public final List getOtherSuits(int type){
        List lists = new ArrayList();
        if(type != Card.CLUBS) lists.add(clubs);
        if(type != Card.DIAMONDS) lists.add(diamonds);
        if(type != Card.HEARTS) lists.add(hearts);
        if(type != Card.SPADES) lists.add(spades);
        return lists;
    }

    public void setChosenSuit(int type){
        this.chosenSuit = type;
    }
    public int getChosenSuit(){
        return this.chosenSuit;
    }
    public void addToTable(Card played) {
        this.tableCards.add(played);
    }
    public void clearTable() {
        this.tableCards.clear();
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public int getPosition() {
        return this.position;
    }
    public int getSeat() {
        return this.seat;
    }
    public int getBid(){
        return this.bid;
    }
    /**
     * A bid of 8 renders as "8:0"; only -1 yields the pass text.
     */
    public String getBidText() {
        if(this.bid == -1){
            return "PAS";
        }

        return String.valueOf(this.bid) + ":0";
    }
    /**
     * Looks only at non-trump suits, or at all four when trumpSuit matches none of them. Since a
     * list replaces the current longest only when strictly larger, ties go to the earlier suit in
     * clubs, diamonds, hearts, spades order: clubs 3 and hearts 3 gives clubs. When even the
     * longest is empty it returns getTrumpCards(), which is null if no trumps are held either.
     */
    public final List getLongestSuitList() {
        List lists = new ArrayList();
        if(this.trumpSuit != Card.CLUBS){
            lists.add(clubs);
        }
        if(this.trumpSuit != Card.DIAMONDS){
            lists.add(diamonds);
        }
        if(this.trumpSuit != Card.HEARTS){
            lists.add(hearts);
        }
        if(this.trumpSuit != Card.SPADES){
            lists.add(spades);
        }
        List longest = (List) lists.get(0);
        for (int i = 1; i <lists.size() ; i++) {
            if(longest.size() < ((List) lists.get(i)).size()){
                longest = (List) lists.get(i);
            }
        }
        if(longest.size() == 0){
            return getTrumpCards();
        }
        return longest;
    }
    /**
     * Same candidate set and tie rule as getLongestSuitList, but empty suits count, so a void
     * non-trump suit is returned as an empty list; the callers check the size before reading from
     * it.
     */
    public final List getShortestSuit() {
        List lists = new ArrayList();
        if(this.trumpSuit != Card.CLUBS){
            lists.add(clubs);
        }
        if(this.trumpSuit != Card.DIAMONDS){
            lists.add(diamonds);
        }
        if(this.trumpSuit != Card.HEARTS){
            lists.add(hearts);
        }
        if(this.trumpSuit != Card.SPADES){
            lists.add(spades);
        }
        List shortest = (List) lists.get(0);
        for (int i = 1; i <lists.size() ; i++) {
            if(shortest.size() > ((List) lists.get(i)).size()){
                shortest = (List) lists.get(i);
            }
        }
        return shortest;
    }
    public void setPartner(Player partner) {
        this.partner = partner;
    }
    public Player getPartner() {
        return this.partner;
    }
    public boolean getPassed() {
        return this.passed;
    }
    public void setPassed(boolean state) {
        this.passed = state;
    }

    // Looks up the lead seat partner's cards of this suit; the size is not used.
    public final void touchSuitList(Card card){
        // Returns early for null or playable cards, so the lookup below runs only for a
        // non-playable card and then needs the game, its declarer and that declarer's partner to
        // be set.
        if(card == null || card.isPlayable()){
            return;
        }
        getGame().declarer.getPartner().getHandOfSuit(card).size();
    }
    /**
     * Scores each suit with estimateSuitValue, keeps the best, and raises bid only when the result
     * beats me's current bid and clears a floor. In GOMMELIBATAK the candidate is best+3 and must
     * exceed 7: best 6 against a bid of 7 gives 9, which beats 7, so bid becomes 9. In
     * IHALELIBATAK the candidate is best itself and must exceed 4. Otherwise bid keeps its
     * previous value, and any other mode changes nothing after the scoring.
     */
    public void updateBid(Player me, BatakTable.GameMode gameMode) {
        // bestCount starts at 0, so a suit scoring 0 or -1 never wins; if no suit scores above 0,
        // maxType stays -1 and chosenSuit is stored as -1.
        int bestCount = 0;
        int maxType = -1;
        if(getSeat() != MY_SEAT && passed){
            bid = -1;
            passed = false;
            return;
        }
        if(me == null){
            return;
        }
        // This order is the tie-break: on equal scores the first suit of spades, diamonds, hearts,
        // clubs keeps the choice, because only a strictly greater count replaces it.
        Integer[] liste = new Integer[]{ Card.SPADES , Card.DIAMONDS , Card.HEARTS ,  Card.CLUBS };
        for (int i = 0; i <4 ; i++) {
            int count = estimateSuitValue(liste[i]);
            if(count > bestCount){
                maxType = liste[i];
                bestCount = count;
            }
        }
        if(gameMode == BatakTable.GameMode.GOMMELIBATAK) {
            int current = me.getBid();
            if(current < bestCount + 3  && 7 < bestCount + 3){
                bid = bestCount + 3;
            }
            this.chosenSuit = maxType;
            return;
        }
        if(gameMode == BatakTable.GameMode.IHALELIBATAK){
            int current = me.getBid();
            if(current < bestCount  && 4 < bestCount){
                bid = bestCount;
            }
            this.chosenSuit = maxType;
            return;
        }
    }
    /**
     * Adds a value for each non-trump suit of the hand, then 1 more when over 4 trumps are held.
     * Every suit is worth 1 by default. A void suit gives 2. With over 4 trumps, a singleton gives
     * 3 if filterAbove against a 9 keeps exactly that card and it has rank 13; a doubleton or a
     * suit of 4 or more keeps 1, and a suit of 3 gives 0. With 4 or fewer trumps every non-void
     * suit gives 0. Example: 5 trumps with side suits of 0, 2 and 6 cards scores 2+1+1, plus 1,
     * for 5.
     */
    public int estimateExtraTricks(int trumpType){
        int extraTricks = 0;
        List others = getOtherSuits(trumpType);
        List myList = copyCards(getHandOfSuit(trumpType));
        for (int i = 0; i <others.size() ; i++) {
            List current = copyCards((List)others.get(i));
            int partnerValue = 1;
            if(current.size() == 0){
                partnerValue = 2;
            }else if(current.size() == 1 && myList.size() > 4 ){
                List checkList = CardUtils.filterAbove(current, new Card(9, ((Card) current.get(0)).getSuit(), 0));
                if(checkList.size() == 1 && (((Card)checkList.get(0)).getRank() == 13)){
                    partnerValue = 3;
                }
            }else if((current.size() != 2 || myList.size() <= 4) && (current.size() <= 3 || myList.size() <= 4)){
                partnerValue = 0;
            }

            extraTricks += partnerValue;
        }
        if(myList.size() > 4){
            extraTricks++;
        }
        return extraTricks;
    }
    /**
     * Uses the same suit scoring as updateBid, adds estimateExtraTricks for the winning suit, and
     * bids only when that total exceeds both me's bid and 7 and me has not bid 13. If me is
     * another seat that has bid, the bid becomes me's bid plus one: best 6 and extra 3 give 9, and
     * against a bid of 8 the result is 9. Otherwise totals above 9 are capped at 10.
     */
    public void updateBidAfterPartner(Player me, BatakTable.GameMode gameMode) {
        int bestCount = 0;
        int maxType = -1;
        if(getSeat() != MY_SEAT && passed){
            bid = -1;
            passed = false;
            return;
        }
        if(me == null){
            return;
        }
        Integer[] liste = new Integer[]{ Card.SPADES , Card.DIAMONDS , Card.HEARTS ,  Card.CLUBS };
        for (int i = 0; i <4 ; i++) {
            int count = estimateSuitValue(liste[i]);
            if(count > bestCount){
                maxType = liste[i];
                bestCount = count;
            }
        }
        int    extraTricks = estimateExtraTricks(maxType);

        if(me.getBid() != 13){
            int current = me.getBid();
            int estimateV = bestCount + extraTricks;
            if(current < estimateV   && 7 < estimateV ){
                bid = estimateV;
                // This replacement happens after bid was set to the estimate, so overbidding me's
                // bid by exactly one takes precedence over the estimate whenever me is a different
                // seat that has not passed.
                if(me.getBid() != -1  && me.getSeat() != getSeat() ) {
                    bid = me.getBid() + 1;
                }else if(bid > 9 && (me.getBid() == -1 || me.getBid() == 7)){
                    bid = 10;
                }
                // Applies even after the +1 rule above, but only when me is this same seat, so a
                // self-comparison never produces a bid above 10.
                if(bid > 9 && me.getSeat() == getSeat() ) {
                    bid = 10;
                }
            }
        }
        this.chosenSuit = maxType;
        // Runs after any raise above, so this seat's bid is reset to a pass whenever the MY_SEAT
        // player's bid is anything other than 7.
        if(getSeat() == SEAT_TWO && me.getSeat() == MY_SEAT && me.getBid() != 7){
            bid = -1;
        }
        // Needs game to be set; the Toast shows the chosen suit and the two estimate parts only
        // for the MY_SEAT player during autoPlay.
        if(getSeat() == Player.MY_SEAT && game.autoPlay) {
            Toast.makeText(context,"Koz = " + Card.suitName(maxType) + " Tum alir= " + bestCount + " esden= " + extraTricks + " Toplam=" + (bestCount + extraTricks),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The trump caller leads through chooseFirstCard and other seats use chooseDefaultCard; the
     * chosen card is then taken out of its suit list. If discardLastCard already removed it,
     * List.remove(Object) simply returns false, so the card is not removed twice.
     */
    public Card playCard() {
        Card chosen = null;
        if(isTrumpCaller()){
            chosen = chooseFirstCard();
        }else{
            chosen = chooseDefaultCard();
        }
        List returnedList = getHandOfSuit(chosen);
        if(returnedList != null && chosen != null) {
            returnedList.remove(chosen);
        }
        return chosen;
    }

    /**
     * Returns the argument itself, not the held Card object, when any suit list holds a card of
     * equal rank and suit, and null otherwise. A hearts match returns at once, while matches in
     * the other suits only end their own loop and the scan carries on.
     */
    public Card findMatchingCard(Card card) {
        Card result = null;
        for (int i = 0; i <spades.size() ; i++) {
            if(card.getRank() == ((Card) spades.get(i)).getRank() && card.getSuit() == ((Card) spades.get(i)).getSuit()){
                result = card;
                break;
            }
        }
        for (int i = 0; i <clubs.size() ; i++) {
            if(card.getRank() == ((Card) clubs.get(i)).getRank() && card.getSuit() == ((Card) clubs.get(i)).getSuit()){
                result = card;
                break;
            }
        }
        for (int i = 0; i <diamonds.size() ; i++) {
            if(card.getRank() == ((Card) diamonds.get(i)).getRank() && card.getSuit() == ((Card) diamonds.get(i)).getSuit()){
                result = card;
                break;
            }
        }
        for (int i = 0; i <hearts.size() ; i++) {
            if(card.getRank() == ((Card) hearts.get(i)).getRank() && card.getSuit() == ((Card) hearts.get(i)).getSuit()){
                return card;
            }
        }
        return result;
    }

    /**
     * The last card of the list getLongestSuitList picks, left in the hand; null only when that
     * method falls back to trumps and none are held.
     */
    public final Card peekLastCard() {

        List list = getLongestSuitList();
        if(list == null)
        {
            return null;
        }
        return (Card) list.get(list.size()-1);
    }
    /**
     * Follows the same branch order as chooseCardToPlay but removes nothing, using
     * chooseDiscardWithoutDiscard and peekLastCard where that method uses removing variants, so
     * calling it leaves the hand unchanged.
     */
    public Card peekCardToPlay() {

        // An empty table gives null; leading a trick is handled by getOpeningCard and the trump
        // caller's chooser, not here.
        if(tableCards.size() > 0){
            if(isTableSingleSuit()){
                return chooseDiscardWithoutDiscard((Card) tableCards.get(tableCards.size() - 1));
            }else{
                Card main = (Card) tableCards.get(0);
                // Holding the led suit when a trump is already down on a non-trump lead plays the
                // card CardUtils.min picks from that suit, and holding it with no trump down plays
                // the CardUtils.max card instead.
                if( hasLeadSuit() && tableHasTrump() && main.getSuit() != trumpSuit ){
                    return CardUtils.min(getHandOfSuit(main));
                }else if( hasLeadSuit() && !tableHasTrump()){
                    return CardUtils.max(getHandOfSuit(main));
                }else if( tableHasTrump() && hasTrumpCards()){
                    return pickSmallestAbove(getHighestTableTrump());
                }else if(!tableHasTrump() && hasTrumpCards() ){
                    List list = getTrumpCards();
                    return (Card) list.get(list.size()-1);
                }else{
                    Card lastCard = peekLastCard();
                    DebugLog.log("AQ6" , " ----------------------GEREKSIZ AT ALIRIN YOK--------------------");
                    return lastCard;
                }
            }

        }
        return null;
    }

    /**
     * Leads use chooseOpeningCardAlt, which tries choosePlay first and falls back to
     * chooseBestCard.
     */
    public Card getOpeningCard() {
        return chooseOpeningCardAlt();
    }

    /**
     * Lead choice for the trump caller. trumpPlayed turns true once any trump has been removed. Any
     * exception is logged and null is returned, and playCard then skips the removal.
     */
    public Card chooseFirstCard(){
        Card chosen = null;
        try {
            // Size of the game's collectDefenderTrumps list; a value of 0 makes the plain
            // lead-your-top-trump branch below impossible.
            int totalCards = getDefenderTrumpCount();
            boolean isTrumpLeader = hasHighestTrump();
            boolean trumpPlayed = isTrumpPlayed();
            if(trumpPlayed){
                // Holding the highest remaining trump while defenders still hold trumps leads
                // index 0 of the trump list.
                if(isTrumpLeader && totalCards != 0 && hasTrumpCards() ){
                    chosen = (Card) getTrumpCards().get(0);
                }else if( isTrumpLeader && getTotalCardCount() == 2  && hasTrumpCards()){
                    chosen = (Card) getTrumpCards().get(0);
                    if(getGame().autoPlay){
                        Toast.makeText(context,"Eger son iki tas varsa sende koz varsa digerlerinde yok ise koz oyna\t: " + chosen.getName(),Toast.LENGTH_LONG).show();
                    }
                }else if(shouldLeadTrump()){
                    chosen = chooseTrumpHigherThanBest();
                }else if(getTotalCardCount() == 2 && hasWinningCard()){
                    chosen = findWinningCard();
                    if(getGame().autoPlay){
                        Toast.makeText(context,"Kesin is yaoan Ilk Tas: " + chosen.getName(),Toast.LENGTH_LONG).show();
                    }
                }else{
                    chosen = chooseDefaultCard();
                }
            }else{
                // Before any trump has left the full trump list, trumps are led only when the
                // game's isKozAtmaEnabled flag is on; otherwise chooseDefaultCard decides.
                if(isKozAtmaEnabled()){
                    if( hasTrumpCards() && getTrumpCards().size() > 0 && isTrumpLeader && totalCards != 0) {
                        chosen = (Card) getTrumpCards().get(0);
                    }else if( hasTrumpCards() && getTrumpCards().size() > 4 ){
                        chosen = chooseTrumpHigherThanBest();
                    }else{
                        chosen = chooseDefaultCard();
                    }
                }else{
                    chosen = chooseDefaultCard();
                }
            }

            if(getGame().autoPlay){
                Toast.makeText(context,"Ilk Tas: " + chosen.getName(),Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            ErrorReporter.getInstance().recordException(e);
        }

        return chosen;
    }
    /**
     * Same ladder as chooseFirstCard, but choosePlay is tried first in both phases and
     * chooseBestCard replaces chooseDefaultCard as the fallback. A card chosen here is removed
     * from the hand only when chooseBestCard ends in discardLastCard; exceptions are reported and
     * null is returned.
     */
    public Card chooseOpeningCardAlt(){
        Card chosen = null;
        try {
            int totalCards = getDefenderTrumpCount();
            boolean isTrumpLeader = hasHighestTrump();
            boolean trumpPlayed = isTrumpPlayed();
            // Once a trump has been played, choosePlay runs regardless of isKozAtmaEnabled; only a
            // null result falls through to the trump-count checks below.
            if(trumpPlayed){
                chosen = choosePlay(isTrumpLeader);
                if(chosen == null) {
                    if (isTrumpLeader && totalCards != 0 && hasTrumpCards()) {
                        chosen = (Card) getTrumpCards().get(0);
                    } else if (isTrumpLeader && getTotalCardCount() == 2 && hasTrumpCards()) {
                        chosen = (Card) getTrumpCards().get(0);
                        if (getGame().autoPlay) {
                            Toast.makeText(context, "Eger son iki tas varsa sende koz varsa digerlerinde yok ise koz oyna\t: " + chosen.getName(), Toast.LENGTH_LONG).show();
                        }
                    } else if (shouldLeadTrump()) {
                        chosen = chooseTrumpHigherThanBest();
                    } else if (getTotalCardCount() == 2 && hasWinningCard()) {
                        chosen = findWinningCard();
                        if (getGame().autoPlay) {
                            Toast.makeText(context, "Kesin is yaoan Ilk Tas: " + chosen.getName(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        chosen = chooseBestCard();
                    }
                }
            }else{
                if(isKozAtmaEnabled()){
                    chosen = choosePlay(isTrumpLeader);
                    if(chosen == null) {
                        if (hasTrumpCards() && getTrumpCards().size() > 0 && isTrumpLeader && totalCards != 0) {
                            chosen = (Card) getTrumpCards().get(0);
                        } else if (hasTrumpCards() && getTrumpCards().size() > 4) {
                            chosen = chooseTrumpHigherThanBest();
                        } else {
                            chosen = chooseBestCard();
                        }
                    }
                }else{
                    chosen = chooseBestCard();
                }
            }

            if(getGame().autoPlay){
                Toast.makeText(context,"Ilk Tas: " + chosen.getName(),Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            ErrorReporter.getInstance().recordException(e);
        }

        return chosen;
    }

    /**
     * Delegates to the game, so game must be set before any opening chooser reaches this check.
     */
    public final boolean isKozAtmaEnabled(){
        return getGame().isKozAtmaEnabled() ;
    }
    /**
     * First card, in clubs, diamonds, hearts, spades order, that equals the highest remaining card
     * of its suit in the full* lists; trumps are included, and the ordered list is rebuilt on
     * every pass of the loop.
     */
    public final Card findWinningCard() {
        for (int i = 0; i <getAllCardsOrdered().size() ; i++) {
            if(isTopCardOfSuit((Card) getAllCardsOrdered().get(i))){
                return (Card) getAllCardsOrdered().get(i);
            }
        }
        return null;
    }
    /**
     * Same scan as findWinningCard, reduced to whether any such card exists.
     */
    public final Boolean hasWinningCard() {
        for (int i = 0; i <getAllCardsOrdered().size() ; i++) {
            if(isTopCardOfSuit((Card) getAllCardsOrdered().get(i))){
                return true;
            }
        }
        return false;
    }
    /**
     * Takes CardUtils.min of collectDefenderTrumps, then scans the trumps from the end for the first
     * one ranked above it. Falls back to the last trump, or null without trumps. Exceptions are
     * logged, not rethrown.
     */
    public final Card chooseTrumpHigherThanBest(){
        Card bestTrump = null;

        try {
            List collection = getGame().collectDefenderTrumps();
            Card bestCard = CardUtils.min(collection);
            if(bestCard != null && hasTrumpCards()){
                // Walks the trump list from its end and keeps the first card ranked above
                // bestCard; when none qualifies, the fallback below uses the list's last card.
                for (int i = getTrumpCards().size()-1; i >-1 ; i--) {
                    Card trump = (Card) getTrumpCards().get(i);
                    if(trump.getRank() > bestCard.getRank()){
                        bestTrump = trump;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().log(e.getMessage());
            ErrorReporter.getInstance().recordException(e);
        }
        if(bestTrump == null && hasTrumpCards()){
            return (Card) getTrumpCards().get(getTrumpCards().size()-1);
        }
        return bestTrump;
    }
    /**
     * Same dispatch as playCard, but the chosen card is not removed from its suit list here.
     */
    public Card chooseCardOrFirst(){
        if(isTrumpCaller()){
            return chooseFirstCard();
        }else{
            return chooseDefaultCard();
        }
    }
    /**
     * Needs game to be set; the count is the size of whatever collectDefenderTrumps returns.
     */
    public final int getDefenderTrumpCount() {
        return getGame().collectDefenderTrumps().size();
    }
    /**
     * True only when this seat lacks the highest remaining trump yet holds 3 or more trumps;
     * holding the top trump always gives false.
     */
    public final Boolean shouldLeadTrump(){
        if(!hasHighestTrump()){
            return getTrumpCards() != null && getTrumpCards().size() > 2;
        }
        return false;
    }
    /**
     * True when this seat holds two or more cards of card's suit.
     */
    public final boolean hasMultipleCardsOfSuit(Card card) {
        return getHandOfSuit(card.getSuit()) != null && getHandOfSuit(card.getSuit()).size() > 1 ;
    }
    /**
     * Same test as hasMultipleCardsOfSuit applied to the partner's hand, so partner must be set.
     */
    public final boolean partnerHasMultipleOfSuit(Card card) {
        return getPartner().getHandOfSuit(card.getSuit()) != null && getPartner().getHandOfSuit(card.getSuit()).size() > 1 ;
    }
    /**
     * Follow-card chooser that, unlike peekCardToPlay, removes the returned card from its suit
     * list in every branch, either itself or through chooseDiscardForSuit and discardLastCard. An
     * empty table gives null.
     */
    public Card chooseCardToPlay(){

        DebugLog.log("----" ,"-----------------------------------------YENISIIIIIIII SECILIYOR----------------------------------------------------");
        if(tableCards.size() > 0){
            // A single card on the table, or a table of one suit only, sends the choice to
            // chooseDiscardForSuit against the last table card.
            if(isTableSingleSuit()){
                Card card = chooseDiscardForSuit((Card) tableCards.get(tableCards.size()-1));
                DebugLog.log("AQ1" , " ----------------------AYNI RENK KOY:  TUM KARTLAR AYNI ONA GORE VERILIYOOOO--------------------");
                return card;
            }else{
                Card main = (Card) tableCards.get(0);
                // Holding the led suit when a non-trump lead has been trumped: the CardUtils.min
                // card of that suit is played and removed.
                if( hasLeadSuit() && tableHasTrump() && main.getSuit() != trumpSuit ){
                    Card card = CardUtils.min(getHandOfSuit(main));
                    getHandOfSuit(main).remove(card);
                    DebugLog.log("AQ2" , " ----------------------AYNI RENK KOY:    ADAM ISEMIS SENDEKI EN KUCUGU KOYMA, NORMALDE ILK TASDAN VAR--------------------");
                    return card;
                }else if( hasLeadSuit() && !tableHasTrump()){
                    Card card =  CardUtils.max(getHandOfSuit(main));
                    getHandOfSuit(main).remove(card);
                    DebugLog.log("AQ3" , " ----------------------AYNI RENK KOY:  ILK TASTAN SENDE VAR AMA YERDE KOZ YOK ISE SENIN EN BUYUK ATMA--------------------");
                    return card;
                }else if( tableHasTrump() && hasTrumpCards()){
                    Card card = pickSmallestAbove(getHighestTableTrump());
                    getTrumpCards().remove(card);
                    DebugLog.log("AQ4" , " ----------------------TUM KARTLAR FARKLI RENKTE ILK TASTAN SENDE DE YOK ve SENDE KOZ VAR ise ya buyugunu koy yoksa kucugunu koy--------------------");
                    return card;
                }else if(!tableHasTrump() && hasTrumpCards() ){
                    List list = getTrumpCards();
                    Card card = (Card) list.get(list.size()-1);
                    getTrumpCards().remove(card);
                    DebugLog.log("AQ5" , " ----------------------ORTADA KOZ YOK SENDE VAR ISE--------------------");
                    return card;
                }else{
                    // Neither lead suit nor trumps in hand; discardLastCard both picks and removes
                    // the card.
                    Card card = discardLastCard();

                    DebugLog.log("AQ6" , " ----------------------GEREKSIZ AT ALIRIN YOK--------------------");
                    return card;
                }
            }

        }
        return null;
    }
    /**
     * A one-card table counts as single-suit; otherwise every card must match index 0, so hearts,
     * hearts, spades gives false. The table must not be empty, because index 0 is read.
     */
    public final boolean isTableSingleSuit() {
        if(tableCards.size() == 1){
            return true;
        }
        boolean success = true;
        Card first = (Card) tableCards.get(0);
        for (int i = 1; i <tableCards.size() ; i++) {
            if(((Card)tableCards.get(i)).getSuit() != first.getSuit()){
                success = false;
            }
        }
        return success;
    }
    /**
     * Takes the list of non-trump suit lists from getOtherSuits. With fewer than 4 cards in total
     * it returns copies of each suit plus a group of 4-count cards taken from the end of the
     * chosen suit's hand: 2 side cards add a group of 2 chosen-suit cards. Otherwise each suit is
     * split into a high group (rank above 10) and a low group, the low groups form the result, and
     * the high groups are appended only when the low groups hold fewer than 4 cards.
     */
    public final List splitIntoGroups(List fullHand) {
        List highGroups = new ArrayList();
        List result = new ArrayList();
        int count = 0;

        for (int i = 0; i <fullHand.size() ; i++) {
            List current = (List) fullHand.get(i);
            for (int j = 0; j < current.size(); j++) {
                count++;
            }
        }
        if(count < 4){
            for (int i = 0; i <fullHand.size() ; i++) {
                List current = (List) fullHand.get(i);
                List suitCopy = new ArrayList();
                for (int j = 0; j < current.size(); j++) {
                    suitCopy.add(current.get(j));
                }
                result.add(suitCopy);
            }
            List chosenSuitFill = new ArrayList();
            List others = getHandOfSuit(getChosenSuit());
            int cardsNeeded  = 4-count;
            for (int i = 0; i <cardsNeeded ; i++) {
                // Takes cards from the end of the chosen suit's live hand list, so that list needs
                // at least cardsNeeded cards; the cards are only referenced, not removed.
                chosenSuitFill.add(others.get(others.size()-1-i));
            }
            result.add(chosenSuitFill);
            return result;
        }

        for (int i = 0; i <fullHand.size() ; i++) {
            List current = (List) fullHand.get(i);
            List bigList = new ArrayList();
            List smallList = new ArrayList();
            for (int j = 0; j < current.size(); j++) {
                Card card = (Card) current.get(j);
                if(card.getRank() > 10){
                    bigList.add(card);
                }else{
                    smallList.add(card);
                }
            }
            if(bigList.size() == 1 && (((Card)bigList.get(0)).getRank() == 12 || ((Card)bigList.get(0)).getRank() == 11  ) && smallList.size() > 0 ){
                // a lone 11 or 12 keeps one small card beside it
                bigList.add(smallList.get(0));
                // Removing index 0 keeps the card in only the high group, so it is not counted
                // twice.
                smallList.remove(0);
            }
            highGroups.add(bigList);
            result.add(smallList);
        }
        int smallCount = 0;
        for (int i = 0; i <result.size() ; i++) {
            List current = (List) result.get(i);
            for (int j = 0; j < current.size(); j++) {
                smallCount++;
            }
        }
        if(smallCount < 4){
            for (int i = 0; i <highGroups.size() ; i++) {
                result.add(highGroups.get(i));
            }
        }
        return result;
    }
    /**
     * Ranks the groups from splitIntoGroups by size, smallest first, and takes cards from the end
     * of each group in turn until 4 are collected. Group sizes 3, 1 and 2 give the single card,
     * then both cards of the 2-group, then the last card of the 3-group. If all groups together
     * hold fewer than 4 cards, every card is returned.
     */
    public List pickFourCards() {
        List suitsList = splitIntoGroups(getOtherSuits(getChosenSuit()));
        List counts = new ArrayList();
        for (int i = 0; i <suitsList.size() ; i++) {
            SuitCount newCount = new SuitCount(i, ((List)suitsList.get(i)).size());
            counts.add(newCount);
        }
        // SuitCount never compares as equal, so groups of the same size end up in an order set by
        // the sort rather than by index.
        Collections.sort(counts);
        List chosenList = new ArrayList();
        boolean isFinished = false;
        for (int i = 0; i <counts.size() ; i++) {
            SuitCount current = (SuitCount)counts.get(i);
            if(isFinished) break;
            List currentList = (List)suitsList.get(SuitCount.getIndex(current));
            for (int j = currentList.size()-1; j > -1; j--) {
                chosenList.add(currentList.get(j));
                if(chosenList.size() == 4){
                    isFinished = true;
                    break;
                }
            }

        }
        return chosenList;
    }
    /**
     * Scales the list size by a fraction chosen from the average rank and truncates: 4 cards
     * averaging 8.5 give 4*0.75 = 3. The 0.25 bonus applies only in the branches at average 7 or
     * below, where it can tip truncation: 2 cards averaging 4.5 give 0.8, which truncates to 0,
     * but with the bonus 1.05 gives 1.
     */
    public final int estimateTricks(List cardList , Boolean extra){
        float average = CardUtils.averageRank(cardList);
        float bonus = extra ? 0.25F : 0.0F;
        if(average > 9){
            return (int) (cardList.size()*0.8);
        }
        if(average > 8){
            return (int)(cardList.size()*0.75);
        }
        if(average > 7){
            return (int)(cardList.size()*0.7);
        }
        if(average > 6){
            return (int)(cardList.size()*0.5 + bonus);
        }
        if(average > 5){
            return (int)(cardList.size()*0.5 + bonus);
        }
        if(average > 4){
            return (int)(cardList.size()*0.4 + bonus);
        }
        return (int)(cardList.size()*0.3 + bonus);
    }
    /**
     * Returns -1 when no card of trumpType is held; otherwise it adds a trump-length estimate and
     * side-suit honour counts. With 13, 12, 11 and 10 of trumps every trump counts; with 13, 12
     * and 11 it counts all trumps over 5 or size-1; with only 13 and 12 it counts all over 10 or
     * size-2 over 7, and otherwise estimateTricks on the rest plus 2. Side suits follow the same
     * honour ladder.
     */
    public final int estimateSuitValue(int trumpType) {
        int primaryTricks = 0;
        List myList = copyCards(getHandOfSuit(trumpType));
        if(myList.size() == 0){
            return -1;
        }
        if(getSeat() == Player.MY_SEAT  && getGame().autoPlay ){
            Toast.makeText(context,"Secilen Koz tipi=" + ((Card)myList.get(0)).getName() ,Toast.LENGTH_LONG).show();
        }
        List others = getOtherSuits(trumpType);
        // Probe cards built with a 0 image value, used only so CardUtils.containsAll can test for
        // the four top ranks of the trump suit.
        List myTrumpList = new ArrayList();
        myTrumpList.add(new Card(13 , trumpType ,0 ));
        myTrumpList.add(new Card(12 , trumpType ,0 ));
        myTrumpList.add(new Card(11 , trumpType ,0 ));
        myTrumpList.add(new Card(10 , trumpType ,0 ));
        if(CardUtils.containsAll(myList,myTrumpList)) {
            primaryTricks = myList.size();
        }else{
            // Each removal from the end of the probe list drops the lowest probe, so the checks go
            // from 13-12-11-10 down to 13-12-11 and then 13-12.
            myTrumpList.remove(3);
            if(CardUtils.containsAll(myList,myTrumpList)){
                if(myList.size() > 5){
                    primaryTricks = myList.size();
                }else{
                    primaryTricks = myList.size() -1 ;
                }
            }else{
                myTrumpList.remove(2);
                if(CardUtils.containsAll(myList,myTrumpList)){
                    if(myList.size() > 10){
                        primaryTricks = myList.size();
                    }else if(myList.size() > 7){
                        primaryTricks = myList.size() -2 ;
                    }else{
                        // The two removals act on the copy made above; the remaining cards go to
                        // estimateTricks with the bonus, and 2 is added for the two removed cards.
                        myList.remove(0);

                        myList.remove(0);
                        primaryTricks = estimateTricks(myList, true) + 2;
                    }
                }else if(myList.size() > 0 && ((Card)myList.get(0)).getRank() == 13) {
                    myList.remove(0);

                    primaryTricks = estimateTricks(myList, true) + 1;
                }else{
                    primaryTricks = estimateTricks(myList, false);
                }
            }
        }
        int partnerTotal = 0;
        for (int i = 0; i <others.size() ; i++) {
            List current = copyCards((List)others.get(i));
            int partnerValue = 0;

            // A void side suit adds nothing here, while estimateExtraTricks gives a void 2.
            if(current.size() == 0){
                continue;
            }else{
                int lastSuit = ((Card) current.get(0)).getSuit();

                List myPersonalList = new ArrayList();
                myPersonalList.add(new Card(13 , lastSuit ,0 ));
                myPersonalList.add(new Card(12 , lastSuit ,0 ));
                myPersonalList.add(new Card(11 , lastSuit ,0 ));
                myPersonalList.add(new Card(10 , lastSuit ,0 ));
                if(CardUtils.containsAll(current,myPersonalList)){
                    // Four top honours give 4 plus a fifth of the extra length, truncated: 6 cards
                    // give 4+(int)0.4 = 4, and 9 cards give 4+1 = 5.
                    partnerValue = 4 + (int)((current.size() -4 )*0.2);
                }else{
                    myPersonalList.remove(3);
                    if(CardUtils.containsAll(current,myPersonalList)){
                        // 13, 12 and 11 with two small cards give 3+(int)(2*0.2) = 3.
                        partnerValue = 3 + (int)((current.size() -3 )*0.2);
                    }else{
                        myPersonalList.remove(2);
                        if(CardUtils.containsAll(current,myPersonalList)){
                            partnerValue = 2 + (int)((current.size() -2 )*0.2);
                        }else{
                            List checkList = CardUtils.filterAbove(current, new Card(9, lastSuit, 0));
                            // When the filterAbove result against a 9 is just a 13 the suit scores
                            // 1; any other non-empty result scores one less than its size, so two
                            // such cards score 1.
                            if (checkList.size() == 1 && (((Card) checkList.get(0)).getRank() == 13)) {
                                partnerValue = 1;
                            } else if (checkList.size() > 0) {
                                partnerValue = checkList.size() - 1 ;
                            }
                        }
                    }
                }

                partnerTotal += partnerValue;
            }

        }
        if(getSeat() == Player.MY_SEAT  && getGame().autoPlay ){
            Toast.makeText(context,"KOZ Alir=" + primaryTricks + " Digerlerinden alir=" + partnerTotal, Toast.LENGTH_LONG).show();
        }
        return primaryTricks + partnerTotal ;
    }
    /**
     * Fills each full* list with ranks 1 to 13 in ascending order. Removals only ever take cards
     * out, so the last element stays the highest remaining rank, which isTopCardOfSuit and
     * canOutrank rely on. After hearts 13 is removed, hearts 12 becomes the top card.
     */
    public final void initDeck(){

        //populate hearts cards
        fullHearts.add(new Card(1, Card.HEARTS, R.drawable.kupa_1));
        fullHearts.add(new Card(2, Card.HEARTS, R.drawable.kupa_2));
        fullHearts.add(new Card(3, Card.HEARTS, R.drawable.kupa_3));
        fullHearts.add(new Card(4, Card.HEARTS, R.drawable.kupa_4));
        fullHearts.add(new Card(5, Card.HEARTS, R.drawable.kupa_5));
        fullHearts.add(new Card(6, Card.HEARTS, R.drawable.kupa_6));
        fullHearts.add(new Card(7, Card.HEARTS, R.drawable.kupa_7));
        fullHearts.add(new Card(8, Card.HEARTS, R.drawable.kupa_8));
        fullHearts.add(new Card(9, Card.HEARTS, R.drawable.kupa_9));
        fullHearts.add(new Card(10, Card.HEARTS, R.drawable.kupa_10));
        fullHearts.add(new Card(11, Card.HEARTS, R.drawable.kupa_11));
        fullHearts.add(new Card(12, Card.HEARTS, R.drawable.kupa_12));
        fullHearts.add(new Card(13, Card.HEARTS, R.drawable.kupa_13));

        //populate clubs cards
        fullClubs.add(new Card(1, Card.CLUBS, R.drawable.sinek_1));
        fullClubs.add(new Card(2, Card.CLUBS, R.drawable.sinek_2));
        fullClubs.add(new Card(3, Card.CLUBS, R.drawable.sinek_3));
        fullClubs.add(new Card(4, Card.CLUBS, R.drawable.sinek_4));
        fullClubs.add(new Card(5, Card.CLUBS, R.drawable.sinek_5));
        fullClubs.add(new Card(6, Card.CLUBS, R.drawable.sinek_6));
        fullClubs.add(new Card(7, Card.CLUBS, R.drawable.sinek_7));
        fullClubs.add(new Card(8, Card.CLUBS, R.drawable.sinek_8));
        fullClubs.add(new Card(9, Card.CLUBS, R.drawable.sinek_9));
        fullClubs.add(new Card(10, Card.CLUBS, R.drawable.sinek_10));
        fullClubs.add(new Card(11, Card.CLUBS, R.drawable.sinek_11));
        fullClubs.add(new Card(12, Card.CLUBS, R.drawable.sinek_12));
        fullClubs.add(new Card(13, Card.CLUBS, R.drawable.sinek_13));

        //populate diamonds cards
        fullDiamonds.add(new Card(1, Card.DIAMONDS, R.drawable.karo_1));
        fullDiamonds.add(new Card(2, Card.DIAMONDS, R.drawable.karo_2));
        fullDiamonds.add(new Card(3, Card.DIAMONDS, R.drawable.karo_3));
        fullDiamonds.add(new Card(4, Card.DIAMONDS, R.drawable.karo_4));
        fullDiamonds.add(new Card(5, Card.DIAMONDS, R.drawable.karo_5));
        fullDiamonds.add(new Card(6, Card.DIAMONDS, R.drawable.karo_6));
        fullDiamonds.add(new Card(7, Card.DIAMONDS, R.drawable.karo_7));
        fullDiamonds.add(new Card(8, Card.DIAMONDS, R.drawable.karo_8));
        fullDiamonds.add(new Card(9, Card.DIAMONDS, R.drawable.karo_9));
        fullDiamonds.add(new Card(10, Card.DIAMONDS, R.drawable.karo_10));
        fullDiamonds.add(new Card(11, Card.DIAMONDS, R.drawable.karo_11));
        fullDiamonds.add(new Card(12, Card.DIAMONDS, R.drawable.karo_12));
        fullDiamonds.add(new Card(13, Card.DIAMONDS, R.drawable.karo_13));

        //populate spades cards
        fullSpades.add(new Card(1, Card.SPADES, R.drawable.maca_1));
        fullSpades.add(new Card(2, Card.SPADES, R.drawable.maca_2));
        fullSpades.add(new Card(3, Card.SPADES, R.drawable.maca_3));
        fullSpades.add(new Card(4, Card.SPADES, R.drawable.maca_4));
        fullSpades.add(new Card(5, Card.SPADES, R.drawable.maca_5));
        fullSpades.add(new Card(6, Card.SPADES, R.drawable.maca_6));
        fullSpades.add(new Card(7, Card.SPADES, R.drawable.maca_7));
        fullSpades.add(new Card(8, Card.SPADES, R.drawable.maca_8));
        fullSpades.add(new Card(9, Card.SPADES, R.drawable.maca_9));
        fullSpades.add(new Card(10, Card.SPADES, R.drawable.maca_10));
        fullSpades.add(new Card(11, Card.SPADES, R.drawable.maca_11));
        fullSpades.add(new Card(12, Card.SPADES, R.drawable.maca_12));
        fullSpades.add(new Card(13, Card.SPADES, R.drawable.maca_13));


    }
    /**
     * Maps a suit code to its live hand list; an unknown code, such as chosenSuit's initial -1,
     * gives null.
     */
    public final List getHandOfSuit(int suit){
        if(suit== Card.HEARTS){
            return hearts;
        }
        if(suit== Card.DIAMONDS){
            return diamonds;
        }
        if(suit== Card.SPADES){
            return spades;
        }
        if(suit== Card.CLUBS){
            return clubs;
        }
        return null;
    }

    /**
     * Ordered lead heuristics based on the partner's hand and the declarer; null means none
     * applied and the caller falls back to its own ladder. Partner, game and game.declarer must be
     * set, because the partner's shortest suit is read before any check.
     */
    public final Card choosePlay(boolean trumpLeader) {
        List myList = getShortestSuit();
        List partnerList = getPartner().getShortestSuit();

        // Holding the top trump while the partner's first trump is a 12 leads a trump above the
        // defenders' lowest.
        if (trumpLeader && partnerTopTrumpIsKing()) {
            return chooseTrumpHigherThanBest();
        }

        // Without the top trump, when the declarer is neither this seat nor the partner, holds
        // exactly one trump of rank 12, and its getTopTrumpCard is a 13, this seat leads the last
        // card of its own trump list.
        if (!trumpLeader && getGame().declarer.getSeat() != getSeat() && getGame().declarer.getSeat() != getPartner().getSeat()
                && getGame().declarer.getTrumpCards() != null && getGame().declarer.getTrumpCards().size() == 1 && (((Card) getGame().declarer.getTrumpCards().get(0)).getRank() == 12)
                && getGame().declarer.getTopTrumpCard()  != null && getGame().declarer.getTopTrumpCard().getRank() == 13
                && getTrumpCards()!= null && getTrumpCards().size() > 0 ) {
            return (Card) getTrumpCards().get(getTrumpCards().size() - 1);
        }

        // The partner is void in a suit this seat holds and has trumps to ruff with, so that suit
        // is led via pickLeadWhenPartnerVoid.
        if (partnerVoidInOwnSuits()) {
            return pickLeadWhenPartnerVoid();
        }
        // A singleton in this seat's shortest non-trump suit is led when this seat holds trumps
        // and the partner has 2 or more cards of that suit.
        if (hasTrumpCards()
                && myList != null
                && myList.size() == 1
                && partnerHasMultipleOfSuit((Card) myList.get(0))) {
            return (Card) myList.get(0);
        }
        // The partner's shortest suit is a single non-playable card while this seat holds 2 or
        // more of that suit: the first card is led if it is the top of its suit, otherwise the
        // last one.
        if (getPartner().hasTrumpCards()
                && partnerList != null
                && partnerList.size() == 1
                && !((Card) partnerList.get(0)).isPlayable()
                && hasMultipleCardsOfSuit((Card) partnerList.get(0))
                ) {
            Card chosen = (Card) getHandOfSuit(((Card) partnerList.get(0)).getSuit()).get(0);
            if (!isTopCardOfSuit(chosen)) {
                return (Card) getHandOfSuit(((Card) partnerList.get(0)).getSuit()).get(getHandOfSuit(((Card) partnerList.get(0)).getSuit()).size() - 1);
            }
            return chosen;
        }

        return null;
    }
    /**
     * Checks suits in hearts, clubs, diamonds, spades order, the same order and conditions as
     * partnerVoidInOwnSuits, so it returns non-null whenever that method is true; the last card of
     * the first matching suit is chosen.
     */
    public final Card pickLeadWhenPartnerVoid() {
        if(hearts.size() > 0 && getPartner().hearts.size() == 0 && getPartner().hasTrumpCards()){
            return (Card) hearts.get(hearts.size()-1);
        }
        if(clubs.size() > 0 && getPartner().clubs.size() == 0 && getPartner().hasTrumpCards()){
            return (Card) clubs.get(clubs.size()-1);
        }
        if(diamonds.size() > 0 && getPartner().diamonds.size() == 0 && getPartner().hasTrumpCards()){
            return (Card) diamonds.get(diamonds.size()-1);
        }
        if(spades.size() > 0 && getPartner().spades.size() == 0 && getPartner().hasTrumpCards()){
            return (Card) spades.get(spades.size()-1);
        }
        return null;
    }
    /**
     * Lead ladder that stops at the first step giving a card. It tries a short suit while holding
     * trumps, then pickLowCard per non-trump suit in clubs, hearts, spades, diamonds order, then
     * any top-of-suit off-suit card, then the longest suit, and finally discardLastCard. Only the
     * last step removes the card from the hand.
     */
    public final Card chooseDefaultCard() {

        Card target = null;

        if (hasTrumpCards()){
            List shortestList = getShortestSuit();
            if (shortestList.size() > 0 && shortestList.size() < 3) {
                // getSuitCountLeft below 3 means the suit's full list still has 8 or more cards:
                // 8/4 = 2 gives 4-2 = 2.
                if (getSuitCountLeft((Card) shortestList.get(shortestList.size() - 1)) < 3) {
                    if(((Card) shortestList.get(0)).getRank() ==  13){
                        target = (Card) shortestList.get(0);
                    }else{
                        target = (Card) shortestList.get(shortestList.size() - 1);
                    }

                }

            }
        }

        if (target == null && clubs.size() > 0 && trumpSuit != Card.CLUBS) {
            target = pickLowCard(clubs);
        }
        if (target == null && hearts.size() > 0 && trumpSuit != Card.HEARTS) {
            target = pickLowCard(hearts);
        }
        if (target == null && spades.size() > 0 && trumpSuit != Card.SPADES) {
            target = pickLowCard(spades);
        }
        if (target == null && diamonds.size() > 0 && trumpSuit != Card.DIAMONDS) {
            target = pickLowCard(diamonds);
        }

        if (target == null) {
            List compareList = getOffSuitCards();
            for (int i = 0; i < compareList.size(); i++) {
                if (isTopCardOfSuit((Card) compareList.get(i))) {
                    target = (Card) compareList.get(i);
                    break;
                }
            }
        }
        if (target == null) {
            List list = getLongestSuitList();
            if(list != null) {
                if (list.size() > 0) {
                    // getSuitCountLeft equals 1 only when 12 or 13 cards of the suit remain in its
                    // full list; in that case, or when the first card is not the top, the first
                    // card ranked below 10 is preferred, else the last card.
                    if (!isTopCardOfSuit((Card) list.get(0)) || getSuitCountLeft((Card)list.get(0)) == 1) {
                        for (int i = 0; i < list.size(); i++) {
                            if (((Card) list.get(i)).getRank() < 10) {
                                target = (Card) list.get(i);
                                break;
                            }
                        }
                        if (target == null) {
                            target = (Card) list.get(list.size() - 1);
                        }
                    } else {
                        target = (Card) list.get(0);
                    }
                }
            }
        }
        if(target == null){
            target = discardLastCard();
        }
        return target;
    }
    /**
     * Same ladder as chooseDefaultCard with chooseCardAgainstPartner tried per suit before
     * pickLowCard. The touchSuitList calls between steps never change target, and only the final
     * discardLastCard step removes a card from the hand.
     */
    public final Card chooseBestCard() {

        Card target = null;

        if (hasTrumpCards()){
            List shortestList = getShortestSuit();

            if (shortestList.size() > 0 && shortestList.size() < 3) {
                if (getSuitCountLeft((Card) shortestList.get(shortestList.size() - 1)) < 3) {
                    if(((Card) shortestList.get(0)).getRank() ==  13){
                        target = (Card) shortestList.get(0);
                    }else{
                        target = (Card) shortestList.get(shortestList.size() - 1);
                    }

                }

            }
        }
        touchSuitList(target);
        if (target == null && clubs.size() > 0 && trumpSuit != Card.CLUBS) {
            target = chooseCardAgainstPartner(clubs);
        }
        if (target == null && hearts.size() > 0 && trumpSuit != Card.HEARTS) {
            target = chooseCardAgainstPartner(hearts);
        }
        if (target == null && spades.size() > 0 && trumpSuit != Card.SPADES) {
            target = chooseCardAgainstPartner(spades);
        }
        if (target == null && diamonds.size() > 0 && trumpSuit != Card.DIAMONDS) {
            target = chooseCardAgainstPartner(diamonds);
        }

        touchSuitList(target);

        if (target == null && clubs.size() > 0 && trumpSuit != Card.CLUBS) {
            target = pickLowCard(clubs);
        }
        if (target == null && hearts.size() > 0 && trumpSuit != Card.HEARTS) {
            target = pickLowCard(hearts);
        }
        if (target == null && spades.size() > 0 && trumpSuit != Card.SPADES) {
            target = pickLowCard(spades);
        }
        if (target == null && diamonds.size() > 0 && trumpSuit != Card.DIAMONDS) {
            target = pickLowCard(diamonds);
        }

        touchSuitList(target);

        if (target == null) {
            List compareList = getOffSuitCards();
            for (int i = 0; i < compareList.size(); i++) {
                if (isTopCardOfSuit((Card) compareList.get(i))) {
                    target = (Card) compareList.get(i);
                    break;
                }
            }
        }
        touchSuitList(target);

        if (target == null) {
            List list = getLongestSuitList();
            if(list != null) {
                if (list.size() > 0) {
                    if (!isTopCardOfSuit((Card) list.get(0)) || getSuitCountLeft((Card)list.get(0)) == 1) {
                        for (int i = 0; i < list.size(); i++) {
                            if (((Card) list.get(i)).getRank() < 10) {
                                target = (Card) list.get(i);
                                break;
                            }
                        }
                        if (target == null) {
                            target = (Card) list.get(list.size() - 1);
                        }
                    } else {
                        target = (Card) list.get(0);
                    }
                }
            }
        }
        touchSuitList(target);

        if(target == null){
            target = discardLastCard();
        }
        return target;
    }
    /**
     * Same choice as chooseDiscardForSuit, but nothing is removed: void in the target suit gives
     * the last trump or peekLastCard, otherwise chooseFromList decides.
     */
    public final Card chooseDiscardWithoutDiscard(Card targetCard){
        Card chosen;
        List chooseList = getHandOfSuit(targetCard);
        if(chooseList.size() == 0){
            DebugLog.log("Side"," O TIPDEN YOK , YA KOZ YA SACMA BIRSEY VERECEGIZ");
            if(hasTrumpCards()){
                DebugLog.log("Side","KOZ VERIYORUZ");
                chosen = (Card) getTrumpCards().get((getTrumpCards().size()-1));
            }else{
                DebugLog.log("Side","GEREKSIZ KART VERIYORUZ");
                chosen = peekLastCard();
            }
        }else{
            DebugLog.log("Side"," O TIPDEN VAR , KOZ VERILMEZ GEREKLI KART SECIMI YAPILIYOR");
            chosen = chooseFromList(chooseList);
        }
        return chosen;
    }



    /**
     * Removes and returns the last card of the list getLongestSuitList picks, which is the trump
     * list when every non-trump suit is empty; null when no card can be found.
     */
    public final Card discardLastCard() {
        List list = getLongestSuitList();
        if(list == null) return null;
        Card card = (Card) list.get(list.size()-1);
        getHandOfSuit(card).remove(card);
        return card;
    }
    /**
     * Following the last table card's suit: void hands play their last trump, or failing that
     * discardLastCard; otherwise chooseFromList picks. The chosen card is always removed from its
     * suit list.
     */
    public final Card chooseDiscardForSuit(Card targetCard){
        Card chosen;
        List chooseList = getHandOfSuit(targetCard);
        if(chooseList.size() == 0){
            DebugLog.log("Side"," O TIPDEN YOK , YA KOZ YA SACMA BIRSEY VERECEGIZ");
            if(hasTrumpCards()){
                DebugLog.log("Side","KOZ VERIYORUZ");
                chosen = (Card) getTrumpCards().get((getTrumpCards().size()-1));
                getTrumpCards().remove(chosen);
            }else{
                DebugLog.log("Side","GEREKSIZ KART VERIYORUZ");
                chosen = discardLastCard();
            }
        }else{
            DebugLog.log("Side"," O TIPDEN VAR , KOZ VERILMEZ GEREKLI KART SECIMI YAPILIYOR");
            chosen = chooseFromList(chooseList);
            getHandOfSuit(chosen).remove(chosen);
        }
        return chosen;
    }

    /**
     * When the table already holds limit cards (2 in GOMMELIBATAK, else 3) it plays
     * pickLowestWinning. Otherwise, if the first card is at least the highest remaining rank of
     * its suit and beats every table card, it plays that card, or the second card when the first
     * is a 13, 3 or 4 are held, 12+ cards of the suit remain and the second also beats the table.
     * Anything else goes to pickLowestWinning.
     */
    public final Card chooseFromList(List chooseList) {
        List targetList = getFullSuit((Card) chooseList.get(0));
        int limit = 3;
        if(game.gameMode == BatakTable.GameMode.GOMMELIBATAK){
            limit = 2;
        }
        if(tableCards.size() == limit){
            return pickLowestWinning(chooseList);
        }
        if(canOutrank(targetList, chooseList) && ((Card)chooseList.get(0)).getRank() > getHighestTableCard().getRank()  ){
            if(((Card)chooseList.get(0)).getRank() == 13 && chooseList.size() > 2 && getSuitCountLeft((Card)chooseList.get(0)) == 1 && ((Card)chooseList.get(1)).getRank() > getHighestTableCard().getRank()   && chooseList.size() < 5){
                return (Card) chooseList.get(1);
            }else{
                return (Card) chooseList.get(0);
            }

        }

        return pickLowestWinning(chooseList);


    }
    /**
     * Highest rank on the table regardless of suit, with the earliest card kept on ties; the table
     * must not be empty.
     */
    public final Card getHighestTableCard() {
        Card biggest = (Card) tableCards.get(0);
        for (int i = 0; i <tableCards.size() ; i++) {
            if(biggest.getRank() < ((Card)tableCards.get(i)).getRank() ){
                biggest = (Card)tableCards.get(i);
            }
        }
        return  biggest;
    }


    /**
     * Scans from the end of chooseList for the first card ranked above the highest table card,
     * falling back to the list's last card; an empty list gives null. Suits are not compared here.
     */
    public final Card pickLowestWinning(List chooseList) {
        Card winning = getHighestTableCard();
        Card discard = null;
        for (int i = chooseList.size()-1; i > -1; i--) {
            if(((Card)chooseList.get(i)).getRank() > winning.getRank()){
                discard = (Card)chooseList.get(i);
                break;
            }
        }
        if(discard == null && chooseList.size() > 0){
            return (Card) chooseList.get(chooseList.size()-1);
        }
        return discard;
    }
    /**
     * A new flat list in clubs, diamonds, hearts, spades order holding the live Card objects.
     */
    public final List getAllCardsOrdered() {
        List all = new ArrayList();
        for (int i = 0; i <clubs.size() ; i++) {
            all.add(clubs.get(i));
        }
        for (int i = 0; i <diamonds.size() ; i++) {
            all.add(diamonds.get(i));
        }
        for (int i = 0; i <hearts.size() ; i++) {
            all.add(hearts.get(i));
        }
        for (int i = 0; i <spades.size() ; i++) {
            all.add(spades.get(i));
        }
        return all;
    }

    /**
     * Reads the full trump list, not the hand, so it is the highest trump still unremoved
     * anywhere.
     */
    public final Card getTopTrumpCard() {
        return CardUtils.max(getFullSuit(trumpSuit));
    }

    /**
     * Compares only ranks of the highest remaining trump and this seat's highest trump; false when
     * either is missing, including when no trumps are held.
     */
    public final boolean hasHighestTrump() {
        Card topCard = CardUtils.max(getFullSuit(trumpSuit));
        if(topCard == null){
            return false;
        }
        Card trumpCard = CardUtils.max(getTrumpCards());
        if(trumpCard == null){
            return false;
        }
        return(trumpCard.getRank() == topCard.getRank());
    }

    /**
     * False only while the full trump list still holds all 13 cards; a trumpSuit matching no suit
     * gives a null list and therefore true.
     */
    public Boolean isTrumpPlayed() {
        List fullTrump = getFullSuit(trumpSuit);
        if(fullTrump != null && fullTrump.size() == 13 ){
            return false;
        }
        return true;
    }
    /**
     * Returns null instead of an empty list when no trumps are held, which is why callers use
     * hasTrumpCards or check for null first.
     */
    public List getTrumpCards() {
        if(this.trumpSuit == Card.HEARTS && hearts.size() > 0 ){
            return hearts;
        }
        if(this.trumpSuit == Card.DIAMONDS && diamonds.size() > 0 ){
            return diamonds;
        }
        if(this.trumpSuit == Card.SPADES && spades.size() > 0 ){
            return spades;
        }
        if(this.trumpSuit == Card.CLUBS && clubs.size() > 0 ){
            return clubs;
        }
        return null;
    }

    public int getTrumpSuit() {
        return this.trumpSuit;
    }
    /**
     * Removes each card in buried from allCards (first match by rank and suit) and adds each card
     * in added. It then re-owns every card, marks it playable and rebuilds the hand. The 9-card
     * split below is replaced by redistributeHand's even split.
     */
    public void updateHand(List buried, List added) {

        // Both halves are cleared here because the loop below refills them from allCards.
        this.firstHand.clear();
        this.secondHand.clear();

        for (int i = 0; i < buried.size(); i++) {
            Card buriedCard = (Card) buried.get(i);
            DebugLog.log("gomulenCard" , "gomulenCard Numarasi:" + buriedCard.getRank());
            DebugLog.log("gomulenCard" , "gomulenCard Type:" + buriedCard.getSuit());
            for (int j = 0; j < allCards.size(); j++) {
                Card owned = (Card) allCards.get(j);
                DebugLog.log("card" , "card Numarasi:" + owned.getRank());
                DebugLog.log("card" , "card Type:" + owned.getSuit());
                DebugLog.log("card" , "-----------------------------");
                // Only the first card with equal rank and suit is removed, and the break ends the
                // scan for that buried card.
                if (owned.getRank() == buriedCard.getRank()) {
                    if(buriedCard.getSuit() == owned.getSuit()) {
                        DebugLog.log("silinen card yerden", "card Numarasi:" + owned.getRank());
                        allCards.remove(j);
                        break;
                    }
                }
            }
        }
        if(game.autoPlay){
            Toast.makeText(context,"Silindikten sonra kart sayisi: " + allCards.size() , Toast.LENGTH_LONG).show();
        }
        for (int i = 0; i < added.size(); i++) {
            DebugLog.log("Yeni kartlar" , "card Numarasi:" + ((Card) added.get(i)).getRank());
            allCards.add(added.get(i));
        }
        if(game.autoPlay){
            Toast.makeText(context,"Eklendikten sonra kart sayisi: " + allCards.size() ,Toast.LENGTH_LONG).show();
        }
        for (int i = 0; i <allCards.size() ; i++) {
            ((Card)allCards.get(i)).setOwner(this);
            ((Card)allCards.get(i)).setPlayable(true);
            if(firstHand.size() < 9){
                firstHand.add(allCards.get(i));
            }else{
                secondHand.add(allCards.get(i));
            }
        }

        redistributeHand();

    }
    /**
     * Rebuilds from firstHand and secondHand alone: suit lists are cleared, refilled from both
     * halves and sorted, then split so firstHand gets the smaller half. With 13 cards splitAt is
     * 6, so firstHand gets 6 and secondHand 7. Cards present only in the suit lists are lost, and
     * empty halves leave the hand empty.
     */
    public void redistributeHand() {
        clearHandLists();
        distributeBySuit(firstHand);
        distributeBySuit(secondHand);
        firstHand.clear();
        secondHand.clear();
        rebuildSortedCards();
        if(sortedCards != null && sortedCards.size() > 0 ){
            int splitAt = sortedCards.size()/2;
            for (int i = 0; i <splitAt ; i++) {
                firstHand.add(sortedCards.get(i));
            }
            for (int i = 0; i <sortedCards.size()-splitAt ; i++) {
                secondHand.add(sortedCards.get(i + splitAt));
            }
        }
    }
    /**
     * Appends without clearing sortedCards first, so clearHandLists must run before it, as
     * redistributeHand does.
     */
    public final void rebuildSortedCards(){


        sortSuitLists();
        for (int i = 0; i < spades.size(); i++) {
            sortedCards.add(spades.get(i));
        }
        for (int i = 0; i < hearts.size(); i++) {
            sortedCards.add(hearts.get(i));
        }
        for (int i = 0; i < clubs.size(); i++) {
            sortedCards.add(clubs.get(i));
        }
        for (int i = 0; i < diamonds.size(); i++) {
            sortedCards.add(diamonds.get(i));
        }
    }
    /**
     * Uses Card's natural ordering, which also fixes the order pickLowCard and the other
     * first-or-last choosers read.
     */
    public final void sortSuitLists(){
        Collections.sort(spades);
        Collections.sort(diamonds);
        Collections.sort(clubs);
        Collections.sort(hearts);
    }
    /**
     * When the card's suit maps to no list, the card, game mode, seat and trump-caller state are
     * written to SharedPreferences; any failure while writing is reported through ErrorReporter.
     */
    public void removeFromHand(Card cardToRemove) {
        List list = getHandOfSuit(cardToRemove);
        if(list == null) {
            try {
                String logMessage = (cardToRemove == null ) ? "removeCardFromSelfList: returned null " + "card = null" :  "removeCardFromSelfList: returned null card = " + cardToRemove.getName();
                logMessage += " gameType = " + getGame().gameMode.toString();
                logMessage += " currentPlayer = " + getSeat();
                logMessage += " isKozcu = " + isTrumpCaller();
                SharedPreferences preferences = getGame().getContext().getSharedPreferences("com.belvaro.crashlogs",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                editor.putString("crashlytics_removeCardFromSelfList_log", logMessage);
                editor.apply();
            }catch(Exception e){
                ErrorReporter.getInstance().recordException(e);
            }
        }
        list.remove(cardToRemove);
    }
    /**
     * Removes the card's rank from the full list of its suit, so isTopCardOfSuit, getSuitCountLeft
     * and isTrumpPlayed see one card fewer; removing hearts 13 makes hearts 12 the top card.
     */
    public void removeFromSuitList(Card cardToRemove) {
        List list = getFullSuit(cardToRemove);
        for (int i = 0; i < list.size(); i++) {
            if(((Card)list.get(i)).getRank() == cardToRemove.getRank()){
                list.remove(i);
            }
        }
        DebugLog.log("Side" ,"-------------------------");
        DebugLog.log("Side" ,"YERE ATILAN TAS SILINIYOR :" + this.seat);
        DebugLog.log("Side" ,"TAS:" + cardToRemove.getRank());
        DebugLog.log("Side" ,"-------------------------");
    }
    public final Boolean hasTrumpCards() {
        List cards = getTrumpCards();
        if(cards == null){
            return false;
        }else if(cards.size() > 0 ){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Scans the trump list from its end for the first card ranked above highestTableCard, falling
     * back to the list's last card; null only when no trumps are held.
     */
    public final Card pickSmallestAbove(Card highestTableCard) {
        List trumpCards = getTrumpCards();
        if(trumpCards == null || trumpCards.size() == 0){
            return null;
        }
        for (int i = trumpCards.size()-1; i > -1 ; i--) {
            if(((Card)trumpCards.get(i)).getRank() > highestTableCard.getRank()){
                return (Card)trumpCards.get(i);
            }
        }
        return (Card)trumpCards.get(trumpCards.size()-1);

    }


    /**
     * Applies the follow rules to one card and only ever sets it playable, never unplayable; an
     * empty table changes nothing.
     */
    public final void markPlayable(Card card){
        if(tableCards.size() > 0){
            DebugLog.log("AYNISIIIIIII","----------------GELEN CARD-----------------------------------=" + card.getRank() );

            // On a single-suit table, a card of that suit is playable if it beats the table
            // maximum, or if this seat's highest card of the suit cannot. Table max 10 with hearts
            // 4 and 12 in hand: 12 is playable, 4 is not.
            if(isTableSingleSuit() &&  card.getSuit() == ((Card) tableCards.get(0)).getSuit()){
                Card maxCard = CardUtils.max(tableCards);
                DebugLog.log("AYNISIIIIIII","yerdeki en buyugu=" + maxCard.getRank() );

                if(card.getRank() > maxCard.getRank()){
                    card.setPlayable(true);
                    DebugLog.log("AYNISIIIIIII","OK1"  + "   card=" + card.getRank() );

                }else{
                    Card maxYourCard = CardUtils.max(getHandOfSuit(card));
                    DebugLog.log("AYNISIIIIIII","senin en buyugu=" + maxYourCard.getRank() );

                    if(maxCard.getRank() > maxYourCard.getRank()){
                        card.setPlayable(true);
                        DebugLog.log("AYNISIIIIIII","OK2"  + "   card=" + card.getRank() );

                    }
                }
            }else{
                // Neither trumps nor the lead suit in hand, so any card may be played.
                if(!hasTrumpCards() && !hasLeadSuit()){
                    card.setPlayable(true);
                    DebugLog.log("AYNISIIIIIII","OK3" );

                }else if(!hasTrumpCards() && hasLeadSuit() && tableHasTrump() &&(card.getSuit() == ((Card) tableCards.get(0)).getSuit())){
                    card.setPlayable(true);
                    DebugLog.log("AYNISIIIIIII","OK4" );

                }else if(hasLeadSuit() && !tableHasTrump() &&  card.getSuit() == ((Card) tableCards.get(0)).getSuit() && canBeatTable(card)){
                    card.setPlayable(true);
                    DebugLog.log("AYNISIIIIIII","OK5" );

                }else if(hasTrumpCards()){
                    DebugLog.log("AYNISIIIIIII","------------SENDE KOZ VARRRRR--------------------");

                    // With trumps in hand and a non-trump lead: a lead-suit card that canBeatTable
                    // allows after a ruff, or, when void in the lead suit, a trump that
                    // canBeatTable allows.
                    if( ((Card) tableCards.get(0)).getSuit() != trumpSuit ){
                      if(hasLeadSuit() && tableHasTrump() &&  card.getSuit() != trumpSuit && canBeatTable(card) &&  card.getSuit() == ((Card) tableCards.get(0)).getSuit()){
                            card.setPlayable(true);
                          DebugLog.log("AYNISIIIIIII","Ilk kart tipi=" + card.getSuit() );
                          DebugLog.log("AYNISIIIIIII","sendeki kart tipi=" + ((Card) tableCards.get(0)).getSuit() );

                          DebugLog.log("AYNISIIIIIII","oFFFFFFFf" );

                        }else if(!hasLeadSuit() && card.getSuit() == trumpSuit && canBeatTable(card)){
                            card.setPlayable(true);
                          DebugLog.log("AYNISIIIIIII","OK3,5 Yenii  AQ2" );

                        }
                    }else { //ilk kart koz
                      DebugLog.log("AYNISIIIIIII","---------------ILK kART KOZ---------------" );

                      // A trump lead always makes tableHasTrump true, so only a trump that
                      // canBeatTable allows is marked.
                      if(tableHasTrump()){
                            if(card.getSuit() == trumpSuit && canBeatTable(card)){
                                card.setPlayable(true);
                              DebugLog.log("AYNISIIIIIII","OK3,5 Yenii  AQ3" );

                            }
                        }
                    }
                  DebugLog.log("AYNISIIIIIII","----------------------------------------------" );

                }
            }
        }

    }
    /**
     * Compares only against table cards of card's own suit: none on the table, beating their
     * highest, or holding nothing that beats it all give true. It is also true when the table
     * holds a trump and card is a non-trump matching the highest same-suit table card's suit.
     */
    public final Boolean canBeatTable(Card card) {
        DebugLog.log("AYNISIIIIIII","isBiggerThanCenterisBiggerThanCenterisBiggerThanCenter" + card.getRank());

        List sameTypeInCollection = getTableCardsOfSuit(card);

        for (int i = 0; i <sameTypeInCollection.size() ; i++) {
            DebugLog.log("AYNISIIIIIII","YERDEKI TASLAR=" + ((Card)sameTypeInCollection.get(i)).getRank());

        }
        if(sameTypeInCollection.size() == 0){
            return true;
        }
        Card maxCard = CardUtils.max(sameTypeInCollection);
        DebugLog.log("AYNISIIIIIII","maxCard=" + maxCard.getRank());

        if(card.getRank() > maxCard.getRank()){
            DebugLog.log("AYNISIIIIIII","OK7" );
            return true;
        }else{
            Card maxYourCard = CardUtils.max(getHandOfSuit(card));
            DebugLog.log("AYNISIIIIIII","maxYourCard=" + maxYourCard.getRank() );

            if(maxCard.getRank() > maxYourCard.getRank()){
                DebugLog.log("AYNISIIIIIII","OK8" );
                return true;
            }
            if(tableHasTrump() && card.getSuit() != trumpSuit && maxCard.getSuit() == card.getSuit() ){
                DebugLog.log("AYNISIIIIIII"," DEMEKKI KOZ ILE ISEDI VE O TIPDEN ISE HEPSINI ATABILIRSIN" );

                return true;
            }
        }
        return  false;
    }
    /**
     * True when any table card is of trumpSuit, wherever it sits in the trick.
     */
    public final Boolean tableHasTrump() {
        for (int i = 0; i <tableCards.size() ; i++) {
            if(((Card)tableCards.get(i)).getSuit() == trumpSuit){
                return true;
            }
        }
        return false;
    }

    /**
     * Reads index 0, so the table must hold at least one card; true when this seat holds the led
     * suit.
     */
    public final Boolean hasLeadSuit() {
        Card mainCard = (Card) tableCards.get(0);
        if(mainCard.getSuit() == Card.HEARTS && hearts.size() > 0){
            return true;
        }
        if(mainCard.getSuit() == Card.DIAMONDS && diamonds.size() > 0){
            return true;
        }
        if(mainCard.getSuit() == Card.SPADES && spades.size() > 0){
            return true;
        }
        if(mainCard.getSuit() == Card.CLUBS && clubs.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * Appends each card to its suit list; a card whose suit matches none of the four is skipped.
     */
    public final void distributeBySuit(List handCards) {
        for (int i = 0; i <handCards.size() ; i++) {
            Card card = (Card) handCards.get(i);
            if(card.getSuit() == Card.SPADES){
                spades.add(card);
            }else if(card.getSuit() == Card.DIAMONDS){
                diamonds.add(card);
            }else if(card.getSuit() == Card.CLUBS){
                clubs.add(card);
            }else if(card.getSuit() == Card.HEARTS){
                hearts.add(card);
            }
        }
    }

    public final List getTableCardsOfSuit(Card card) {
        List collected = new ArrayList();
        for (int i = 0; i <tableCards.size() ; i++) {
            Card cardOnTable = (Card)tableCards.get(i);
            if(cardOnTable.getSuit() == card.getSuit()) {
                collected.add(cardOnTable);
            }
        }
        return collected;
    }

    /**
     * Compares rank with the last element of the suit's full list, the highest remaining per
     * initDeck's ascending order; an emptied full list gives false.
     */
    public final Boolean isTopCardOfSuit(Card card) {
        boolean isTop = false;
        if(card.getSuit() == Card.HEARTS && this.fullHearts.size() > 0){
            if(card.getRank() == ((Card)fullHearts.get(fullHearts.size()-1)).getRank()){
                isTop = true;
            }
        }
        if(card.getSuit() == Card.DIAMONDS && this.fullDiamonds.size() > 0){
            if(card.getRank() == ((Card)fullDiamonds.get(fullDiamonds.size()-1)).getRank()){
                isTop = true;
            }
        }
        if(card.getSuit() == Card.SPADES && this.fullSpades.size() > 0){
            if(card.getRank() == ((Card)fullSpades.get(fullSpades.size()-1)).getRank()){
                isTop = true;
            }
        }
        if(card.getSuit() == Card.CLUBS && this.fullClubs.size() > 0){
            if(card.getRank() == ((Card)fullClubs.get(fullClubs.size()-1)).getRank()){
                isTop = true;
            }
        }
        return isTop;
    }
    /**
     * Computes 4 minus a quarter of the suit's full list, truncated: 13 cards give 1, 8 give 2,
     * and 3 or an empty list give 4.
     */
    public final int getSuitCountLeft(Card card) {
        int leftCount  = 4;
        if(card.getSuit() == Card.HEARTS && this.fullHearts.size() > 0){
            leftCount = leftCount - (fullHearts.size()/4);
        }else if(card.getSuit() == Card.DIAMONDS && this.fullDiamonds.size() > 0){
            leftCount = leftCount - (fullDiamonds.size()/4);
        }else if(card.getSuit() == Card.SPADES && this.fullSpades.size() > 0){
            leftCount = leftCount - (fullSpades.size()/4);
        }else if(card.getSuit() == Card.CLUBS && this.fullClubs.size() > 0){
            leftCount = leftCount - (fullClubs.size()/4);
        }
        return leftCount;
    }

    public final List getFullSuit(Card card) {
        if(card.getSuit() == Card.HEARTS){
            return fullHearts;
        }
        if(card.getSuit() == Card.DIAMONDS){
            return fullDiamonds;
        }
        if(card.getSuit() == Card.SPADES){
            return fullSpades;
        }
        if(card.getSuit() == Card.CLUBS){
            return fullClubs;
        }
        return null;
    }
    /**
     * True when the partner's index-0 trump is a 12, the king.
     */
    public final boolean partnerTopTrumpIsKing(){
        // Needs partner set; reads only index 0 of the partner's trump list.
        return getPartner().getTrumpCards() != null && getPartner().getTrumpCards().size() > 0 &&  ((Card)getPartner().getTrumpCards().get(0)).getRank() == 12;
    }
    /**
     * True when this seat holds a suit in which the partner is void while the partner holds
     * trumps, checked in hearts, clubs, diamonds, spades order.
     */
    public final boolean partnerVoidInOwnSuits() {
        if(hearts.size() > 0 && getPartner().hearts.size() == 0 && getPartner().hasTrumpCards()  ){
            return true;
        }
        if(clubs.size() > 0 && getPartner().clubs.size() == 0 && getPartner().hasTrumpCards()  ){
            return true;
        }
        if(diamonds.size() > 0 && getPartner().diamonds.size() == 0 && getPartner().hasTrumpCards()  ){
            return true;
        }
        return spades.size() > 0 && getPartner().spades.size() == 0 && getPartner().hasTrumpCards();
    }

    public final List getFullSuit(int suit){
        if(suit== Card.HEARTS){
            return fullHearts;
        }
        if(suit== Card.DIAMONDS){
            return fullDiamonds;
        }
        if(suit== Card.SPADES){
            return fullSpades;
        }
        if(suit== Card.CLUBS){
            return fullClubs;
        }
        return null;
    }


    /**
     * A new flat list of all non-trump cards in clubs, diamonds, hearts, spades order; every suit
     * is included when trumpSuit matches none.
     */
    public List getOffSuitCards() {
        List collection = new ArrayList();
        if(this.trumpSuit != Card.CLUBS){
            for (int i = 0; i <clubs.size() ; i++) {
                collection.add(clubs.get(i));
            }
        }
        if(this.trumpSuit != Card.DIAMONDS){
            for (int i = 0; i <diamonds.size() ; i++) {
                collection.add(diamonds.get(i));
            }
        }
        if(this.trumpSuit != Card.HEARTS){
            for (int i = 0; i <hearts.size() ; i++) {
                collection.add(hearts.get(i));
            }
        }
        if(this.trumpSuit != Card.SPADES){
            for (int i = 0; i <spades.size() ; i++) {
                collection.add(spades.get(i));
            }
        }
        return collection;
    }

    /**
     * Returns null when the list holds a 13 or its first card is the top of the suit. Otherwise,
     * with an 11 or 12 held and 8 or more cards of the suit remaining, it returns the first card
     * below 10; in every other case it returns null. The list must not be empty, since index 0 is
     * read.
     */
    public final Card pickLowCard(List targetList) {
        for (int i = 0; i <targetList.size() ; i++) {
            if(((Card)targetList.get(i)).getRank() == 13){
                return null;
            }
        }
        boolean hasKingOrQueen=false;
        for (int i = 0; i <targetList.size() ; i++) {
            if(((Card)targetList.get(i)).getRank() == 12 || ((Card)targetList.get(i)).getRank() == 11 ){
                hasKingOrQueen = true;
                break;
            }
        }
        if(isTopCardOfSuit((Card) targetList.get(0))){
            return null;
        }
        if(hasKingOrQueen && getSuitCountLeft((Card) targetList.get(0)) < 3){
            for (int i = 0; i <targetList.size() ; i++) {
                if(((Card)targetList.get(i)).getRank() < 10){
                    return (Card)targetList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns null if the list holds a 13 or the partner is void in the suit. When the partner's
     * first card of the suit is the top remaining card, it returns this seat's first card below
     * 10, else its last card; otherwise null.
     */
    public final Card chooseCardAgainstPartner(List targetList) {

        Card target = null;
        for (int i = 0; i <targetList.size() ; i++) {
            if(((Card)targetList.get(i)).getRank() == 13){
                return null;
            }
        }

        List compareList  = getPartner().getHandOfSuit(((Card)targetList.get(0)).getSuit());
        if(compareList.size() == 0 ){
            return null;
        }
        if(isTopCardOfSuit((Card) compareList.get(0))){
            for (int i = 0; i <targetList.size() ; i++) {
                if(((Card)targetList.get(i)).getRank() < 10){
                    target = (Card)targetList.get(i);
                    break;
                }
            }
            if(target == null){
                return (Card)targetList.get(targetList.size()-1);
            }
        }

        return target;
    }

    /**
     * Same mapping as getHandOfSuit(int) but keyed on a card; a null card or unknown suit gives
     * null.
     */
    public final List getHandOfSuit(Card targetCard) {
        if(targetCard != null){
            if(targetCard.getSuit() == Card.HEARTS){
                DebugLog.log("of"," SOn kartin tipi kupa");
                return hearts;
            }
            if(targetCard.getSuit() == Card.DIAMONDS){
                DebugLog.log("of"," SOn kartin tipi karo");
                return diamonds;
            }
            if(targetCard.getSuit() == Card.SPADES){
                DebugLog.log("of"," SOn kartin tipi maca");
                return spades;
            }
            if(targetCard.getSuit() == Card.CLUBS){
                DebugLog.log("of"," SOn kartin tipi sinek");
                return clubs;
            }
        }
        return null;

    }

    /**
     * Sorts the table trumps by Card's natural order and returns index 0; at least one trump must
     * be on the table, which every caller checks through tableHasTrump.
     */
    public final Card getHighestTableTrump() {
        List tableTrumps = new ArrayList();
        for (int i = 0; i <tableCards.size() ; i++) {
            if(((Card)tableCards.get(i)).getSuit() == trumpSuit ){
                tableTrumps.add(tableCards.get(i));
            }
        }
        Collections.sort(tableTrumps);
        return (Card)tableTrumps.get(0);
    }

    /**
     * Compares the first card of targetList with the last, highest remaining, card of the full
     * list; >= lets the held card match itself while it is still counted as unremoved.
     */
    public final boolean canOutrank(List compareList, List targetList) {
        Card myTopCard = (Card) targetList.get(0);
        Card highestUnplayed = (Card) compareList.get(compareList.size()-1);
        return (myTopCard.getRank() >= highestUnplayed.getRank());
    }
    /**
     * Pairs a group index with its size for pickFourCards; compareTo returns -1 when this count is
     * smaller and 1 otherwise, never 0, so two equal counts each compare as greater than the
     * other.
     */
    public static class SuitCount implements Comparable{
        public int index;
        public int count;

        public SuitCount(int index, int count){
            this.index = index;
            this.count = count;
        }
        public static int getIndex(SuitCount suitCount){
            return suitCount.index;
        }
        @Override
        public int compareTo(Object compare) {
            return compareByCount((SuitCount) compare);
        }
        public int compareByCount(SuitCount compare) {
            if(this.count < compare.count){
                return -1;
            }
            return 1;
        }

    }

}
