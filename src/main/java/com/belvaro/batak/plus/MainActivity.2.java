package com.belvaro.batak.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.Card;
import com.belvaro.batak.plus.SoundIds;
import com.belvaro.batak.plus.ViewIds;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {

	public RelativeLayout tableLayout;
	public ImageView tableImage;
	public Dialog gameDialog;
	public Dialog menuDialog;
	public Player currentCard;
	public InterstitialAd mInterstitialAd;
	public Dialog popupDialog;
	public ImageView centerCardImage;
	public ImageView handImage;
	public TextView infoTextView;
	public int northTotalPoint;
	public int displayHeight;
	public int eastTotalPoint;
	public int westTotalPoint;
	public Typeface typeface;
	public Button actionButton;
	public Game.GameMode gameType;
	public FirebaseAnalytics firebaseAnalytics;
	public RelativeLayout overlayLayout;
	public RelativeLayout rootLayout;
	public RelativeLayout handLayout;
	public int animationDuration = 550;
	public int cardBaseWidth = 500;
	public int stepCount = 5;
	public List handCards = new ArrayList<>();
	public List eastCards = new ArrayList<>();
	public List northCards = new ArrayList<>();
	public int handCount = 0;
	public int heightOffset = 0;
	public int handAreaHeight = 0;
	public MediaPlayer mp = new MediaPlayer();

	// Moves the cards of the finished trick to the winner's seat
	public final void collectPlayedCards() {

		// Handler() binds to the looper of the calling thread, so the trick is collected 300 ms
		// later on that same thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				// Nothing is moved once the activity is finishing or when getAdsDisabled returns
				// true.
				if (isFinishing() || getAdsDisabled(MainActivity.this))
					return;

				final Player player = getGame().getTrickWinner();

				highlightSeat(player, false);
				if (getGameType(MainActivity.this) == Game.GameMode.KOZMACA)
					dealPlayCards(MainActivity.this, player,
							getCollectDuration(MainActivity.this));
				else if (getGameType(MainActivity.this) == Game.GameMode.ESLIBATAK)
					dealBidCards(MainActivity.this, player,
							getCollectDuration(MainActivity.this));
				else
					dealToSeat(MainActivity.this, player,
							getCollectDuration(MainActivity.this));

				// The round is reset before the cards animate, but playedCards is only cleared
				// when the last animation ends.
				getGame().resetRound();
				// The winner's seat position is computed once, and each card adds its own offset
				// to it.
				int[] xAndyPoints = computeSeatPositions(MainActivity.this,
						player);
				for (int i = 0; i < getPendingCards(MainActivity.this).size(); i++) {
					setClickCounter(MainActivity.this,
							getClickCounter(MainActivity.this) + 1);

					int[] locations = getViewCenter(MainActivity.this,
							(View) getPendingCards(MainActivity.this).get(i));
					Card cd = (Card) ((ImageView) getPendingCards(
							MainActivity.this).get(i)).getTag();
					AnimatorSet set = new AnimatorSet();
					// The translation is offset + target - current center. For example, offset 20,
					// target x 400 and center 100 give translationX 320.
					set.playTogether(
							ObjectAnimator.ofFloat(
									getPendingCards(MainActivity.this).get(i),
									"translationX",
									cd.getOffsetX() + xAndyPoints[0]
											- locations[0]),
							ObjectAnimator.ofFloat(
									getPendingCards(MainActivity.this).get(i),
									"translationY",
									cd.getOffsetY() + xAndyPoints[1]
											- locations[1]));

					set.setDuration(getCollectDuration(MainActivity.this))
							.start();
					set.addListener(new Animator.AnimatorListener() {
						public void onAnimationCancel(Animator animation) {
						}

						public void onAnimationRepeat(Animator animation) {
						}

						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator arg0) {
							// The loop has already raised the counter once per card. If it started
							// at zero, the first animation to end finds it equal to the list size.
							// Resetting it to zero makes the remaining ends skip this cleanup.
							if ((getClickCounter(MainActivity.this) == getPendingCards(
									MainActivity.this).size())
									&& getClickCounter(MainActivity.this) != 0) {
								getRestLayout(MainActivity.this)
										.removeAllViews();
								setAnimating(MainActivity.this, false);

								getPendingCards(MainActivity.this).clear();
								getGame().playedCards.clear();
								updateScoreboard(MainActivity.this, player);
								setClickCounter(MainActivity.this, 0);
							}
						}
					});
				}
			}
		}, 300);
	}

	public final void restoreTotalPoints() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);

		// The flag is cleared before the totals are read, so a later call does not restore them
		// again.
		if (shared.getBoolean("isrefresh", false)) {
			SharedPreferences.Editor editor = shared.edit();
			editor.putBoolean("isrefresh", false);
			editor.apply();

			eastTotalPoint = shared.getInt("eastTotalPoint", 0);
			westTotalPoint = shared.getInt("westTotalPoint", 0);
			// The south total is kept in displayHeight and shown after "Siz".
			displayHeight = shared.getInt("sountTotalPoint", 0);
			northTotalPoint = shared.getInt("northTotalPoint", 0);

			TextView westView = (TextView) findViewById(ViewIds.northTextView);
			TextView eastView = (VerticalTextView) findViewById(ViewIds.eastTextView);
			VerticalTextView westTextt = (VerticalTextView) findViewById(ViewIds.westTextView);
			TextView northView = (TextView) findViewById(ViewIds.sounthTextView);

			westTextt.setText(getGame().getSeat(Player.SEAT_THREE).getName()
					+ " " + westTotalPoint);
			eastView.setText(getGame().eastSeat.getName() + " " + eastTotalPoint);
			westView.setText(getGame().northSeat.getName() + " "
					+ northTotalPoint);
			northView.setText("Siz " + displayHeight);
		}
	}

	public final void playCard(Card card) {

		// Only seats ONE and THREE with an opened hand are handled. Any other seat leaves the
		// table unchanged.
		if ((currentCard.getSeat() == Player.SEAT_THREE || currentCard.getSeat() == Player.SEAT_ONE)
				&& currentCard.getOpened()) {

			ImageView cardView = findCardView(tableLayout, card);

			if (cardView == null)
				return;

			// Oyuncuyu kart gönderen kişi olarak belirle
			if (currentCard.getSeat() == Player.SEAT_ONE)
				getGame().currentSeat = getGame().getSeat(Player.SEAT_ONE);
			else
				getGame().currentSeat = getGame().getSeat(Player.SEAT_THREE);

			// El listesinden kaldır
			removeCardViews(cardView, eastCards, northCards);

			currentCard.removeFromHand(card);
			cardView.setVisibility(View.GONE);

			// currentSeat points at the sending seat only while the card is removed, then returns
			// to MY_SEAT.
			getGame().currentSeat = getGame().getSeat(Player.MY_SEAT);
		}
	}

	// Sizes the game area to the screen and stores its height
	public void adjustGameLayoutHeight() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int heightDp = (int) (metrics.heightPixels / metrics.density);
		arrangeCards(handLayout, null);
		// This reads heightOffset before the branches below assign it, so it uses the value left
		// by an earlier call.
		handAreaHeight = (int) (getGame().getCardWidth() * 0.75) + heightOffset;
		SharedPreferences.Editor editor = shared.edit();
		View gameLayout = (RelativeLayout) findViewById(ViewIds.lin);
		int marginDp = 15;
		// The thresholds are in dp and apply only at density 2.0 or more. The 720 branch keeps the
		// default 15 dp margin, and every other screen gets 5 dp.
		if (heightDp > 760 && metrics.density >= 2.0) {
			heightOffset = 15;
			marginDp = 25;
		} else if (heightDp > 740 && metrics.density >= 2.0) {
			heightOffset = 14;
			marginDp = 20;
		} else if (heightDp > 720 && metrics.density >= 2.0) {
			heightOffset = 13;
		} else if (heightDp > 700 && metrics.density >= 2.0) {
			heightOffset = 12;
			marginDp = 10;
		} else {
			marginDp = 5;
		}
		// For example, 25 dp at density 3.0 gives 75 px.
		int margin = (int) (marginDp * metrics.density);
		// height of the card's bounding box after rotation
		double rotatedHeight = Math.abs(Math.cos(getGame().cardAngle))
				* getGame().getCardWidth()
				+ Math.abs(Math.sin(getGame().cardAngle))
				* getGame().getCardHeight();
		// With cardAngle 0, rotatedHeight equals the card width, so the height is the hand area +
		// card width + margin + 5 dp.
		int height = (int) (handAreaHeight + rotatedHeight + margin + metrics.density * 5.0);
		gameLayout.getLayoutParams().height = height;
		gameLayout.invalidate();
		// The computed height is saved under "gameLin".
		editor.putInt("gameLin", height);
		editor.apply();
	}

	public final void removeCardFromHand(View view, List list, List list2) {
		int[] locationsPoints = getViewLocation(view);
		// The animation depends on the seat. MY_SEAT plays only when ready and not the trump
		// caller, SEAT_TWO animates to its hand, and all others return the card.
		if (currentCard.getSeat() == Player.MY_SEAT
				&& currentCard.getReady()
				&& !currentCard.isTrumpCaller()) {
			playCardAnimation(((ImageView) (view)), locationsPoints);
		} else if (currentCard.getSeat() == Player.SEAT_TWO) {

			animateCardToHand(((ImageView) (view)), locationsPoints);
		} else
			returnCardToHand(((ImageView) view));

		removeCardViews(view, list, list2);
		Card card = ((Card) view.getTag());
		currentCard.removeFromHand(card);

		new PlaySoundTask().execute(new Integer[] { SoundIds.kart_atma_2 });
	}

	public void loadSpeedSetting() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);
		// A missing value defaults to 1. Values other than 0, 1 and 2 leave both fields unchanged.
		int data = shared.getInt("hiz", 1);
		SharedPreferences.Editor editor = shared.edit();
		if (data == 0) {
			animationDuration = 800;
			cardBaseWidth = 750;
		} else if (data == 1) {
			animationDuration = 500;
			cardBaseWidth = 500;
		} else if (data == 2) {
			animationDuration = 350;
			cardBaseWidth = 500;
		}
	}

	public final void applyThemeBackground(boolean isRefresh) {
		try {
			ThemePrefs.Theme theme = ThemePrefs.getSelectedTheme(this);
			if (theme != null)
				rootLayout.setBackgroundResource(theme.getDeskBackground());

			// The event is logged only on refresh, and any exception thrown here is swallowed.
			if (isRefresh) {
				Bundle params = new Bundle();
				params.putInt("secilen_tema", theme.getIndex());
				firebaseAnalytics.logEvent("ayarlar_secilen_tema", params);

			}
		} catch (Exception ex) {

		}
	}

	public final void loadGameType() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);
		String data = shared.getString("gameType", "");
		SharedPreferences.Editor editor = shared.edit();
		// A missing or empty value becomes IHALELIBATAK and is saved. An unrecognized string
		// leaves gameType as it was.
		if (data.equals("")) {
			gameType = Game.GameMode.IHALELIBATAK;
			editor.putString("gameType", "IHALELIBATAK");
			editor.apply();
		} else {
			if (data.equals("")) {
				gameType = Game.GameMode.IHALELIBATAK;
				editor.putString("gameType", "IHALELIBATAK");
				editor.apply();
			} else {
				if (data.equals("GOMMELIBATAK")) {
					gameType = Game.GameMode.GOMMELIBATAK;
					editor.putString("gameType", "GOMMELIBATAK");
					editor.apply();
				}

				else if (data.equals("KOZMACA")) {
					gameType = Game.GameMode.KOZMACA;
					editor.putString("gameType", "KOZMACA");
					editor.apply();
				}

				else if (data.equals("IHALELIBATAK")) {
					gameType = Game.GameMode.IHALELIBATAK;
					editor.putString("gameType", "IHALELIBATAK");
					editor.apply();
				}

				else if (data.equals("ESLIBATAK")) {
					gameType = Game.GameMode.ESLIBATAK;
					editor.putString("gameType", "ESLIBATAK");
					editor.apply();
				}
			}
		}
	}

	public final void bringOverlayToFront() {

		try {
			// Any exception from bringing the overlay forward is ignored.
			rootLayout.bringChildToFront(overlayLayout);
		} catch (Exception ex) {

		}
	}

	public final void loadHandCount() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);
		boolean refresh = shared.getBoolean("isrefresh", false);

		if (refresh) {
			handCount = shared.getInt("handCount", 0);
			// A stored -1 is treated as zero hands.
			if (handCount == -1)
				handCount = 0;
		}
	}

}
