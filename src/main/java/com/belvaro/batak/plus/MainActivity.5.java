package com.belvaro.batak.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import unnamed.CardImages;
import unnamed.Card;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.WindowFlags;

/**
 * Lint's NewApi check is silenced for the whole class, so every newer API call must be guarded by
 * an SDK check, as the background setters are.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener{
	
	public Boolean 								destroyed;
	public SharedPreferences 					prefs;
	public FirebaseAnalytics 					analytics;

	public Typeface 							typeface;
	
	public ImageView 							eastCardImage;
	public ImageView 							trumpImage;
	public ImageView 							bottomCenterImage;
	public ImageView 							bottomIcon;

	public ImageView 							tableImage;
	public int 									displayHeight;
	public int 									northTotalPoint;
	public int 									eastTotalPoint;
	public int 									westTotalPoint;

	public int 									gameCount = 0;
	public int 									sdkVersion = Build.VERSION.SDK_INT;

	public Button 								actionButton;

	public InterstitialAd 						interstitialAd;

	public RelativeLayout 						centerBoardLayout;
	public ImageView backgroundImage;
	public ImageView eastMarker;
	
	public View kozCountDialogView;
	public View clickedCardView;

	public RelativeLayout rootLayout;
	public RelativeLayout tableLayout;
	
	public Player currentCard;

	/**
	 * Every child of rootLayout is cast to CardImageView. Any other view type added to that layout
	 * throws ClassCastException here.
	 */
	public final void resetZCards(Boolean newSelectedValue) {
		
		for (int i = 0; i < rootLayout.getChildCount(); i++) {
			
			CardImageView cImageView = (CardImageView) rootLayout.getChildAt(i);
			
			Card playCard = (Card) cImageView.getTag();
			
			// Clearing drawCard only takes effect on screen after the invalidate that follows.
			cImageView.drawCard = (false);
			
			cImageView.invalidate();
			
		}
		
		if(getGame().southSeat != null){
			
			getGame().southSeat.setAllSelected(newSelectedValue);
		
		}
		
	}
	
	public final AdSize getBannerAdSize(View adContainer) {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = adContainer.getWidth();

		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		// The ad size API expects dp, so pixels are divided by density. For example, 1080 px at
		// density 2.75 gives 392 dp.
		int adWidth = (int) (adWidthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}


	/**
	 * Every child of tableLayout must be a CardImageView, or the cast throws.
	 */
	public final void resetBCards(Boolean newSelectedValue) {
		
		for (int i = 0; i < tableLayout.getChildCount(); i++) {
			
			CardImageView cImageView = (CardImageView) tableLayout.getChildAt(i);
			
			Card playCard = (Card) cImageView.getTag();
			
			cImageView.drawCard = (false);
			
			cImageView.invalidate();
			
		}
		if(getGame().northSeat != null){
			
			getGame().northSeat.setAllSelected(newSelectedValue);
		
		}
	
	}
	
	/**
	 * Saved names override these defaults. The south seat is always the local player, and all four
	 * seats must already exist.
	 */
	public final void loadPlayerNames() {

		SharedPreferences prefs = getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);
		String batiName = prefs.getString("west", "Zafer");
		String ortaName = prefs.getString("north", "Ceren");
		String denkeName = prefs.getString("east", "Teoman");

		getGame().westSeat.setName(batiName);
		getGame().northSeat.setName(ortaName);
		getGame().eastSeat.setName(denkeName);
		getGame().southSeat.setName("Siz");
	}



	public final void resetTotalAddCount(){

		SharedPreferences prefs = getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorScores = prefs.edit();
		editorScores.putInt("totalAdd", 0);
		// apply writes asynchronously; the in-memory value is 0 at once.
		editorScores.apply();

	}

	/**
	 * Cards match by suit and rank, not by identity. With no match, the result is the last
	 * ImageView child scanned, or null if there is none.
	 */
	public final ImageView findCardView(RelativeLayout root, Card card) {


		if(card == null) return null;

		ImageView foundCardView = null;

		for (int i = 0; i < root.getChildCount(); i++){
			if(root.getChildAt(i) instanceof ImageView){
				foundCardView = (ImageView) root.getChildAt(i);
				Card viewCard = null;
				if(foundCardView != null)
					viewCard = (Card) foundCardView.getTag();
				if(viewCard != null){
					if( (viewCard.getSuit() == card.getSuit()) && (viewCard.getRank() == card.getRank())) return foundCardView;
				}
			}
		}
		return foundCardView;
	}

	public final void animateCardBack(final ImageView playedView, int[] endPosition) {


		// The action button is dimmed to 40% and made unclickable while the card slides back.
		this.actionButton.setClickable(false);
		this.actionButton.setAlpha(.4f);
		// Animate card back to its place
		final AnimatorSet animSet = new AnimatorSet();
		// A translation of 0 returns the view to its laid-out position.
		final ObjectAnimator x = ObjectAnimator.ofFloat(playedView, "translationX", 0);
		final ObjectAnimator y = ObjectAnimator.ofFloat(playedView, "translationY", 0);
		animSet.playTogether(x, y);
		animSet.setDuration(150).start();

		animSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				Card playedCard = (Card) playedView.getTag();
				// The view leaves the bottom hand list only after the animation ends.
				getBottomHandCards(MainActivity.this).remove(playedView);

			}
		});

	}
	/**
	 * A seat with no mapping returns null.
	 */
	public final View getPlayerView(Player player) {
		View playerView = null;
		if(player.getSeat() == Player.SEAT_ONE)
			playerView = bottomIcon;
		if(player.getSeat() == Player.SEAT_THREE)
			playerView = eastMarker;
		if(player.getSeat() == Player.SEAT_TWO)
			playerView = trumpImage;

		if(player.getSeat() == Player.MY_SEAT)
			playerView = bottomCenterImage;
		return playerView;
	}
	public final void saveScores(){


		SharedPreferences prefs = getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorScores = prefs.edit();
		editorScores.putInt("eastTotalPoint", eastTotalPoint);
		editorScores.putInt("westTotalPoint", westTotalPoint);
		// Key names must match whatever reads these preferences back, spelling included.
		editorScores.putInt("sountTotalPoint", displayHeight);
		editorScores.putInt("northTotalPoint", northTotalPoint);
		// The stored hand count is one less than gameCount, e.g. 3 when gameCount is 4.
		editorScores.putInt("handCount", gameCount-1);

		editorScores.putBoolean("isrefresh", true);
		editorScores.apply();
	}
	/**
	 * Only seats 1, 2 and 3 are handled; any other value returns {0, 0}. The vertical centering
	 * subtracts half a card height. For example, an image at y=200 with height 100 and a card
	 * height of 80 gives 200 + 50 − 40 = 210.
	 */
	public final int[] getSeatPosition(int playerSeat) {

		int[] endPos = new int[2];
		if (playerSeat == 3) {
			endPos = getViewLocation(tableImage);
			endPos[0] += tableImage.getMeasuredWidth() * 4;
			endPos[1] = endPos[1] + tableImage.getMeasuredHeight() / 2 - (int) getGame().getCardHeight() /2;

		}
		if (playerSeat == 1) {
			endPos = getViewLocation(backgroundImage);
			endPos[0] -= backgroundImage.getMeasuredWidth() * 2;
			endPos[1] = endPos[1] + backgroundImage.getMeasuredHeight() / 2 - (int) getGame().getCardHeight() /2;
		}
		if (playerSeat == 2) {
			endPos = getViewLocation(eastCardImage);
			endPos[0] = endPos[0] + eastCardImage.getMeasuredWidth() / 2 - (int) getGame().getCardHeight() /2;
			endPos[1] -= eastCardImage.getMeasuredHeight() * 4;
		}

		return endPos;
	}

	public final void showInterstitialAd() {
		if (interstitialAd == null) {
			return;
		}

		interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdClicked() {
				// Called when a click is recorded for an ad.
				Log.d("BTK-InterstitialAd", "Ad was clicked.");
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				// Called when ad is dismissed.
				Log.d("BTK-InterstitialAd", "Ad dismissed fullscreen content.");
				// An interstitial ad object can only be shown once, so the reference is dropped
				// after dismissal or a failure to show.
				interstitialAd = null;
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				// Called when ad fails to show.
				Log.e("BTK-InterstitialAd", "Ad failed to show fullscreen content.");
				interstitialAd = null;
			}

			@Override
			public void onAdImpression() {
				// Called when an impression is recorded for an ad.
				Log.d("BTK-InterstitialAd", "Ad recorded an impression.");
			}

			@Override
			public void onAdShowedFullScreenContent() {
				// Called when ad is shown.
				Log.d("BTK-InterstitialAd", "Ad showed fullscreen content.");
				// The next round is prepared as soon as the ad appears, not when it is dismissed.
				prepareNextRound(MainActivity.this);
			}
		});
	}


	/**
	 * A null player, or a seat not listed below, yields {0, 0}.
	 */
	public final int[] getPlayerOffset(Player player) {


		int[] offset = new int[2];

		if (player != null && player.getSeat() == Player.SEAT_ONE) {
			offset = getViewLocation(tableImage);
			offset[0] += tableImage.getMeasuredWidth();
			offset[1] = offset[1] + tableImage.getMeasuredHeight() / 2 - (int) getGame().getCardWidth() /2;
		}
		if (player != null && player.getSeat() == Player.SEAT_THREE) {
			offset = getViewLocation(backgroundImage);
			offset[0] -= backgroundImage.getMeasuredWidth() * 4;
			offset[1] = offset[1] + backgroundImage.getMeasuredHeight() / 2 - (int) getGame().getCardWidth() /2;
		}
		if (player != null && player.getSeat() == Player.SEAT_TWO) {
			offset = getViewLocation(eastCardImage);
			offset[0] = offset[0] +  eastCardImage.getMeasuredWidth()/2 - (int) getGame().getCardHeight() /2;
			offset[1] -= eastCardImage.getMeasuredHeight() * 4;
		}


		if (player != null && player.getSeat() == Player.MY_SEAT) {
			offset = getViewLocation(rootLayout);
			// Here x is half the layout width minus half a card height, not a screen location.
			// Only y keeps the layout's on-screen position.
			offset[0] = rootLayout.getMeasuredWidth() / 2 - (int) getGame().getCardHeight() /2;
			offset[1] += rootLayout.getMeasuredHeight() / 2;
		}


		return offset;
	}


	public void setWindowLayoutMode() {

		try {

			// Cutout modes exist only from API 28. Any failure is swallowed, so the window keeps
			// its default mode.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				WindowFlags.setCutoutMode(lp, 2);
			}

		} catch (Exception e) {
		}
	}


	// VIEW for Seats
	public final int[] getOpponentOffset(Player player) {


		int[] offset = new int[2];

		if (player.getSeat() == Player.SEAT_ONE) {
			offset = getViewLocation(tableImage);
			// Both coordinates overwrite the looked-up location, so the offset is relative, not
			// absolute.
			offset[0] = rootLayout.getMeasuredWidth() / 2 + tableImage.getMeasuredWidth() / 2;
			offset[1] =  tableImage.getMeasuredHeight() / 8;
		}
		if (player.getSeat() == Player.SEAT_THREE) {
			offset = getViewLocation(backgroundImage);
			// The negated x mirrors SEAT_ONE's offset to the opposite side.
			offset[0] = (rootLayout.getMeasuredWidth() / 2 + backgroundImage.getMeasuredWidth() / 2) * -1;
			offset[1] = backgroundImage.getMeasuredHeight() / 8;
		}

		return offset;
	}




	/**
	 * Analytics failures are swallowed so they never interrupt the game. User property values must
	 * be strings, hence the conversion of the hand count.
	 */
	public final void logGameSettings() {
		try {
			SharedPreferences prefs = getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);

			String gameType = prefs.getString("gameType", "IHALELIBATAK");
			boolean isKozAllowed = prefs.getBoolean("kozAtma", true);
			boolean isSoundEnabled = prefs.getBoolean("ses", true);
			int gameSpeedValue = prefs.getInt("hiz", 1);
			int gameHandCount = prefs.getInt("el", 5);

			int handCount = gameHandCount;
			String gameSpeedTitle = "default";

			// Speed 0 maps to slow and 2 to fast; any other value is reported as default.
			if (gameSpeedValue == 0) {
				gameSpeedTitle = "slow";
			} else if (gameSpeedValue == 2) {
				gameSpeedTitle = "fast";
			}

			String themeName = ThemePrefs.getThemeName(this);


			analytics.setUserProperty("game_type", gameType);
			analytics.setUserProperty("game_koz_enabled", (isKozAllowed ? "enabled" : "disabled"));
			analytics.setUserProperty("game_sound", (isSoundEnabled ? "enabled" : "disabled"));
			analytics.setUserProperty("game_speed", gameSpeedTitle);
			analytics.setUserProperty("game_round_count", handCount+"");
			analytics.setUserProperty("game_theme_name", themeName);



		} catch (Exception ex) {}
	}

	/**
	 * South is the starting candidate, so the scan begins at index 1. The comparison is strict, so
	 * on a tie the earlier seat in the order south, east, north, west keeps the lead.
	 */
	public final Player getTopPlayer() {
		List<Player> players = new ArrayList<Player>();
		players.add(getGame().southSeat);
		players.add(getGame().eastSeat);
		players.add(getGame().northSeat);
		players.add(getGame().westSeat);

		Player topPlayer = getGame().southSeat;

		for (int seat = 1; seat < players.size(); seat++) {
			if (getRoundScore(topPlayer) < getRoundScore(players.get(seat))) {
				topPlayer = players.get(seat);
			}
		}
		return topPlayer;
	}

	

	public void showKozCountDialog() {

		// Showing a dialog on a finishing or destroyed activity must be avoided. destroyed has to
		// be set before this runs, because a null Boolean throws on unboxing here.
		if(isFinishing()) return;
		if(destroyed) return;

		//Highlight player
		highlightSeat(currentCard, false);

		//Restore cards if needed
		if(getGame().gameMode == Game.GameType.GOMMELIBATAK){
			fanOutCards(1f);
		}

		// The previous bid dialog is removed before a new one is inflated, so repeated calls never
		// stack dialogs on the board.
		if (centerBoardLayout != null && kozCountDialogView != null) {
			centerBoardLayout.removeView(kozCountDialogView);
		}

		centerBoardLayout = (RelativeLayout) findViewById(IdRes.centerBoardRelativeLay);


		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);


		final LayoutInflater inflater = LayoutInflater.from(this);
		kozCountDialogView = inflater.inflate(LayoutIds.dialog_select_koz_count,null);
		centerBoardLayout.addView(kozCountDialogView, layoutParams);



		Button five = (Button) kozCountDialogView.findViewById(IdRes.fiveButton);
		Button six = (Button) kozCountDialogView.findViewById(IdRes.sixButton);
		Button seven = (Button) kozCountDialogView.findViewById(IdRes.sevenButton);
		Button eight = (Button) kozCountDialogView.findViewById(IdRes.eightButton);
		Button nine = (Button) kozCountDialogView.findViewById(IdRes.nineButton);
		Button ten = (Button) kozCountDialogView.findViewById(IdRes.tenButton);
		Button eleven = (Button) kozCountDialogView.findViewById(IdRes.elevenButton);
		Button twelve = (Button) kozCountDialogView.findViewById(IdRes.twelveButton);
		Button thirteen = (Button) kozCountDialogView.findViewById(IdRes.thirteenButton);
		LinearLayout kozLinear = (LinearLayout) kozCountDialogView.findViewById(IdRes.kozLinear);

		// With no winning seat the bid stays 0, so no button is dimmed.
		Player currentPlayer = getGame().getWinningSeat();
		int currentScore = 0;

		if(currentPlayer != null) {
			currentScore = currentPlayer.getBid();
		}

		
		// Each button's tag holds its bid value as a string. A button stays clickable only when
		// its value is above the current winning bid. For example, a bid of 7 dims 5, 6 and 7,
		// leaves them with no listener, and keeps 8 and up active.
		if(getGame().gameMode == Game.GameType.IHALELIBATAK){
			five.setTag("5");
			five.setSoundEffectsEnabled(false);
			six.setTag("6");
			six.setSoundEffectsEnabled(false);
			seven.setTag("7");
			seven.setSoundEffectsEnabled(false);
			eight.setTag("8");
			eight.setSoundEffectsEnabled(false);
			nine.setTag("9");
			nine.setSoundEffectsEnabled(false);
			ten.setTag("10");
			ten.setSoundEffectsEnabled(false);
			eleven.setTag("11");
			eleven.setSoundEffectsEnabled(false);
			twelve.setTag("12");
			twelve.setSoundEffectsEnabled(false);
			thirteen.setTag("13");
			thirteen.setSoundEffectsEnabled(false);

			if(currentScore > 4)
				five.setAlpha(.5f);
			else 
				five.setOnClickListener(this);

			if(currentScore > 5)
				six.setAlpha(.5f);
			else 
				six.setOnClickListener(this);

			if(currentScore > 6)
				seven.setAlpha(.5f);
			else 
				seven.setOnClickListener(this);
			
			if(currentScore > 7)
				eight.setAlpha(.5f);
			else 
				eight.setOnClickListener(this);
			
			if(currentScore > 8)
				nine.setAlpha(.5f);
			else 
				nine.setOnClickListener(this);
			
			if(currentScore > 9)
				ten.setAlpha(.5f);
			else 
				ten.setOnClickListener(this);
			
			if(currentScore > 10)
				eleven.setAlpha(.5f);
			else 
				eleven.setOnClickListener(this);
			
			if(currentScore > 10)
				twelve.setAlpha(.5f);
			else 
				twelve.setOnClickListener(this);
			
			if(currentScore > 10)
				thirteen.setAlpha(.5f);
			else 
				thirteen.setOnClickListener(this);

		}else if(getGame().gameMode == Game.GameType.GOMMELIBATAK || getGame().gameMode == Game.GameType.ESLIBATAK){
			// In these modes the button names no longer match their values: "five" carries bid 8
			// and "thirteen" carries 16. The tag and background decide the value, not the view id.
			five.setTag("8");
			// setBackground only exists from API 16; older devices fall back to
			// setBackgroundResource. The class-level NewApi suppression relies on these checks.
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				five.setBackgroundResource(CardImages.p8);
			} else {
				five.setBackground(getResources().getDrawable(CardImages.p8));
			}
			six.setTag("9");
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				six.setBackgroundResource(CardImages.p9);
			} else {
				six.setBackground(getResources().getDrawable(CardImages.p9));
			}
			seven.setTag("10");
			seven.setSoundEffectsEnabled(false);
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				seven.setBackgroundResource(CardImages.p10);
			} else {
				seven.setBackground(getResources().getDrawable(CardImages.p10));
			}
			eight.setTag("11");
			eight.setSoundEffectsEnabled(false);
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				eight.setBackgroundResource(CardImages.p11);
			} else {
				eight.setBackground(getResources().getDrawable(CardImages.p11));
			}
			nine.setTag("12");
			nine.setSoundEffectsEnabled(false);
			if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				nine.setBackgroundResource(CardImages.p12);
			} else {
				nine.setBackground(getResources().getDrawable(CardImages.p12));
			}
			ten.setTag("13");
			ten.setSoundEffectsEnabled(false);
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				ten.setBackgroundResource(CardImages.p13);
			} else {
				ten.setBackground(getResources().getDrawable(CardImages.p13));
			}
			
			if(getGame().gameMode == Game.GameType.GOMMELIBATAK) {
				eleven.setTag("14");
				eleven.setSoundEffectsEnabled(false);
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					eleven.setBackgroundResource(CardImages.p14);
				} else {
					eleven.setBackground(getResources().getDrawable(CardImages.p14));
				}
				twelve.setTag("15");
				twelve.setSoundEffectsEnabled(false);
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					twelve.setBackgroundResource(CardImages.p15);
				} else {
					twelve.setBackground(getResources().getDrawable(CardImages.p15));
				}
				thirteen.setTag("16");
				thirteen.setSoundEffectsEnabled(false);
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					thirteen.setBackgroundResource(CardImages.p16);
				} else {
					thirteen.setBackground(getResources().getDrawable(CardImages.p16));
				}
			} else {
				// This mode only offers bids 8–13, so the last three buttons are hidden. The
				// container height shrinks to 90%, e.g. 300 px becomes 270; the width stays the
				// same.
				eleven.setVisibility(View.GONE);
				twelve.setVisibility(View.GONE);
				thirteen.setVisibility(View.GONE);

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) kozLinear.getLayoutParams();
				lp.height = (int) (lp.height * .9);
				lp.width = (int) (lp.width);
				kozLinear.setLayoutParams(lp);
			}


			// The same rule applies with values 8–16: a button is dimmed and left without a
			// listener once the current bid reaches its value. A bid of 0 (no winning seat yet)
			// leaves every button active.
			if(currentScore > 7)
				five.setAlpha(.5f);
			else
				five.setOnClickListener(this);

			if(currentScore > 8)
				six.setAlpha(.5f);
			else
				six.setOnClickListener(this);

			if(currentScore > 9)
				seven.setAlpha(.5f);
			else
				seven.setOnClickListener(this);

			if(currentScore > 10)
				eight.setAlpha(.5f);
			else
				eight.setOnClickListener(this);

			if(currentScore > 11)
				nine.setAlpha(.5f);
			else
				nine.setOnClickListener(this);

			if(currentScore > 12)
				ten.setAlpha(.5f);
			else
				ten.setOnClickListener(this);
			
			if(currentScore > 13)
				eleven.setAlpha(.5f);
			else
				eleven.setOnClickListener(this);
			
			if(currentScore > 14)
				twelve.setAlpha(.5f);
			else
				twelve.setOnClickListener(this);
			
			if(currentScore > 15)
				thirteen.setAlpha(.5f);
			else
				thirteen.setOnClickListener(this);

		}




		five.setTypeface(typeface);
		six.setTypeface(typeface);
		seven.setTypeface(typeface);
		eight.setTypeface(typeface);
		nine.setTypeface(typeface);
		ten.setTypeface(typeface);
		eleven.setTypeface(typeface);
		twelve.setTypeface(typeface);
		thirteen.setTypeface(typeface);

		// Pass is always enabled, whatever the current bid.
		Button pass = (Button) kozCountDialogView.findViewById(IdRes.passButton);
		pass.setTypeface(typeface);
		pass.setOnClickListener(this);

	}


	/**
	 * Display.getSize is missing before API 13; the fallback uses the older width and height
	 * getters.
	 */
	public final Point getDisplaySize(final Display display) {
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	/**
	 * The previous count dialog is removed first so only one is shown. Every button 0–13 goes to
	 * the deal listener with none disabled.
	 */
	public void showMacaCountDialog() {

		if (centerBoardLayout != null && clickedCardView != null) {
			centerBoardLayout.removeView(clickedCardView);
		}

		centerBoardLayout = (RelativeLayout) findViewById(IdRes.centerBoardRelativeLay);

		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		final LayoutInflater inflater = LayoutInflater.from(this);

		clickedCardView = inflater.inflate(LayoutIds.dialog_koz_maca_count,null);



		centerBoardLayout.addView(clickedCardView, layoutParams);

		Button zero = (Button) clickedCardView.findViewById(IdRes.zeroButton);
		Button one = (Button) clickedCardView.findViewById(IdRes.oneButton);
		Button two = (Button) clickedCardView.findViewById(IdRes.twoButton);
		Button three = (Button) clickedCardView.findViewById(IdRes.treeButton);
		Button four = (Button) clickedCardView.findViewById(IdRes.fourButton);
		Button five = (Button) clickedCardView.findViewById(IdRes.fiveButton);
		Button six = (Button) clickedCardView.findViewById(IdRes.sixButton);
		Button seven = (Button) clickedCardView.findViewById(IdRes.sevenButton);
		Button eight = (Button) clickedCardView.findViewById(IdRes.eightButton);
		Button nine = (Button) clickedCardView.findViewById(IdRes.nineButton);
		Button ten = (Button) clickedCardView.findViewById(IdRes.tenButton);
		Button eleven = (Button) clickedCardView.findViewById(IdRes.elevenButton);
		Button twelve = (Button) clickedCardView.findViewById(IdRes.twelveButton);
		Button thirteen = (Button) clickedCardView.findViewById(IdRes.thirteenButton);

		zero.setTypeface(typeface);
		zero.setSoundEffectsEnabled(false);

		zero.setOnClickListener(dealClickListener);
		one.setTypeface(typeface);
		one.setSoundEffectsEnabled(false);
		one.setOnClickListener(dealClickListener);
		two.setTypeface(typeface);
		two.setSoundEffectsEnabled(false);
		two.setOnClickListener(dealClickListener);
		three.setTypeface(typeface);
		three.setSoundEffectsEnabled(false);
		three.setOnClickListener(dealClickListener);
		four.setTypeface(typeface);
		four.setSoundEffectsEnabled(false);
		four.setOnClickListener(dealClickListener);
		five.setTypeface(typeface);
		five.setSoundEffectsEnabled(false);
		five.setOnClickListener(dealClickListener);
		six.setTypeface(typeface);
		six.setSoundEffectsEnabled(false);
		six.setOnClickListener(dealClickListener);
		seven.setTypeface(typeface);
		seven.setSoundEffectsEnabled(false);
		seven.setOnClickListener(dealClickListener);
		eight.setTypeface(typeface);
		eight.setSoundEffectsEnabled(false);
		eight.setOnClickListener(dealClickListener);
		nine.setTypeface(typeface);
		nine.setSoundEffectsEnabled(false);
		nine.setOnClickListener(dealClickListener);
		ten.setTypeface(typeface);
		ten.setSoundEffectsEnabled(false);
		ten.setOnClickListener(dealClickListener);
		eleven.setTypeface(typeface);
		eleven.setSoundEffectsEnabled(false);
		eleven.setOnClickListener(dealClickListener);
		twelve.setTypeface(typeface);
		twelve.setSoundEffectsEnabled(false);
		twelve.setOnClickListener(dealClickListener);
		thirteen.setTypeface(typeface);
		thirteen.setSoundEffectsEnabled(false);
		thirteen.setOnClickListener(dealClickListener);
	}
}
