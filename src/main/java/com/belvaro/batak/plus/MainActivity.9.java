package com.belvaro.batak.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.List;
import unnamed.Card;
import unnamed.CrashReporter;
import unnamed.DebugSettings;
import unnamed.Drawables;
import unnamed.Sounds;
import com.belvaro.batak.plus.ViewIds;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {
    public RelativeLayout tableLayout;
    public View resultView;
    public RelativeLayout northHandLayout;
    public ImageView southAvatar;
    public View menuView;
    public ImageView eastAvatar;
    public ImageView northAvatar;
    public Dialog resultDialog;
    public ImageView westAvatar;
    public Dialog infoDialog;
    public ImageView trumpImage;
    public Player turnPlayer;
    public InterstitialAd interstitialAd;
    public ImageView firstSuitImage;
    public ImageView secondSuitImage;
    public ImageView thirdSuitImage;
    public ImageView fourthSuitImage;
    public TextView northScoreView;
    public TextView statusTextView;
    public TextView roundTextView;
    public Game.GameType gameType;
    public SharedPreferences preferences;
    /**
     * Boxed and unset until assigned. isInactive depends on it.
     */
    public Boolean backgrounded;
    public List dealtCards;
    public RelativeLayout southHandLayout;
    /**
     * Duration of a card's move to a seat, in milliseconds.
     */
    public int animationDuration = 550;
    public int shortAnimationDuration = 500;
    /**
     * Used only for the "played/total" round label.
     */
    public int totalRounds = 5;
    public List southCardViews = new ArrayList<>();
    public List southTrickViews = new ArrayList<>();
    public List playedCardViews = new ArrayList<>();
    public List northCardViews = new ArrayList<>();
    public List northTrickViews = new ArrayList<>();
    public List pendingCardViews = new ArrayList<>();
    /**
     * True while the human seat is expected to play.
     */
    public boolean humanTurn = false;
    public int playedRounds = 0;
    public int firstRowCardSize = 0;
    public int secondRowCardSize = 0;
    public boolean stopped = false;
    public List savedCards = new ArrayList<>();
    public boolean finished = false;
    public ImageView selectedCardView = null;

    // Replaces the tapped card with a copy on the table and animates it to the north seat.
    public final void moveCardToNorth(ImageView view, int[] location) {
        ((ViewGroup) view.getParent()).removeView(view);
        Card tag = (Card) view.getTag();
        // The card leaves the hand before it joins the trick, so it is never counted in both.
        getGame().removeFromHand(tag);
        getGame().addToTrick(tag);
        ImageView movingCard = new ImageView(this);
        movingCard.setBackground(getResources().getDrawable(tag.getDrawableId()));
        int width = (int) getGame().getCardWidth();
        int height = (int) getGame().getCardHeight();
        getGame().currentPlayer = getGame().getPlayer(Player.EAST);
        // The target size is read after currentPlayer changes, while the start size above was read
        // before. The scale ratio comes from these two reads.
        int targetWidth = (int) getGame().getCardWidth();
        int targetHeight = (int) getGame().getCardHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = location[0];
        params.topMargin = location[1];
        params.addRule(1);
        movingCard.setTag(tag);
        movingCard.setOnClickListener(cardClickListener);
        tableLayout.addView(movingCard, params);
        getGame().currentPlayer = getGame().getPlayer(Player.NORTH);
        AnimatorSet set = new AnimatorSet();
        int[] target = getViewLocation(getPlayerView(getGame().getPlayer(Player.NORTH)));
        // The offset is the north seat's position minus the tap position. For example, a tap at
        // (100, 900) and a target at (400, 50) give an offset of (300, -850).
        tag.setOffsetX(target[0] - location[0]);
        tag.setOffsetY(target[1] - location[1]);
        getGame().currentPlayer = getGame().getPlayer(Player.NORTH);
        // Single-value ofFloat animates from the property's current value. Translation therefore
        // runs from 0 to the stored offset.
        set.playTogether(ObjectAnimator.ofFloat(movingCard, "translationX", new float[]{tag.getOffsetX()}),
                ObjectAnimator.ofFloat(movingCard, "translationY", new float[]{tag.getOffsetY()}),
                ObjectAnimator.ofFloat(movingCard, "scaleX", new float[]{1.0F, (float) targetWidth / width}),
                ObjectAnimator.ofFloat(movingCard, "scaleY", new float[]{1.0F, (float) targetHeight / height}));
        // The listener is attached after start(). The end callback still arrives once the 550 ms
        // run is over, but a start callback added here would never fire.
        set.setDuration(animationDuration).start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                MainActivity.onCardMoved(MainActivity.this, movingCard);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
    }

    /**
     * For the south seat this returns before proceed(). Nothing advances from here for the human
     * player.
     */
    public void handleTurn(Player player) {
        if (player.getSeat() == Player.SOUTH) {
            if (gameType == Game.GameType.KOZMACA) {
                showKozmacaBidDialog();
                return;
            }
            showBidDialog();
            return;
        }
        showTurn(player);
        getGame().proceed(this);
    }

    /**
     * hidden is a boxed Boolean, so passing null throws NullPointerException on unboxing.
     */
    public final void setNorthHidden(Boolean hidden) {
        if (hidden) {
            // 4 is View.INVISIBLE, which hides the views but keeps their layout space. 0 is
            // View.VISIBLE.
            northScoreView.setVisibility(4);
            northAvatar.setVisibility(4);
            ((TextView) findViewById(ViewIds.northTextView)).setVisibility(4);
            return;
        }
        northScoreView.setVisibility(0);
        northAvatar.setVisibility(0);
        ((TextView) findViewById(ViewIds.northTextView)).setVisibility(0);
    }

    // Shows each seat's saved name with a score of zero.
    public final void resetPlayerLabels() {
        // Mode 0 is MODE_PRIVATE. The names fall back to fixed defaults when none are saved.
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", 0);
        TextView northView = (TextView) findViewById(ViewIds.northTextView);
        TextView southView = (TextView) findViewById(ViewIds.sounthTextView);
        TextView eastView = (VerticalTextView) findViewById(ViewIds.eastTextView);
        TextView westView = (VerticalTextView) findViewById(ViewIds.westTextView);
        String westName = sharedPreferences.getString("west", "Zafer");
        String northName = sharedPreferences.getString("north", "Ceren");
        String eastName = sharedPreferences.getString("east", "Teoman");
        westView.setText(westName + " 0");
        eastView.setText(eastName + " 0");
        northView.setText(northName + " 0");
        southView.setText("Siz 0");
    }

    // Plays the sound for the trick's winner and hands the turn on.
    public final void onTrickWon(Player winner) {
        getGame().currentPlayer = getGame().getPlayer(Player.SOUTH);
        // A declarer with no cards left matches none of the three branches below. Only the
        // enabling of card rows applies to that case.
        if (winner != null && winner.getSeat() == Player.SOUTH) {
            if (winner.isDeclarer() && winner.hasCardsLeft()) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.el_kazanma_2)});
                humanTurn = false;
                turnPlayer = getGame().getPlayer(winner.getSeat());
                if (DebugSettings.enabled) {
                    getGame().debugTrickWinner(getGame().getPlayer(winner.getSeat()));
                }
            }
            if (!winner.isDeclarer() && winner.hasCardsLeft()) {
                humanTurn = true;
                turnPlayer = winner;
                // The automatic play runs 400 ms later and is skipped if the activity has been
                // stopped in the meantime. A card with no matching view in the south hand is
                // ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!MainActivity.isStopped(MainActivity.this)) {
                            new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.kart_atma_2)});
                            Card card = MainActivity.this.getGame().chooseCardFor(MainActivity.getTurnPlayer(MainActivity.this));
                            ImageView cardView = MainActivity.findCardViewFor(MainActivity.this,
                                    MainActivity.getSouthHandLayout(MainActivity.this), card);
                            if (cardView != null) {
                                MainActivity.playCardViewFor(MainActivity.this, cardView,
                                        MainActivity.getSouthCardViews(MainActivity.this),
                                        MainActivity.getSouthTrickViews(MainActivity.this));
                            }
                        }
                    }
                }, 400L);
            }
            if (!winner.isDeclarer() && !winner.hasCardsLeft()) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.el_kazanma_2)});
                humanTurn = false;
                turnPlayer = getGame().getPlayer(winner.getSeat());
                if (DebugSettings.enabled) {
                    getGame().debugTrickWinner(getGame().getPlayer(winner.getSeat()));
                }
            }
            setNorthCardsEnabled(Boolean.FALSE);
            setSouthCardsEnabled(Boolean.TRUE);
        }
        if (winner != null && winner.getSeat() == Player.NORTH) {
            if (winner.isDeclarer() && winner.hasCardsLeft()) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.el_kaybetme)});
                playTurn(winner);
            }
            if (!winner.isDeclarer() && winner.hasCardsLeft()) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.el_kazanma_2)});
                humanTurn = false;
                turnPlayer = getGame().getPlayer(winner.getSeat());
                if (DebugSettings.enabled) {
                    getGame().debugTrickWinner(getGame().getPlayer(winner.getSeat()));
                }
            }
            if (!winner.isDeclarer() && !winner.hasCardsLeft()) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.el_kaybetme)});
                playTurn(winner);
            }
            setNorthCardsEnabled(Boolean.TRUE);
            setSouthCardsEnabled(Boolean.FALSE);
        }
        // When east or west wins the trick, both the north and south hands stay disabled.
        if (winner != null && (winner.getSeat() == Player.WEST || winner.getSeat() == Player.EAST)) {
            if (winner.isDeclarer() && winner.hasCardsLeft()) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.el_kaybetme)});
                playTurn(winner);
            }
            if (!winner.isDeclarer() && winner.hasCardsLeft()) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.el_kaybetme)});
                getGame().currentPlayer = getGame().getPlayer(Player.SOUTH);
                playTurn(winner);
            }
            if (!winner.isDeclarer() && !winner.hasCardsLeft()) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.el_kaybetme)});
                playTurn(winner);
            }
            Boolean enabled = Boolean.FALSE;
            setNorthCardsEnabled(enabled);
            setSouthCardsEnabled(enabled);
        }
        // Sets currentPlayer to SOUTH now and to turnPlayer 450 ms later. During that gap, code
        // that reads currentPlayer sees SOUTH.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.getGame().currentPlayer = MainActivity.getTurnPlayer(MainActivity.this);
            }
        }, 450L);
        // This runs even for a null winner, so both hands are re-sorted and redrawn after every
        // trick.
        getGame().sortHand(getGame().northPlayer);
        refreshHand(northHandLayout, getGame().northPlayer);
        getGame().sortHand(getGame().southPlayer);
        refreshHand(southHandLayout, getGame().southPlayer);
    }

    public final void startNewRound() {
        clearTable();
        // The table is cleared before the deal so old card views do not remain.
        startRound(gameType);
        // Play starts 200 ms after the deal. Any exception from starting play is caught and
        // dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MainActivity.this.getGame().startPlay();
                    MainActivity.beginPlay(MainActivity.this);
                } catch (Exception e) {}
            }
        }, 200L);
    }

    public final void incrementAdCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", 0);
        // The first call stores 1, because the default is 0. apply() writes in the background and
        // does not report failure.
        int count = sharedPreferences.getInt("totalAdd", 0) + 1;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalAdd", count);
        editor.apply();
    }

    public void onTrumpChosen(Player player) {
        getGame().setTrump(player.getTrump());
        if (player.getSeat() == Player.SOUTH) {
            humanTurn = false;
        } else {
            humanTurn = true;
        }
        humanTurn = false;
        showTrump(player.getTrump());
        if (player.getSeat() != Player.SOUTH) {
            playTurn(player);
            setSouthCardsEnabled(Boolean.FALSE);
        }
        if (getGame().gameType == Game.GameType.IHALELIBATAK) {
            startAuctionPlay(player);
            return;
        }
        // Each game type starts its own play flow. A type not listed falls through with only the
        // trump shown.
        if (getGame().gameType == Game.GameType.GOMMELIBATAK) {
            startBuriedPlay(player);
            return;
        }
        if (getGame().gameType == Game.GameType.ESLIBATAK) {
            startPairPlay(player);
        }
    }

    // Shows "bid:tricks" for the declarer, otherwise only the tricks taken.
    public final void showScoreDelayed(Player player, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    int tricks = player.getTricksTaken();
                    if (player != null && player.getSeat() == Player.WEST) {
                        if (player != null && player.isDeclarer() && player.getBid() != -1) {
                            MainActivity.getWestScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        MainActivity.getWestScoreView(MainActivity.this).setText("" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.NORTH) {
                        if (player != null && player.isDeclarer() && player.getBid() != -1) {
                            MainActivity.getNorthScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        MainActivity.getNorthScoreView(MainActivity.this).setText("" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.EAST) {
                        if (player != null && player.isDeclarer() && player.getBid() != -1) {
                            MainActivity.getEastScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        MainActivity.getEastScoreView(MainActivity.this).setText("" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.SOUTH) {
                        if (player != null && player.isDeclarer() && player.getBid() != -1) {
                            MainActivity.getSouthScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        MainActivity.getSouthScoreView(MainActivity.this).setText("" + tricks);
                    }
                }
            }
        }, delay);
    }

    public final void onCardPlayed(ImageView view) {
        // IHALELIBATAK and KOZMACA both use the auction handler. Any type not listed here does
        // nothing.
        if (getGame().gameType != Game.GameType.IHALELIBATAK && getGame().gameType != Game.GameType.KOZMACA) {
            if (getGame().gameType == Game.GameType.GOMMELIBATAK) {
                onBuriedCardPlayed(view);
                return;
            }
            if (getGame().gameType == Game.GameType.ESLIBATAK) {
                onPairCardPlayed(view);
            }
            return;
        }
        onAuctionCardPlayed(view);
    }

    // Partners share one score, shown on both of their seats.
    public final void showTeamScoreDelayed(Player player, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    int tricks = player.getTricksTaken();
                    player.getPartner().getTricksTaken();
                    if (player != null && (player.getSeat() == Player.WEST || player.getSeat() == Player.EAST)) {
                        // Both partners' views get the same text, built from this player's bid and
                        // tricks only.
                        if (player != null && (player.isDeclarer() || player.getPartner().isDeclarer()) && player.getBid() != -1) {
                            MainActivity.getWestScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                            MainActivity.getEastScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        MainActivity.getWestScoreView(MainActivity.this).setText("" + tricks);
                        MainActivity.getEastScoreView(MainActivity.this).setText("" + tricks);
                        return;
                    }
                    if (player != null && (player.getSeat() == Player.NORTH || player.getSeat() == Player.SOUTH)) {
                        if (player != null && (player.isDeclarer() || player.getPartner().isDeclarer()) && player.getBid() != -1) {
                            MainActivity.getNorthScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                            MainActivity.getSouthScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        MainActivity.getNorthScoreView(MainActivity.this).setText("" + tricks);
                        MainActivity.getSouthScoreView(MainActivity.this).setText("" + tricks);
                    }
                }
            }
        }, delay);
    }

    public final void onPairCardPlayed(ImageView view) {
        // Four cards complete a trick in the paired mode. turnPlayer moves on before collectTrick
        // runs.
        if (getGame().trickCards.size() == 4) {
            turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat());
            getGame().currentPlayer = turnPlayer;
            playedCardViews.add(view);
            collectTrick();
            return;
        }
        // This takes the else branch when the next seat is south, or when it is north in the
        // paired mode. Those two seats are the hands laid out on screen.
        if (turnPlayer.getNextSeat() != Player.SOUTH && (turnPlayer.getNextSeat() != Player.NORTH || getGame().gameType != Game.GameType.ESLIBATAK)) {
            if (turnPlayer.getNextSeat() != Player.SOUTH) {
                new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.kart_atma_2)});
                turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat());
                highlightPlayer(getGame().currentPlayer = turnPlayer, Boolean.FALSE);
                // Continues normally unless the seat after the new turn player is south or north
                // with cards left and no declarer role. In that case the north card is chosen and
                // played here.
                if (turnPlayer.getNextSeat() != Player.SOUTH && turnPlayer.getNextSeat() != Player.NORTH || !turnPlayer.hasCardsLeft() || turnPlayer.isDeclarer()) {
                    continueAfterCard(view);
                    return;
                }
                Card card = getGame().chooseCard(turnPlayer);
                ImageView cardView = findCardView(northHandLayout, card);
                if (cardView != null) {
                    playCardView(cardView, northCardViews, northTrickViews);
                    playedCardViews.add(view);
                    return;
                }
            }
        } else {
            if (turnPlayer.getNextSeat() == Player.NORTH) {
                Boolean enabled = Boolean.FALSE;
                setNorthCardsEnabled(enabled);
                getGame().sortHand(getGame().northPlayer);
                refreshHand(northHandLayout, getGame().northPlayer);
                setSouthCardsEnabled(enabled);
                refreshHand(southHandLayout, getGame().southPlayer);
            }
            if (turnPlayer.getNextSeat() == Player.SOUTH) {
                Boolean enabled = Boolean.FALSE;
                setSouthCardsEnabled(enabled);
                getGame().sortHand(getGame().southPlayer);
                refreshHand(southHandLayout, getGame().southPlayer);
                setNorthCardsEnabled(enabled);
                refreshHand(northHandLayout, getGame().northPlayer);
            }
            playedCardViews.add(view);
            turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat());
            highlightPlayer(getGame().currentPlayer = turnPlayer, Boolean.FALSE);
            if (DebugSettings.enabled) {
                getGame().debugTurn(turnPlayer);
            }
            // A north seat with no cards, or one that is the declarer, passes straight on. Only a
            // south seat with cards and no declarer role plays automatically.
            if (turnPlayer.getSeat() == Player.NORTH && (!turnPlayer.hasCardsLeft() || turnPlayer.isDeclarer())) {
                continueAfterCard(view);
                return;
            }
            if (turnPlayer.getSeat() != Player.SOUTH || !turnPlayer.hasCardsLeft() || turnPlayer.isDeclarer()) {
                humanTurn = false;
                return;
            }
            humanTurn = true;
            Card card = getGame().chooseCard(turnPlayer);
            ImageView cardView = findCardView(southHandLayout, card);
            if (cardView != null) {
                playCardView(cardView, southCardViews, southTrickViews);
            }
        }
    }

    // Always shows "bid:tricks" for the given seat.
    public final void showBidScoreDelayed(Player player, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    int tricks = player.getTricksTaken();
                    if (player != null && player.getSeat() == Player.WEST) {
                        MainActivity.getWestScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.NORTH) {
                        MainActivity.getNorthScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.EAST) {
                        MainActivity.getEastScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.SOUTH) {
                        MainActivity.getSouthScoreView(MainActivity.this).setText(player.getBid() + ":" + tricks);
                    }
                }
            }
        }, delay);
    }

    public final void onBuriedCardPlayed(ImageView view) {
        // In this mode a trick is complete at three cards, not four.
        if (getGame().trickCards.size() == 3) {
            turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat());
            playedCardViews.add(view);
            collectTrick();
            return;
        }
        if (turnPlayer.getNextSeat() == Player.SOUTH) {
            humanTurn = false;
            playedCardViews.add(view);
            highlightPlayer(turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat()), Boolean.FALSE);
            getGame().sortHand(getGame().southPlayer);
            refreshHand(southHandLayout, getGame().southPlayer);
            if (DebugSettings.enabled) {
                getGame().debugTurn(turnPlayer);
                return;
            }
        } else if (turnPlayer.getNextSeat() != Player.SOUTH) {
            new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.kart_atma_2)});
            highlightPlayer(turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat()), Boolean.FALSE);
            continueAfterCard(view);
        }
    }

    // Deals a new round and lays out the human player's two card rows.
    public final void startRound(Game.GameType type) {
        setupMode(type);
        resetHand(southHandLayout, null);
        // newRound receives the count before it is incremented. The first round passes 0 and the
        // label then reads "1/5".
        getGame().newRound(this, playedRounds, type);
        playedRounds++;
        roundTextView.setText(playedRounds + "/" + totalRounds);
        resetScores();
        turnPlayer = getGame().getPlayer(Player.SOUTH);
        List rows = getGame().getPlayer(Player.SOUTH).getCardRows();
        // Sizes are set before layoutCards runs so the views are built at the row's size. rows
        // must hold at least two lists.
        for (int i = 0; i < ((List) rows.get(0)).size(); i++) {
            ((Card) ((List) rows.get(0)).get(i)).setSize(firstRowCardSize);
        }
        for (int i = 0; i < ((List) rows.get(1)).size(); i++) {
            ((Card) ((List) rows.get(1)).get(i)).setSize(secondRowCardSize);
        }
        // The view lists are emptied before the two rows are laid out again.
        southCardViews.clear();
        southTrickViews.clear();
        pendingCardViews.clear();
        layoutCards((List) rows.get(0), Card.FIRST_ROW, southHandLayout);
        layoutCards((List) rows.get(1), Card.SECOND_ROW, southHandLayout);
        // The game only proceeds 2200 ms after the deal.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.getGame().proceed(MainActivity.this);
            }
        }, 2200L);
    }

    public final void onAuctionCardPlayed(ImageView view) {
        // Four cards complete a trick. turnPlayer is advanced before collectTrick.
        if (getGame().trickCards.size() == 4) {
            turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat());
            playedCardViews.add(view);
            collectTrick();
            return;
        }
        if (turnPlayer.getNextSeat() == Player.SOUTH) {
            humanTurn = false;
            playedCardViews.add(view);
            highlightPlayer(turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat()), Boolean.FALSE);
            getGame().sortHand(getGame().southPlayer);
            refreshHand(southHandLayout, getGame().southPlayer);
            if (DebugSettings.enabled) {
                getGame().debugTurn(turnPlayer);
                return;
            }
        } else if (turnPlayer.getNextSeat() != Player.SOUTH) {
            new SoundTask().execute(new Integer[]{Integer.valueOf(Sounds.kart_atma_2)});
            highlightPlayer(turnPlayer = getGame().getPlayer(turnPlayer.getNextSeat()), Boolean.FALSE);
            continueAfterCard(view);
        }
    }

    public void restoreHand() {
        // This rebuilds the south hand from savedCards in the same way startRound does, but
        // without dealing or counting a round.
        getGame().restoreCards(savedCards);
        List rows = getGame().getPlayer(Player.SOUTH).getCardRows();
        for (int i = 0; i < ((List) rows.get(0)).size(); i++) {
            ((Card) ((List) rows.get(0)).get(i)).setSize(firstRowCardSize);
        }
        for (int i = 0; i < ((List) rows.get(1)).size(); i++) {
            ((Card) ((List) rows.get(1)).get(i)).setSize(secondRowCardSize);
        }
        pendingCardViews.clear();
        southCardViews.clear();
        southTrickViews.clear();
        layoutCards((List) rows.get(0), Card.FIRST_ROW, southHandLayout);
        layoutCards((List) rows.get(1), Card.SECOND_ROW, southHandLayout);
    }

    // Shows a centred image with two bursts of stars, then the result dialog.
    public final void showCelebration() {
        RelativeLayout desk = (RelativeLayout) findViewById(ViewIds.desk);
        ImageView babyImage = new ImageView(this);
        babyImage.setImageResource(Drawables.baby);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        babyImage.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) babyImage.getLayoutParams();
        // 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE, so the image is
        // centred on the desk.
        layoutParams.addRule(13, -1);
        babyImage.setLayoutParams(layoutParams);
        desk.addView(babyImage);
        for (int i = 0; i < 2; i++) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ParticleSystem particles = new ParticleSystem(MainActivity.this, 100, Drawables.star, 800L);
                    particles.m(0.7F, 1.6F);
                    particles.n(0.1F, 0.25F);
                    particles.setFadeOut(200L, new AccelerateInterpolator());
                    particles.j(desk, 200);
                }
            }, i * 700 + 300);
        }
        // After 1850 ms the image is removed before anything else, so it never stays on the desk.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                desk.removeView(babyImage);
                try {
                    // The dialog is shown only while the activity is neither finishing nor
                    // backgrounded. A failure to show it is reported rather than thrown.
                    if (!MainActivity.this.isFinishing() && !MainActivity.isBackgrounded(MainActivity.this)) {
                        MainActivity.this.resultDialog.show();
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                }
                // This runs whether or not the dialog was shown.
                MainActivity.onCelebrationEnd(MainActivity.this);
            }
        }, 1850L);
    }

    // True when the activity can no longer show anything.
    public final boolean isInactive() {
        // backgrounded is a boxed Boolean with no initial value. It must be set before this runs,
        // or the unboxing throws when the first two checks are false.
        return finished || isFinishing() || backgrounded;
    }
}
