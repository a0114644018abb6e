/*
 * Runs a batak card table: after the first layout pass startNewRound clears the board, has the
 * BatakTable from getGame deal, lays the human hand out in two rows and animates the deal. Play
 * moves through animation callbacks: a played card flies to its seat slot, onCardPlayed dispatches
 * by game mode to advance turnPlayer, a full trick goes to collectPlayedCards and onHandFinished,
 * and an emptied hand opens showGameOverDialog, which adds round points to the totals. The
 * animating flag, turnPlayer and the card view lists are state shared by all these steps. Totals
 * and hand count outlive a restart through saveScores and restoreTotalPoints.
 */
package com.belvaro.batak.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.plattysoft.leonids.ParticleSystem;
import java.util.ArrayList;
import java.util.List;
import unnamed.ActivityTracker;
import unnamed.AdsConfig;
import unnamed.Card;
import unnamed.DebugLog;
import unnamed.ErrorReporter;

/**
 * The activity is itself the OnClickListener for the bid and pass buttons wired in
 * showKozCountDialog; its onClick reads each button's string tag.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener
{

	/**
	 * Layer for played cards and the deal's face-down copies. collectPlayedCards empties it at the
	 * end of each trick and clearBoard at the end of each hand.
	 */
	public RelativeLayout boardLayout;

	public View themeView;

	/**
	 * Face-up hand of a second seat, tagged eslGameLayoutId in initViews so layoutCards files its
	 * views into openHandFirstRow and openHandSecondRow. setupRoundTable rotates and moves it, and
	 * clearBoard puts rotation and translation back to zero.
	 */
	public RelativeLayout openHandLayout;

	/**
	 * Seat picture for SEAT_TWO; highlightTurn swaps its background to mark the turn, and
	 * getPlayerOffset and getSeatPosition(2) measure from it.
	 */
	public View northSeatImage;

	/**
	 * Seat picture for SEAT_THREE; also the origin for getPlayerOffset and getSeatPosition(1), and
	 * hidden by setupRoundTable when that seat's hand is laid open.
	 */
	public ImageView westSeatImage;

	/**
	 * Bid panel from showMacaCountDialog. kozMacaBidListener removes it and sets this back to
	 * null; clearBoard removes it without nulling.
	 */
	public View kozMacaCountView;


	/**
	 * Seat picture for SEAT_ONE; origin for getPlayerOffset and getSeatPosition(3), hidden by
	 * setupRoundTable when SEAT_ONE's hand is laid open.
	 */
	public ImageView eastSeatImage;

	/**
	 * Holds whichever result dialog was built last: showGameOverDialog and showScoreTableDialog
	 * both assign it, and the delayed runnables in showSplashImage, showLoseAnimation,
	 * showCelebration and showWinnerOverlay show whatever it holds when they fire.
	 */
	public Dialog resultDialog;

	/**
	 * Invisible slot where the human's played card lands; computeCardSizes sizes it to one card
	 * and getPlayerView maps MY_SEAT to it.
	 */
	public ImageView bottomCenterImage;

	/**
	 * Settings dialog built by showSettingsDialog; several of its buttons dismiss it before
	 * opening another screen.
	 */
	public Dialog secondaryDialog;

	/**
	 * Hidden view at the table centre. Both deal methods and moveExtraCards read its window
	 * location as the deck position every copy starts from.
	 */
	public ImageView centerImage;

	/**
	 * Seat whose card is played next. Card taps, addCardView, playCardAnimation and
	 * getCurrentSeatOffset all read it, so it must be set before any of them run; startRound sets
	 * it to MY_SEAT.
	 */
	public Player turnPlayer;

	/**
	 * Cached full-screen ad. The callbacks from onInterstitialShow clear it on dismissal or failed
	 * show, so a later checkInterstitialAd loads a new one.
	 */
	public InterstitialAd interstitialAd;


	/**
	 * Rating dialog from showRateDialog, kept in a field so its button listeners can dismiss it.
	 */
	public Dialog infoDialog;

	/**
	 * Seat picture for MY_SEAT, lit by highlightTurn.
	 */
	public ImageView southSeatImage;

	public ImageView markerImage;

	public ImageView dealerImage;

	/**
	 * Per-seat score labels showing a bid, "bid:tricks" or tricks; written by showBids, the
	 * resetScores methods, updateScoreLabel and the delayed score methods.
	 */
	public TextView northPointText, southPointText, eastPointText,
			westPointText;

	public TextView bidLabel;

	public int displayHeight;

	public int displayWidth;

  /**
   * Read only in the first onGlobalLayout: while it is 0 the banner is set up and the game area
   * height computed.
   */
  public int boardHeight = 0;

	public int cardSpacing;

	/**
	 * Monospace font loaded from assets in initViews; the dialogs apply it to their buttons and
	 * labels, so initViews must run before any of them.
	 */
	public Typeface typeface;

	/**
	 * Confirm button for burying cards. In GOMMELIBATAK it is shown dimmed and unclickable until
	 * exactly four cards are in buryCardViews.
	 */
	public Button actionButton;

	/**
	 * Game variant loaded by loadGameType before initViews; it selects the scoring in
	 * getRoundPoints, the score label style after each trick and whether the north seat is shown.
	 */
	public BatakTable.GameMode gameType;

	public int bidIndex;

	/**
	 * Reassigned from the "com.belvaro" preferences on every card tap, before the "kozAtma"
	 * setting is read.
	 */
	public SharedPreferences prefs;

	public FirebaseAnalytics analytics;

	/**
	 * Boxed flag set false in onCreate and true in onDestroy. Delayed runnables test it before
	 * showing dialogs or moving cards.
	 */
	public Boolean destroyed;

	/**
	 * Banner view made by setupBannerAd; onPause, onResume and onDestroy forward to it, and
	 * setAdVisible hides it while a full-screen dialog is up.
	 */
	public AdView adContainer;

	public RelativeLayout adLayout;

	/**
	 * Temporary card copies flown from the deck during a deal. Indices 0 to getHandSize()-1 hold
	 * the human hand in row order, first row then second; in dealCards the following indices hold
	 * the face-down copies for the other seats and the extra cards.
	 */
	public List<ImageView> dealtCardViews;

	/**
	 * Top-level layout: dim overlays, result images and the deal's hand copies are added here, and
	 * bringBannerToFront keeps the banner above them.
	 */
	public RelativeLayout rootLayout;

	/**
	 * Window position of centerImage captured at the start of a deal. Copies are placed there by
	 * margins, so each deal translation is a target point minus this point.
	 */
	public int[] deckLocation;

	public RelativeLayout bannerContainer;

	/**
	 * Centre area that hosts the inline bid panels. Only showKozCountDialog and
	 * showMacaCountDialog look it up, so it stays null until one of them runs, and each removal
	 * checks for null.
	 */
	public RelativeLayout centerBoardLayout;

	/**
	 * Milliseconds for a played card to reach its slot. loadSpeedSetting sets it from the "hiz"
	 * preference and the speed button in the settings dialog changes it.
	 */
	public int animationDuration = 550;

	/**
	 * Milliseconds for a trick to fly to its winner. The delayed score labels use it as their
	 * delay, and onHandFinished waits twice this long before the result dialog.
	 */
	public int collectDuration = 500;

	/**
	 * Finished hands between full-screen ads: checkInterstitialAd compares the "totalAdd" counter
	 * with it. initViews replaces this default with the "adFrequent" preference.
	 */
	public int adFrequency = 5;

	/**
	 * Views of the human's first card row in southHandLayout, in fanned order. layoutCards fills
	 * it, removeCardFromHand shrinks it, and both deal methods read each view's Card tag for
	 * positions and rotations.
	 */
	public List<ImageView> southFirstRow = new ArrayList<ImageView>();

	/**
	 * Views of the human's second card row, indexed like southFirstRow but dealt after it.
	 */
	public List<ImageView> southSecondRow = new ArrayList<ImageView>();

	/**
	 * Views of the cards in the current trick. Each new play adds the previous card's view, the
	 * last card's view is added when the trick is full, and collectPlayedCards moves them all to
	 * the winner before clearing the list.
	 */
	public List<ImageView> trickCardViews = new ArrayList<ImageView>();

	/**
	 * First row of the face-up hand in openHandLayout; setupRoundTable and setupPlayLayout clear
	 * it before refilling.
	 */
	public List<ImageView> openHandFirstRow = new ArrayList<ImageView>();

	/**
	 * Second row of the face-up hand in openHandLayout.
	 */
	public List<ImageView> openHandSecondRow = new ArrayList<ImageView>();

	/**
	 * Every card view layoutCards creates, in creation order; index i lines up with dealtCardViews
	 * index i, so the deal's last step can hide each copy and show the real view.
	 */
	public List<ImageView> handCardViews = new ArrayList<ImageView>();

	/**
	 * True while a play, deal or collection is running. Human plays are ignored while it is set;
	 * the trick and deal callbacks clear it when the human may act again.
	 */
	public boolean animating = false;

	public int lastSelectedIndex = -1;

	public int roundCount = 0;

	/**
	 * Vertical offset given to the first row's cards in setupRoundTable and setupPlayLayout.
	 */
	public int cardSize = 0;

	public int trickCount = 0;

	/**
	 * While true, taps on south cards select or deselect cards to bury instead of playing them.
	 * setupActionButton sets it for GOMMELIBATAK; restoreHand and clearBoard clear it.
	 */
	public boolean discardMode = false;

	/**
	 * Views of the extra cards laid in a row at the top in GOMMELIBATAK. dealCards tags them with
	 * the Card objects from getGame().extraCards, moveExtraCards slides them, giveExtraCardsTo
	 * sends them to a computer declarer and animateCardsOffScreen turns them face up for the
	 * human.
	 */
	public List<ImageView> extraCardViews = new ArrayList<ImageView>();

	public List<ImageView> topPlayedCards = new ArrayList<ImageView>();

	public final int[] cardPositions = new int[4];

	/**
	 * Tag of southHandLayout; layoutCards compares a layout's tag with it to file views into
	 * southFirstRow or southSecondRow.
	 */
	public int gameLayoutId = 1;

	/**
	 * Tag of openHandLayout; layoutCards files views into the open-hand rows when a layout carries
	 * it.
	 */
	public int eslGameLayoutId = 2;

	/**
	 * Lets the background calls use setBackgroundDrawable or setBackgroundResource below
	 * JELLY_BEAN, where setBackground(Drawable) does not exist.
	 */
	public int sdkVersion = Build.VERSION.SDK_INT;

	/**
	 * Backing field for getGame, which creates a BatakTable whenever this is null. onCreate and
	 * clearBoard null it, so the next getGame call starts from a new table.
	 */
	public BatakTable gameState = null;

	public boolean dialogShowing = false;

	/**
	 * Only the layout listener registered in onCreate reads and sets it.
	 */
	public boolean initialLayoutDone = false;

	/**
	 * BANNER until setupBannerAd replaces it with the adaptive size for the container's width; its
	 * height then sets the container's height.
	 */
	public AdSize adSize = AdSize.BANNER;

	/**
	 * Each event name doubles as the bundle key in logGameModeEvent.
	 */
	private static final String KOZMACA_EVENT = "koz_maca";

	private static final String GOMMELI_BATAK_EVENT = "gommeli_batak";

	private static final String IHALELI_BATAK_EVENT = "ihaleli_batak";

	private static final String ESLI_BATAK_EVENT = "esli_batak";

	/**
	 * Taps on any hand card land here. While discardMode is set a tap only toggles selection.
	 * Otherwise it plays the card, but only on its owner's turn and only while no play animation
	 * is running.
	 */
	public View.OnClickListener cardClickListener = new Button.OnClickListener()
	{
		@Override
		public void onClick(View cardView)
		{
			// The tag is the Card set by layoutCards, addCardView or moveCardToNorth.
			Card card = (Card) cardView.getTag();

			new PlaySoundTask().execute(new Integer[] { R.raw.button_click_1 });
			// A card for which getGame().containsCard is true ends the tap here, before the trump
			// rule or any selection is checked.
			if (getGame().containsCard(card))
				return;

			prefs = MainActivity.this.getSharedPreferences("com.belvaro", MODE_PRIVATE);
			// trump may not be led before it has been played, unless disabled in settings
			if (!prefs.getBoolean("kozAtma", true)
					&& !discardMode
					&& card.getSuit() == turnPlayer.getTrumpSuit()
					&& !turnPlayer.isTrumpPlayed()
					&& turnPlayer.tableCards.size() == 0
					&& turnPlayer.getOffSuitCards().size() != 0) {
				// The rejection leaves animating and the hand untouched, so the player can tap
				// another card at once.
				Toast.makeText(
						MainActivity.this,
						"Koz \u00e7\u0131kmadan koz at\u0131lamaz. Ayarlardan bu \u00f6zelli\u011fi kapatabilirsiniz.",
						Toast.LENGTH_LONG).show();
				return;
			}

			// In discard mode any south card may be chosen whatever the turn; selectDiscardCard
			// stops accepting at four.
			if (discardMode) {
				// Window position of the tapped card, used as the start point for the offsets and
				// animations below.
				int[] offsets = getViewLocation(cardView);
				if (!card.isSelected())
					selectDiscardCard((ImageView) cardView, offsets);
				else {
					card.setSelected(false);
					animateCardBack((ImageView) cardView, offsets);
				}
			} else if (turnPlayer.getSeat() == Player.MY_SEAT && !animating
					&& card.isPlayable()
					&& card.getOwner().getSeat() == Player.MY_SEAT) {

				// Set before the flight starts so a second tap during the animation is ignored;
				// the trick flow clears it when the human may act again.
				animating = true;
				int[] offsets = getViewLocation(cardView);
				// playCardAnimation reads the Card tag and records the card with the game first;
				// the row is then closed up around the gap and the card taken out of the player's
				// hand.
				playCardAnimation((ImageView) cardView, offsets);
				removeCardFromHand(cardView, southFirstRow, southSecondRow);
				turnPlayer.removeFromHand(card);
				new PlaySoundTask().execute(new Integer[] { R.raw.kart_atma_2 });
			} else if (turnPlayer.getSeat() == Player.SEAT_TWO && !animating
					&& card.isPlayable()
					&& card.getOwner().getSeat() == Player.SEAT_TWO) {
				// The SEAT_TWO hand is played through onCardClicked, using the openHandFirstRow and
				// openHandSecondRow lists rather than the south lists.
				animating = true;
				onCardClicked(cardView, openHandFirstRow, openHandSecondRow);
				return;
			}

		}
	};

	public ImageView selectedImage = null;

	public int gameCount = 0;

	/**
	 * Handles the 0 to 13 buttons of showMacaCountDialog: each button's string tag is parsed as
	 * the human's bid, so every button must carry a numeric tag.
	 */
	public View.OnClickListener kozMacaBidListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			new PlaySoundTask().execute(new Integer[] { R.raw.button_click_1 });
			int bid = Integer.parseInt((String) v.getTag());
			// The bid is stored and shown first; beginBidding then continues the auction with this
			// activity passed in.
			getGame().southSeat.setBid(bid);
			updateScoreLabel(getGame().southSeat);
			getGame().beginBidding(MainActivity.this);
			// The panel is removed and the field nulled, so clearBoard finds nothing left to
			// remove.
			centerBoardLayout.removeView(MainActivity.this.kozMacaCountView);
			MainActivity.this.kozMacaCountView = null;
		}
	};

	/**
	 * One player shared by every PlaySoundTask; each new sound resets it, cutting off the one
	 * playing. onBackPressed releases it and sets this field to null.
	 */
	public MediaPlayer mediaPlayer = new MediaPlayer();

	public Dialog gameDialog;

	public Dialog menuDialog;

	public Dialog popupDialog;

	public ImageView centerCardImage;

	public ImageView handImage;

	public TextView infoTextView;

	/**
	 * Running game total for north, added to in showGameOverDialog and saved under
	 * "northTotalPoint" by saveScores.
	 */
	public int northTotalPoint;

	/**
	 * Running game total for east, saved under "eastTotalPoint".
	 */
	public int eastTotalPoint;

	/**
	 * Running game total for west, saved under "westTotalPoint".
	 */
	public int westTotalPoint;

	public RelativeLayout handLayout;

	public int stepCount = 5;

	public List handCards = new ArrayList<>();

	/**
	 * Extra pixels added to the hand area on tall screens; adjustGameLayoutHeight picks 12 to 15
	 * by screen height and leaves it unchanged otherwise.
	 */
	public int heightOffset = 0;

	/**
	 * Set by adjustGameLayoutHeight; startRound and restoreHand give it to every second-row card
	 * as its offsetY.
	 */
	public int handAreaHeight = 0;

 // card views animated during the deal
 // location of the center view the deal starts from
    
    
    public RelativeLayout leftLayout;


    

    public ImageView lastTrickWinnerView;


    public TextView lastTrickWinnerText;

    
    /**
     * Counts collect animations as they are started in collectPlayedCards. It reaches
     * trickCardViews.size() inside the starting loop, before any animation ends, so the cleanup in
     * onAnimationEnd runs on the first animation to finish.
     */
    public int collectedCount;


    

 // game cards (me)

 // cards that replace the dealt views



    public List<ImageView> buryCardViews = new ArrayList<ImageView>();

    /**
     * x positions of the four extra cards in GOMMELIBATAK, computed in dealCards from the screen
     * width and read by moveExtraCards.
     */
    public final int[] extraCardPositions = new int[4];


    
    /**
     * Set by restartActivity before the new instance starts; playNextTurn, onTrickWon,
     * animateDeal's last step and isInactive check it so this instance stops acting while it
     * finishes.
     */
    public boolean isRestarting = false;


	/**
	 * Suit panel inflated by showSuitSelection and removed by its buttons or by clearBoard.
	 */
	public View suitDialogView;


	/**
	 * Hidden slots for the north, west and east played cards; getPlayerView maps seats to them and
	 * computeCardSizes sizes them to one card.
	 */
	public ImageView topCenterImage;

	public ImageView leftCenter;

	public ImageView rightCenter;

	/**
	 * Shows gameCount/gameLimit; startRound rewrites it each hand.
	 */
	public TextView gameCountText;

	/**
	 * Running game total for the human, saved under "sountTotalPoint"; restoreTotalPoints reads
	 * the same key.
	 */
	public int southTotalPoint;

	/**
	 * Human hand layout, tagged gameLayoutId; setSouthHandPlayable and markUnplayableCards cast
	 * every child to CardImageView.
	 */
	public RelativeLayout southHandLayout;


	/**
	 * Hands per game, from the "el" preference; showGameOverDialog treats gameCount == gameLimit
	 * as the last hand.
	 */
	public int gameLimit = 5;



	
	/**
	 * Bid panel from showKozCountDialog; onClick removes it and nulls this field.
	 */
	public View kozCountDialogView;

	
	// Layouts

	public int level = 2;


	public View overlayView;

	public ImageView eastCenterImage;

	public ImageView northCenterImage;

	public ImageView westCenterImage;

	public TextView infoText;

    
    public int okeyGameLayoutId = 1;

  /**
   * Request code for PlayerActivity; onActivityResult refreshes the seat names when it returns
   * RESULT_OK.
   */
  private static final int ACTIVITY_PLAYERS = 1;

  /**
   * Request code for ThemeActivity; a RESULT_OK result reapplies the desk background.
   */
  private static final int ACTIVITY_THEME = 90123;

  public ImageView firstImage;

  public ImageView secondImage;

  public ImageView thirdImage;

  public Dialog auxiliaryDialog;

  public ImageView fourthImage;

  public int pendingCount;

  public int defaultCount = 5;

  public List firstList = new ArrayList<>();

  public List secondList = new ArrayList<>();

  public List thirdList = new ArrayList<>();

  public List fourthList = new ArrayList<>();

  public final int[] seatValues = new int[4];

    public View resultView;

    public ImageView southAvatar;

    public ImageView eastAvatar;

    public ImageView westAvatar;

    public ImageView firstSuitImage;

    public ImageView secondSuitImage;

    public ImageView thirdSuitImage;

    public ImageView fourthSuitImage;

    public TextView statusTextView;

    

    public List dealtCards;


    /**
     * Written by several play paths; onTrumpChosen always leaves it false.
     */
    public boolean humanTurn = false;

    /**
     * Vertical offset given to first-row cards by startRound and restoreHand.
     */
    public int firstRowCardSize = 0;

    public ImageView selectedCardView = null;

  public RelativeLayout gameLayout;

  /**
   * Plays one raw sound resource on a worker thread, so preparing the MediaPlayer does not block
   * the UI thread. Only the first argument passed to execute is used.
   */
  public class PlaySoundTask extends AsyncTask {
    public Void playSoundEffect(Integer... resIds) {
      // Nothing plays while the "ses" preference is false.
      if (getSharedPreferences("com.belvaro", MODE_PRIVATE).getBoolean("ses", true)) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(resIds[0]);

        // Any exception in these steps is swallowed, including one from a player that
        // onBackPressed already released, so a failed sound never interrupts play.
        try {
          mediaPlayer.reset();
          mediaPlayer.stop();
          // The raw resource is read through its asset descriptor, so the start offset and
          // declared length pick the sound out of the package file.
          mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
          mediaPlayer.prepare();
          mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
              try {
                if (MainActivity.this.mediaPlayer != null) {
                  MainActivity.this.mediaPlayer.seekTo(0);
                  MainActivity.this.mediaPlayer.start();
                }
              } catch (Exception e) {
                ErrorReporter.getInstance().recordException(e);
              }
            }
          });
          afd.close();
        } catch (Exception ignored) {

        }
      }
      return null;
    }

    @Override
    public Object doInBackground(final Object[] params) {
      // execute passes the resource id boxed; it is cast back to Integer here.
      return playSoundEffect((Integer) params[0]);
    }
  }

	/**
	 * Called after a card lands to have the new turnPlayer play: pickSeatCard chooses its card and
	 * addCardView flies a new view from that seat. The landed card's view, passed in, joins
	 * trickCardViews only when a card was picked; a null pick adds nothing.
	 */
	public void playNextSeatCard(ImageView playedView)
	{
		final Card pendingCard = getGame().pickSeatCard(turnPlayer);
		if (pendingCard != null)
		{
			addCardView(pendingCard);
			trickCardViews.add(playedView);
		}
	}

	/**
	 * Shows a full-width image on the desk for 1400 ms, then the result dialog if the activity is
	 * still alive, then the interstitial check.
	 */
	public final void showSplashImage()
	{
		final RelativeLayout deskLayout = (RelativeLayout) findViewById(R.id.desk);
		final ImageView splash = new ImageView(MainActivity.this);
		splash.setImageResource(R.drawable.sadd);
		splash.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) splash
				.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		splash.setLayoutParams(params);
		deskLayout.addView(splash);
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				deskLayout.removeView(splash);
				try
				{
					if (!isFinishing() && !destroyed)
					{
						resultDialog.show();
					}
				}
				catch (Exception e)
				{
					ErrorReporter.getInstance().recordException(e);
				}
				checkInterstitialAd();
			}
		}, 1400);
	}

	public final void addCardView(Card card)
	{
		// The card starts at turnPlayer's offset from getPlayerOffset, so turnPlayer must already
		// be the seat playing it.
		int[] coord = getPlayerOffset(turnPlayer);
		ImageView cardView = new ImageView(MainActivity.this);
		cardView.setBackground(MainActivity.this.getResources().getDrawable(
				card.getDrawableRes()));
		// The view is sized with the card height as its width and the card width as its height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) getGame().getCardHeight(), (int) getGame()
						.getCardWidth());

		params.leftMargin = coord[0];
		params.topMargin = coord[1];

		// SEAT_ONE's start is moved right by three card heights; coord moves too, because
		// playCardAnimation measures its translation from coord and the two must agree.
		if (turnPlayer.getSeat() == Player.SEAT_ONE)
		{
			params.leftMargin = coord[0]
					+ (int) getGame().getCardHeight()
					* 3;
			coord[0] += (int) getGame().getCardHeight() * 3;
		}

		params.addRule(RelativeLayout.RIGHT_OF);
		cardView.setTag(card);
		cardView.setOnClickListener(cardClickListener);
		boardLayout.addView(cardView, params);
		playCardAnimation(cardView, coord);
	}

	/**
	 * Dims the whole screen with a 70% black overlay (alpha 180 of 255), shows the lose image for
	 * 2400 ms, then removes both, shows the result dialog and checks for an interstitial.
	 */
	public final void showLoseAnimation()
	{
		final View imgView = new ImageView(MainActivity.this);
		imgView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		imgView.setBackgroundColor(Color.argb(180, 0, 0, 0));
		rootLayout.addView(imgView);

		final ImageView tuvsud = new ImageView(MainActivity.this);
		tuvsud.setImageResource(R.drawable.lose);
		tuvsud.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tuvsud
				.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		tuvsud.setLayoutParams(params);
		rootLayout.addView(tuvsud);
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				rootLayout.removeView(imgView);
				rootLayout.removeView(tuvsud);
				try
				{
					if (!isFinishing() && !destroyed)
					{
						resultDialog.show();
					}
				}
				catch (Exception e)
				{
					ErrorReporter.getInstance().recordException(e);
				}
				checkInterstitialAd();
			}
		}, 2400);

	}

	/**
	 * Creates one hidden CardImageView per card of a fanned row inside the given layout. layoutFan
	 * supplies each card's position and rotation; the view is placed by margins at that position
	 * plus the card's offsetY, then filed into a row list chosen by the layout's tag.
	 */
	public final void layoutCards(List<Card> cards, int group,
			RelativeLayout layout)
	{
		List<Card> fannedCards = getGame().layoutFan(cards);
		for (int i = 0; i < fannedCards.size() - 1; i++)
		{
			Card card = fannedCards.get(i);
			// The group lets removeCardFromHand find the right row list later.
			card.setGroup(group);
			CardImageView cardView = new CardImageView(MainActivity.this);

			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
				cardView.setBackgroundDrawable(MainActivity.this.getResources()
						.getDrawable(card.getDrawableRes()));
			else
				cardView.setBackground(MainActivity.this.getResources()
						.getDrawable(card.getDrawableRes()));

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					card.getWidth(), card.getHeight());

			// Margins place the card; offsetY, set by the caller before this runs, pushes the
			// second row below the first.
			params.leftMargin = card.getPosition().x;
			params.topMargin = card.getPosition().y + card.getOffsetY();
			params.addRule(RelativeLayout.RIGHT_OF);

			cardView.setTag(card);
			cardView.setOnClickListener(cardClickListener);
			cardView.setSoundEffectsEnabled(false);

			layout.addView(cardView, params);
			// Views stay hidden until the deal's last step shows them through handCardViews.
			cardView.setVisibility(View.INVISIBLE);
			// Every created view is also kept in handCardViews, whichever hand list it joins.
			handCardViews.add(cardView);

			// The tag must be an Integer; initViews sets one on both hand layouts.
			if ((int) (layout.getTag()) == eslGameLayoutId)
			{
				if (group == Card.FIRST_GROUP)
					openHandFirstRow.add(cardView);
				else
					openHandSecondRow.add(cardView);
			}
			else if ((int) (layout.getTag()) == gameLayoutId)
			{
				if (group == Card.FIRST_GROUP)
					southFirstRow.add(cardView);
				else
					southSecondRow.add(cardView);
			}
		}

		// rotateCards gets the whole row list after all views exist, so callers clear the row
		// lists before laying out a new hand.
		if ((int) (layout.getTag()) == eslGameLayoutId)
		{
			if (group == Card.FIRST_GROUP)
				getGame().rotateCards(openHandFirstRow, fannedCards, 0);
			else
				getGame().rotateCards(openHandSecondRow, fannedCards, 0);
		}
		else if ((int) (layout.getTag()) == gameLayoutId)
		{
			if (group == Card.FIRST_GROUP)
				getGame().rotateCards(southFirstRow, fannedCards, 0);
			else
				getGame().rotateCards(southSecondRow, fannedCards, 0);
		}
	}

	/**
	 * The result comes back through onActivityResult with ACTIVITY_THEME.
	 */
	public final void openThemeScreen()
	{
		Intent intent = new Intent(MainActivity.this, ThemeActivity.class);
		intent.putExtra("fromSplash", false);
		startActivityForResult(intent, ACTIVITY_THEME);
	}

	/**
	 * Logs one analytics event per started round, named after the variant.
	 */
	public final void logGameModeEvent(BatakTable.GameMode type)
	{
		Bundle bundle = new Bundle();
		if (type == BatakTable.GameMode.KOZMACA)
		{
			bundle.putString(KOZMACA_EVENT, "KOZ MACA");
			analytics.logEvent(KOZMACA_EVENT, bundle);
		}
		else if (type == BatakTable.GameMode.IHALELIBATAK)
		{
			bundle.putString(IHALELI_BATAK_EVENT, "IHALELI BATAK");
			analytics.logEvent(IHALELI_BATAK_EVENT, bundle);
		}
		else if (type == BatakTable.GameMode.GOMMELIBATAK)
		{
			bundle.putString(GOMMELI_BATAK_EVENT, "GOMMELI BATAK");
			analytics.logEvent(GOMMELI_BATAK_EVENT, bundle);
		}
		else if (type == BatakTable.GameMode.ESLIBATAK)
		{
			bundle.putString(ESLI_BATAK_EVENT, "ESLI BATAK");
			analytics.logEvent(ESLI_BATAK_EVENT, bundle);
		}
	}

	/**
	 * Lays a player's hand face up in openHandLayout beside that player's seat: both rows are
	 * fanned, the layout is turned 90 degrees and moved so its reference point meets the centre of
	 * the seat picture, whose name, picture and score label are hidden.
	 */
	public void setupRoundTable(Player player)
	{
		openHandFirstRow.clear();
		openHandSecondRow.clear();
		computeCardSizes(openHandLayout, player);
		List<List<Card>> handLists = player.getHandLists();
		// Row offsets: the first row gets cardSize and the second 0.6 of the card width, e.g. 60
		// px for a 100 px card.
		for (int i = 0; i < handLists.get(0).size(); i++)
		{
			handLists.get(0).get(i).setOffsetY(cardSize);
		}
		for (int i = 0; i < handLists.get(1).size(); i++)
		{
			handLists.get(1).get(i).setOffsetY((int) (getGame().getCardWidth() * 0.6));
		}
		layoutCards(handLists.get(0), Card.FIRST_GROUP, openHandLayout);
		layoutCards(handLists.get(1), Card.SECOND_GROUP, openHandLayout);
		// currentSeat goes back to MY_SEAT once the rows are built.
		Player master = getGame().getSeat(Player.MY_SEAT);
		getGame().currentSeat = master;
		for (int i = 0; i < openHandLayout.getChildCount(); i++)
		{

			View child = openHandLayout.getChildAt(i);
			if (child instanceof ImageView)
				child.setVisibility(View.VISIBLE);

		}
		ObjectAnimator animator;

		int angle;
		View givenView;

		// SEAT_ONE turns the layout -90 degrees beside the east picture; any other seat turns it
		// +90 degrees beside the west picture.
		if (player.getSeat() == Player.SEAT_ONE)
		{
			VerticalTextView vt = (VerticalTextView) MainActivity.this
					.findViewById(R.id.eastTextView);
			vt.setVisibility(View.INVISIBLE);
			eastSeatImage.setVisibility(View.INVISIBLE);

			eastPointText.setVisibility(View.INVISIBLE);
			givenView = eastSeatImage;

			angle = -90;
		}
		else
		{
			VerticalTextView vt = (VerticalTextView) MainActivity.this
					.findViewById(R.id.westTextView);
			vt.setVisibility(View.INVISIBLE);
			westSeatImage.setVisibility(View.INVISIBLE);

			westPointText.setVisibility(View.INVISIBLE);
			givenView = westSeatImage;
			angle = +90;
		}
		player.setOpened(true);
		// Zero-duration animators set rotation and translation straight away rather than animating
		// them.
		animator = ObjectAnimator.ofFloat(openHandLayout, "rotation", angle);
		animator.setStartDelay(0);
		animator.setDuration(0);
		animator.start();
		int[] testLayout = getViewLocation(openHandLayout);
		int[] backgroundImageLayout = getViewLocation(givenView);
		// Reference point: the layout's window position shifted 1.12 card heights right and half
		// the layout's measured width up; SEAT_THREE mirrors both shifts.
		int xTestLayout = (testLayout[0] + ((int) (gameState
				.getCardHeight() * 1.12)));
		int yTestLayout = testLayout[1] - openHandLayout.getMeasuredWidth() / 2;
		if (player.getSeat() == Player.SEAT_THREE)
		{
			xTestLayout = testLayout[0] - ((int) (gameState
					.getCardHeight() * 1.12));
			yTestLayout = testLayout[1] + openHandLayout.getMeasuredWidth() / 2;
		}
		// Translation is seat centre minus reference point. E.g. a 60x120 picture at (40,300) has
		// centre (70,360); a layout at (500,200) with card height 100 and width 400 gives
		// reference (612,0), so it moves by (-542,360).
		int xBackground = backgroundImageLayout[0]
				+ givenView.getMeasuredWidth()
				/ 2;
		int yBackground = backgroundImageLayout[1]
				+ givenView.getMeasuredHeight() / 2;
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(openHandLayout, "translationX",
				(xBackground - xTestLayout)), ObjectAnimator.ofFloat(
				openHandLayout, "translationY", (yBackground - yTestLayout)));
		set.setStartDelay(0);
		set.setDuration(0);
		set.start();

	}

	/**
	 * Takes a played view out of its row list, chosen by the group stored on its Card, and lets
	 * animateLayout close the row around the gap. An emptied row is not re-laid out.
	 */
	public final void removeCardFromHand(View cardView, List<ImageView> firstList,
			List<ImageView> secondList)
	{
		final int group = ((Card) cardView.getTag()).getGroup();
		if (group == Card.FIRST_GROUP)
		{
			firstList.remove(cardView);
			if (firstList.size() != 0)
				getGame().animateLayout(firstList, cardView);

		}
		else
		{
			secondList.remove(cardView);
			if (secondList.size() != 0)
				getGame().animateLayout(secondList, cardView);
		}
	}

	/**
	 * Like setupRoundTable but for SEAT_TWO's open hand in the paired game, without rotating or
	 * moving the layout; second-row cards sit three quarters of a card width lower.
	 * setupActionButton calls it for ESLIBATAK.
	 */
	public final void setupPlayLayout()
	{
		openHandFirstRow.clear();
		openHandSecondRow.clear();
		computeCardSizes(openHandLayout, getGame().getSeat(Player.SEAT_TWO));
		List<List<Card>> handLists = getGame().getSeat(Player.SEAT_TWO)
				.getHandLists();
		for (int i = 0; i < handLists.get(0).size(); i++)
		{
			handLists.get(0).get(i).setOffsetY(cardSize);
		}
		for (int i = 0; i < handLists.get(1).size(); i++)
		{
			handLists.get(1).get(i)
					.setOffsetY((int) (getGame().getCardWidth() * 3.0 / 4.0));
		}
		layoutCards(handLists.get(0), Card.FIRST_GROUP, openHandLayout);
		layoutCards(handLists.get(1), Card.SECOND_GROUP, openHandLayout);
		Player master = getGame().getSeat(Player.MY_SEAT);
		getGame().currentSeat = master;

		for (int i = 0; i < openHandLayout.getChildCount(); i++)
		{
			View child = openHandLayout.getChildAt(i);
			if (child instanceof ImageView)
				child.setVisibility(View.VISIBLE);
		}
	}

	// Moves the cards of the finished trick to the winner's seat
	public final void collectPlayedCards() {

		// The 300 ms delay lets the last card settle before the trick moves.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				// Nothing is moved once the activity is finishing or destroyed.
				if (isFinishing() || destroyed)
					return;

				// The winner gets the played cards before the scores show and before resetRound.
				final Player player = getGame().getTrickWinner();
				player.moveCards(player.getWonCards(), getGame().playedCards);

				highlightTurn(player, false);
				// Label style by variant: KOZMACA always "bid:tricks", ESLIBATAK a team total on
				// both partners, the others "bid:tricks" only for the declarer. Each appears after
				// collectDuration, as the cards arrive.
				if (gameType == BatakTable.GameMode.KOZMACA)
					showBidScoreDelayed(player, collectDuration);
				else if (gameType == BatakTable.GameMode.ESLIBATAK)
					showTeamScoreDelayed(player, collectDuration);
				else
					showScoreDelayed(player, collectDuration);

				getGame().resetRound();
				// Target translation is the card's stored offset plus the winner's offset minus
				// its window position. Since each card's stored offset equals its current
				// translation, every card ends at the winner's offset whatever parent it sits in.
				int[] xAndyPoints = getPlayerOffset(player);
				for (int i = 0; i < trickCardViews.size(); i++) {
					// The counter reaches the list size within this loop, before any animation
					// ends.
					collectedCount = collectedCount + 1;

					int[] locations = getViewLocation(trickCardViews.get(i));
					Card cd = (Card) trickCardViews.get(i).getTag();
					AnimatorSet set = new AnimatorSet();
					set.playTogether(
							ObjectAnimator.ofFloat(
									trickCardViews.get(i),
									"translationX",
									cd.getOffsetX() + xAndyPoints[0]
											- locations[0]),
							ObjectAnimator.ofFloat(
									trickCardViews.get(i),
									"translationY",
									cd.getOffsetY() + xAndyPoints[1]
											- locations[1]));

					set.setDuration(collectDuration)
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
							// The first animation to end does the cleanup; zeroing the counter and
							// clearing the list keep the later ends from repeating it.
							if ((collectedCount == trickCardViews.size())
									&& collectedCount != 0) {
								boardLayout
										.removeAllViews();
								animating = false;

								trickCardViews.clear();
								getGame().playedCards.clear();
								// onHandFinished runs only after the board and played cards are
								// cleared, so the next trick starts empty.
								onHandFinished(player);
								collectedCount = 0;
							}
						}
					});
				}
			}
		}, 300);
	}

	/**
	 * Restores the four totals and seat labels once after a restart: saveScores sets "isrefresh",
	 * and this clears it before reading, so a second call does nothing until the next save.
	 */
	public final void restoreTotalPoints() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);

		if (shared.getBoolean("isrefresh", false)) {
			SharedPreferences.Editor editor = shared.edit();
			editor.putBoolean("isrefresh", false);
			editor.apply();

			// Keys must match those written by saveScores, including "sountTotalPoint" for the
			// human.
			eastTotalPoint = shared.getInt("eastTotalPoint", 0);
			westTotalPoint = shared.getInt("westTotalPoint", 0);
			// The south total is shown after "Siz".
			southTotalPoint = shared.getInt("sountTotalPoint", 0);
			northTotalPoint = shared.getInt("northTotalPoint", 0);

			TextView northView = (TextView) findViewById(R.id.northTextView);
			TextView eastView = (VerticalTextView) findViewById(R.id.eastTextView);
			VerticalTextView westView = (VerticalTextView) findViewById(R.id.westTextView);
			TextView southView = (TextView) findViewById(R.id.sounthTextView);

			westView.setText(getGame().getSeat(Player.SEAT_THREE).getName()
					+ " " + westTotalPoint);
			eastView.setText(getGame().eastSeat.getName() + " " + eastTotalPoint);
			northView.setText(getGame().northSeat.getName() + " "
					+ northTotalPoint);
			southView.setText("Siz " + southTotalPoint);
		}
	}

	/**
	 * Removes a card a computer played from the face-up hand of SEAT_ONE or SEAT_THREE once that
	 * hand is open; other seats, closed hands and a card with no view are left alone.
	 */
	public final void removeFromOpenHand(Card card) {

		if ((turnPlayer.getSeat() == Player.SEAT_THREE || turnPlayer.getSeat() == Player.SEAT_ONE)
				&& turnPlayer.getOpened()) {

			ImageView cardView = findCardView(openHandLayout, card);

			if (cardView == null)
				return;

			// Oyuncuyu kart gönderen kişi olarak belirle
			if (turnPlayer.getSeat() == Player.SEAT_ONE)
				getGame().currentSeat = getGame().getSeat(Player.SEAT_ONE);
			else
				getGame().currentSeat = getGame().getSeat(Player.SEAT_THREE);

			// El listesinden kaldır
			removeCardFromHand(cardView, openHandFirstRow, openHandSecondRow);

			// The hand view is hidden, since addCardView draws a separate view that flies to the
			// table.
			turnPlayer.removeFromHand(card);
			cardView.setVisibility(View.GONE);

			getGame().currentSeat = getGame().getSeat(Player.MY_SEAT);
		}
	}

	// Sizes the game area to the screen and stores its height
	public void adjustGameLayoutHeight() {
		// Buckets apply only at density 2 or more: above 760 dp offset 15 and margin 25 dp, above
		// 740 offset 14 and 20 dp, above 720 offset 13 with the default 15 dp, above 700 offset 12
		// and 10 dp; anything else gets a 5 dp margin.
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Height in dp, e.g. 2340 px at density 2.75 gives 850 dp, the tallest bucket.
		int heightDp = (int) (metrics.heightPixels / metrics.density);
		computeCardSizes(handLayout, null);
		SharedPreferences.Editor editor = shared.edit();
		View gameLayout = (RelativeLayout) findViewById(R.id.lin);
		int marginDp = 15;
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
		// The hand area, which is also the second row's offset below the first, includes this
		// screen's heightOffset.
		handAreaHeight = (int) (getGame().getCardWidth() * 0.75) + heightOffset;
		int margin = (int) (marginDp * metrics.density);
		// height of the card's bounding box after rotation
		double rotatedHeight = Math.abs(Math.cos(getGame().fanAngle))
				* getGame().getCardWidth()
				+ Math.abs(Math.sin(getGame().fanAngle))
				* getGame().getCardHeight();
		// fanAngle is used in radians. E.g. card 100x150 px, fanAngle 0, heightOffset 15, margin
		// 25 dp at density 2.75: 90 + 100 + 68 + 13.75 gives 271 px, also saved as "gameLin".
		int height = (int) (handAreaHeight + rotatedHeight + margin + metrics.density * 5.0);
		gameLayout.getLayoutParams().height = height;
		gameLayout.invalidate();
		editor.putInt("gameLin", height);
		editor.apply();
	}

	/**
	 * Plays a card from a hand view by one of three animations: the human seat, when ready and not
	 * declarer, flies it with playCardAnimation; SEAT_TWO copies it toward north with
	 * moveCardToNorth; any other case draws a new view with playAsNewView. The row then closes up
	 * and the card leaves turnPlayer's hand.
	 */
	public final void onCardClicked(View view, List list, List list2) {
		int[] locationsPoints = getViewLocation(view);
		if (turnPlayer.getSeat() == Player.MY_SEAT
				&& turnPlayer.getReady()
				&& !turnPlayer.isTrumpCaller()) {
			playCardAnimation(((ImageView) (view)), locationsPoints);
		} else if (turnPlayer.getSeat() == Player.SEAT_TWO) {

			moveCardToNorth(((ImageView) (view)), locationsPoints);
		} else
			playAsNewView(((ImageView) view));

		removeCardFromHand(view, list, list2);
		Card card = ((Card) view.getTag());
		turnPlayer.removeFromHand(card);

		new PlaySoundTask().execute(new Integer[] { R.raw.kart_atma_2 });
	}

	/**
	 * Maps the "hiz" preference to durations: 0 gives 800/750 ms, 1 gives 500/500 and 2 gives
	 * 350/500; any other value keeps the current ones.
	 */
	public void loadSpeedSetting() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);
		int data = shared.getInt("hiz", 1);
		SharedPreferences.Editor editor = shared.edit();
		if (data == 0) {
			animationDuration = 800;
			collectDuration = 750;
		} else if (data == 1) {
			animationDuration = 500;
			collectDuration = 500;
		} else if (data == 2) {
			animationDuration = 350;
			collectDuration = 500;
		}
	}

	/**
	 * Sets the desk background from the chosen theme; with isRefresh it also logs the theme index.
	 * Any exception is ignored and leaves the old background.
	 */
	public final void applyThemeBackground(boolean isRefresh) {
		try {
			ThemePrefs.Theme theme = ThemePrefs.getSelectedTheme(this);
			if (theme != null)
				rootLayout.setBackgroundResource(theme.getDeskBackground());

			if (isRefresh) {
				Bundle params = new Bundle();
				params.putInt("secilen_tema", theme.getIndex());
				analytics.logEvent("ayarlar_secilen_tema", params);

			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Reads "gameType": empty or missing selects IHALELIBATAK and saves it, the four known names
	 * select their mode and are written back, and any other text leaves gameType as it was.
	 */
	public final void loadGameType() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);
		String data = shared.getString("gameType", "");
		SharedPreferences.Editor editor = shared.edit();
		if (data.equals("")) {
			gameType = BatakTable.GameMode.IHALELIBATAK;
			editor.putString("gameType", "IHALELIBATAK");
			editor.apply();
		} else {
			if (data.equals("")) {
				gameType = BatakTable.GameMode.IHALELIBATAK;
				editor.putString("gameType", "IHALELIBATAK");
				editor.apply();
			} else {
				if (data.equals("GOMMELIBATAK")) {
					gameType = BatakTable.GameMode.GOMMELIBATAK;
					editor.putString("gameType", "GOMMELIBATAK");
					editor.apply();
				}

				else if (data.equals("KOZMACA")) {
					gameType = BatakTable.GameMode.KOZMACA;
					editor.putString("gameType", "KOZMACA");
					editor.apply();
				}

				else if (data.equals("IHALELIBATAK")) {
					gameType = BatakTable.GameMode.IHALELIBATAK;
					editor.putString("gameType", "IHALELIBATAK");
					editor.apply();
				}

				else if (data.equals("ESLIBATAK")) {
					gameType = BatakTable.GameMode.ESLIBATAK;
					editor.putString("gameType", "ESLIBATAK");
					editor.apply();
				}
			}
		}
	}

	/**
	 * Called after the deal adds views to rootLayout, which would otherwise draw over the banner.
	 */
	public final void bringBannerToFront() {

		try {
			// Any exception from bringing the banner forward is ignored.
			rootLayout.bringChildToFront(bannerContainer);
		} catch (Exception ex) {

		}
	}

	/**
	 * Restores gameCount only after a restart flagged "isrefresh". saveScores stores gameCount-1,
	 * which is -1 right after startNewGame resets the count to 0; that case is read as 0.
	 */
	public final void loadHandCount() {
		SharedPreferences shared = getSharedPreferences("com.belvaro",
				MODE_PRIVATE);
		boolean refresh = shared.getBoolean("isrefresh", false);

		if (refresh) {
			gameCount = shared.getInt("handCount", 0);
			if (gameCount == -1)
				gameCount = 0;
		}
	}

    
    /**
     * Deal animation used for GOMMELIBATAK: face-up copies of the human hand fly from the deck to
     * their slots while face-down copies go to the computer seats and to the extra-card row at the
     * top. Staggered Handler posts time each stage, and the last one swaps the copies for the real
     * hand views and clears animating.
     */
    public final void dealCards(){
        
        // Size comes from the first south view, so startRound must have laid the hand out before
        // this runs.
        Card cards = (Card) southFirstRow.get(0).getTag();
        final int width = cards.getWidth();
        int height = cards.getHeight();
        
        deckLocation = getViewLocation(centerImage);
        
        dealtCardViews = new ArrayList<ImageView>();
        extraCardViews.clear();

        // Six face-down copies in GOMMELIBATAK (the seat at getSeatPosition(1), four extras, the
        // seat at getSeatPosition(3)), three otherwise (one per computer seat).
        int extraCardCount = (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK)? 6 : 3;	

        for (int x = 0; x < (getGame().southSeat.getHandSize() + extraCardCount); x++) {

            ImageView view = new ImageView(this);
            
            // The first southFirstRow.size() views take the first row's cards. Later indices read
            // southSecondRow at x minus getFirstHandSize(), so southFirstRow.size() must equal the first
            // hand size or the second row's index shifts.
            if(x < getGame().southSeat.getHandSize()){
                if(x < southFirstRow.size())
                    cards = (Card) southFirstRow.get(x).getTag();            
                else cards = (Card) southSecondRow.get((x - getGame().southSeat.getFirstHandSize())).getTag();

                view.setBackground(getResources().getDrawable(cards.getDrawableRes()));
            }else view.setBackground(getResources().getDrawable(R.drawable.cover2ee));
            
           
            RelativeLayout.LayoutParams params;
            
            if(x < getGame().southSeat.getHandSize()){
                params = new RelativeLayout.LayoutParams(
                        width, height);

                
                params.leftMargin = deckLocation[0];
                params.topMargin = deckLocation[1];
                params.addRule(RelativeLayout.RIGHT_OF);            

                
               rootLayout.addView(view,params);
               dealtCardViews.add(view);
            }else{
                
                // Face-down copies are three quarters size in GOMMELIBATAK, matching the
                // extra-card row.
                if(gameType == BatakTable.GameMode.GOMMELIBATAK)
                    params = new RelativeLayout.LayoutParams(
                        3 * width/4, 3 * height/4);
                else params = new RelativeLayout.LayoutParams(
                        width, height);

                
                params.leftMargin = deckLocation[0];
                params.topMargin = deckLocation[1];
                params.addRule(RelativeLayout.RIGHT_OF);            

                
               // Face-down copies go to boardLayout, so they are removed with the board.
               boardLayout.addView(view,params);               
               dealtCardViews.add(view);
            }
            // The index tag replaces any Card; the extra-card copies get a Card tag later.
            view.setTag("" + x);
        }
        
final int southHandSize = getGame().southSeat.getHandSize();   
        
Handler h0 = new Handler();

// At 0 ms the first-row copies take their card's rotation with the pivot at their top-left corner,
// before any moves.
h0.postDelayed( new Runnable() {
	@Override
public void run() {
		try{
int i ; 
	i =0;
	for(  i =0; i <getGame().southSeat.getFirstHandSize(); i++){
final	ImageView item   = dealtCardViews.get(i);
		ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  { ((Card) southFirstRow.get(i).getTag()).getRotation() });
anim.setDuration(0);
		anim.setStartDelay(0);	    	
		anim.start();		
item.setPivotY(0f); 
item.setPivotX(0f);
	}
		}catch(Exception x){}
}
}, 0);

// At 10 ms the first-row copies fly to southHandLayout's position plus each card's position and
// offsetY, 300 ms each, started 100 ms apart.
new Handler().postDelayed(new Runnable() {
@Override
public void run() {

new PlaySoundTask().execute(R.raw.coklu_dagitma);

for(int i = 0; i <getGame().southSeat.getFirstHandSize(); i++){
final	ImageView item   = dealtCardViews.get(i);			

Card c  = (Card) southFirstRow.get(i).getTag();			
int[] centerTrickLayout  = getViewLocation(southHandLayout);

AnimatorSet s = new AnimatorSet();
s.playTogether( 
		ObjectAnimator.ofFloat(item, "translationX", new float[]  { centerTrickLayout[0] + c.getPosition().x - deckLocation[0]}),

		    		ObjectAnimator.ofFloat(item, "translationY", new float[]  { centerTrickLayout[1] + c.getPosition().y + c.getOffsetY() - deckLocation[1]}));
		    	s.setDuration(300);
		    	s.setStartDelay(i*100);	    	
		    	s.start();
	}
            
}        

}, 10);

// After firstHandSize*140 ms, e.g. 980 ms for a 7-card first row, copy index southHandSize flies
// to getSeatPosition(1) shifted 30 px up and left, turns 90 degrees and hides on landing.
new Handler().postDelayed(new Runnable() {

   @Override
   public void run() {
        
       int[] positions = getSeatPosition(1);

 int rotation = getSeatRotation(1);
 
 // The loop covers exactly one index.
 for(int x = southHandSize; x < southHandSize + 1; x++){
	 
final	ImageView item   = dealtCardViews.get(x);
      
     AnimatorSet s = new AnimatorSet();
      s.playTogether(
    		  ObjectAnimator.ofFloat(item, "translationX", new float[]  {positions[0] - deckLocation[0] - 30}),

              ObjectAnimator.ofFloat(item, "translationY", new float[]  {positions[1] - 30 - deckLocation[1]}));
          s.setDuration(500);
          s.setStartDelay((x - southHandSize)*300);
          
          s.start();
          
          s.addListener(new Animator.AnimatorListener()
          {
              @Override
              public void onAnimationCancel(Animator arg0) {}

              @Override
              public void onAnimationEnd(Animator arg0) {
                  
                  item.setVisibility(View.INVISIBLE);
              }

              @Override
              public void onAnimationRepeat(Animator arg0) {}

              @Override
              public void onAnimationStart(Animator arg0) {}
              
          });

          ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  {rotation});
 anim.setDuration(300);
 	anim.setStartDelay((x - southHandSize) *300);	    	
 	anim.start();	
 
 }
   }
}, getGame().southSeat.getFirstHandSize()*140);

// Modes other than GOMMELIBATAK send copy southHandSize+1 to the north seat position at the same
// moment.
if(getGame().gameMode != BatakTable.GameMode.GOMMELIBATAK)
new Handler().postDelayed(new Runnable() {

   @Override
   public void run() {
try{  
int[] positions = getSeatPosition(2);

 int rotation = getSeatRotation(2);
 
 for(int x = southHandSize + 1; x < southHandSize + 2; x++){
	 
final	ImageView item   = dealtCardViews.get(x);
      
     AnimatorSet s = new AnimatorSet();
      s.playTogether(
    		  ObjectAnimator.ofFloat(item, "translationX", new float[]  {positions[0] - deckLocation[0]}),

              ObjectAnimator.ofFloat(item, "translationY", new float[]  {positions[1] - deckLocation[1]}));
          s.setDuration(500);
          s.setStartDelay((x - southHandSize)*300);
          
          s.start();
          
          s.addListener(new Animator.AnimatorListener()
          {
              @Override
              public void onAnimationCancel(Animator arg0) {}

              @Override
              public void onAnimationEnd(Animator arg0) {
                  
                  item.setVisibility(View.INVISIBLE);
              }

              @Override
              public void onAnimationRepeat(Animator arg0) {}

              @Override
              public void onAnimationStart(Animator arg0) {}
              
          });

          ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  {rotation});
 anim.setDuration(300);
 	anim.setStartDelay((x - southHandSize) *300);	    	
 	anim.start();	
 
 }
}catch(Exception e){}
   }
}, getGame().southSeat.getFirstHandSize()*140);

else{
	// GOMMELIBATAK instead lays copies southHandSize+1 to +4 out in the top row.
	Display display = getWindowManager().getDefaultDisplay();
	Point size = new Point();
	display.getSize(size);
	
	// four extra cards at 3/4 size with 7px gaps, centered horizontally
	int startPos = (size.x - cards.getWidth() * 12 / 4 - 21) / 2;
	
	// E.g. card width 120 px on a 1080 px wide screen: startPos is (1080-360-21)/2 = 349, giving
	// 349, 446, 543 and 640.
	extraCardPositions[0] = startPos;
	extraCardPositions[1] = cards.getWidth() * 3 / 4 + startPos + 7;
	extraCardPositions[2] = (cards.getWidth() * 3 / 4 + 7) * 2 + startPos;
	extraCardPositions[3] = startPos + (cards.getWidth() * 3 / 4 + 7) * 3;
	
	cards.getWidth();
	cards.getHeight();
	new Handler().postDelayed(new Runnable() {

        @Override
        public void run() {
        	try{
     int rotation = getSeatRotation(2);
      
      // x walks the copies and y the four positions; each copy is tagged with the matching extra
      // Card and kept in extraCardViews.
      for(int x = southHandSize + 1, y = 0; x < southHandSize + 5; x++,y++){
    	 ImageView item   = dealtCardViews.get(x);
     
         AnimatorSet s = new AnimatorSet();
         s.playTogether(
       		  ObjectAnimator.ofFloat(item, "translationX", new float[]  {extraCardPositions[y] - deckLocation[0]}),

                 ObjectAnimator.ofFloat(item, "translationY", new float[]  {-deckLocation[1] + 5}));
             s.setDuration(500);
             s.setStartDelay((x- southHandSize) *300);
             
             s.start();

             ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  {rotation});
    		anim.setDuration(300);
    		anim.setStartDelay((x -southHandSize) *300);	    	
    		anim.start();	
    		
    		item.setTag(getGame().extraCards.get(y));
    		extraCardViews.add(item);    		                 
      }
        	}catch(Exception e){}
        }
	}, getGame().southSeat.getFirstHandSize()*140);
}

Handler h3 = new Handler();

h3.postDelayed( new Runnable() {

   @Override
   public void run() {
       try{int[] positions = getSeatPosition(3);

 int rotation = getSeatRotation(3);
 
 // The last face-down copy goes to getSeatPosition(3): index +5 in GOMMELIBATAK, +2 otherwise, 100
 // ms after the other seats.
 int extraCardCount = (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK)? 5 : 2;	
 for(int x = southHandSize +  extraCardCount; x < southHandSize +  extraCardCount + 1; x++){
	 
final	ImageView item   = dealtCardViews.get(x);
      
     AnimatorSet s = new AnimatorSet();
      s.playTogether(
    		  ObjectAnimator.ofFloat(item, "translationX", new float[]  {positions[0] - deckLocation[0]}),

              ObjectAnimator.ofFloat(item, "translationY", new float[]  {positions[1] - deckLocation[1]}));
          s.setDuration(500);
          s.setStartDelay((x - southHandSize)*300);
          
          s.start();
          
          s.addListener(new Animator.AnimatorListener()
          {
              @Override
              public void onAnimationCancel(Animator arg0) {}

              @Override
              public void onAnimationEnd(Animator arg0) {
                  
                  item.setVisibility(View.INVISIBLE);
              }

              @Override
              public void onAnimationRepeat(Animator arg0) {}

              @Override
              public void onAnimationStart(Animator arg0) {}
              
          });

          ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  {rotation});
 anim.setDuration(300);
 	anim.setStartDelay((x - southHandSize)*300);	    	
 	anim.start();	
 
 }
       }catch(Exception e){}
}}, getGame().southSeat.getFirstHandSize()*140 + 100);

// Posted at 0 ms like the first-row rotations, so every copy is turned before it moves.
new Handler().postDelayed(new Runnable() {
@Override
public void run() {
		try{
int i ; 
	i =0;
	for(  i =0; i <getGame().southSeat.getSecondHandSize(); i++){
// The second hand's views follow the first hand in dealtCardViews. Their rotations come from
// southSecondRow at the same index.
final	ImageView item   = dealtCardViews.get(getGame().southSeat.getFirstHandSize() + i);		
		ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  { ((Card) southSecondRow.get(i).getTag()).getRotation() });
anim.setDuration(0);
		anim.setStartDelay(0);	    	
		anim.start();		
item.setPivotY(0f); 
item.setPivotX(0f);
	}
		}catch(Exception x){}
}
}, 0);

// Second-row moves start after secondHandSize*250 ms, e.g. 1500 ms for six cards; a failing card
// is skipped and the rest still move.
new Handler().postDelayed(new Runnable() {
@Override
public void run() {
	try{
new PlaySoundTask().execute(R.raw.coklu_dagitma);

for(int i = 0; i <getGame().southSeat.getSecondHandSize(); i++){
final	ImageView item   = dealtCardViews.get(getGame().southSeat.getFirstHandSize() + i);		
	
Card c = null;
try {
	c = (Card) southSecondRow.get(i).getTag();
	int[] centerTrickLayout  = getViewLocation(southHandLayout);

  	
AnimatorSet s = new AnimatorSet();
s.playTogether( 
		ObjectAnimator.ofFloat(item, "translationX", new float[]  { centerTrickLayout[0] + c.getPosition().x - deckLocation[0]}),

		    		ObjectAnimator.ofFloat(item, "translationY", new float[]  { centerTrickLayout[1] + c.getPosition().y + c.getOffsetY() - deckLocation[1]}));
		    	s.setDuration(300);
		    	s.setStartDelay(i*100);	    	
		    	s.start();
		    	
		    		ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  { c.getRotation() });
		 				anim.setDuration(0);
		 						anim.setStartDelay(0);	    	
		 						anim.start();		
item.setPivotY(0f); 
item.setPivotX(0f);
		    		
} catch (Exception e) {	} 
	}
	}catch(Exception e){}
            
}

}, getGame().southSeat.getSecondHandSize()*250);

// Once each card has landed, its dealt view is hidden and its handCardViews counterpart shown,
// and the deal is over. Any exception ends the loop with the remaining views unchanged.
new Handler().postDelayed( new Runnable() {
	@Override
public void run() {
	try{
for(int i = 0; i < getGame().southSeat.getHandSize(); i++){

	if(handCardViews.get(i) != null)dealtCardViews.get(i).setVisibility(View.INVISIBLE);

	if(handCardViews.get(i) != null)handCardViews.get(i).setVisibility(View.VISIBLE);

}	}catch(Exception x){}
	// animating is cleared even when the swap loop fails. The swap runs at secondHandSize*230+1000
	// ms, e.g. 2380 ms for six cards.
	animating = false;

}}, getGame().southSeat.getSecondHandSize()*230 +1000);

        // The deal copies were added to rootLayout on top of the banner.
        bringBannerToFront();
        
    }

    
    public final void onHandFinished(Player p){
    	
    	// A player with no cards left gets the result dialog after 2*collectDuration ms (1000 ms
    	// by default). No sound, lock change or winner update happens.
    	if(p != null && p.getTotalCardCount() == 0){	
    		  
    		new Handler().postDelayed(new Runnable() {

    	        @Override
    	        public void run() {

    	            showGameOverDialog();
    	        }
    	}, collectDuration * 2);
    	  
    	
    		return;
    	}
    	
    	
    	// ESLIBATAK hands are handled entirely by onTrickWon.
    	if(getGame().gameMode == BatakTable.GameMode.ESLIBATAK){
			onTrickWon(p);
			return;
		}

    	// A computer winner leads next after a losing sound, with the human's cards disabled; a
    	// human winner, or a null one, gets the winning sound and the lead, with the hand enabled
    	// and animating cleared.
    	if(p != null && p.getSeat() != Player.MY_SEAT){
new PlaySoundTask().execute(R.raw.el_kaybetme);    		playNextTurn(p);
		

		setSouthHandPlayable(false);
    	}
    	else{ 
    		new PlaySoundTask().execute(R.raw.el_kazanma_2);
    		
    		animating = false;
    		turnPlayer = getGame().getSeat(Player.MY_SEAT);  
    		
    		
    		setSouthHandPlayable(true);
    		
    		if(DebugLog.enabled ) getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));
    	} 
    }

    
    /**
     * Raises a south card to mark it for burying and records it in buryCardViews, up to four; a
     * fifth tap does nothing. The confirm button is enabled exactly when four are chosen.
     */
    public final void selectDiscardCard(final ImageView cardView, int[] coordinates) {
        
        // The hand layout's parent comes to the front so the raised card is not hidden, and the
        // banner is raised again above it.
        rootLayout.bringChildToFront((RelativeLayout) southHandLayout.getParent());
        bringBannerToFront();

        if (buryCardViews.size() < 4) {

            Card card = (Card) cardView.getTag();
           // The card's fan rotation is re-applied at once.
           ObjectAnimator.ofFloat(cardView, "rotation", new float[]  { card.getRotation() }).setDuration(0).start();

            int[] playerViewCoordinates = getViewLocation(getPlayerView(turnPlayer));

            // The offsets stored on the Card point at turnPlayer's centre slot; the visible move
            // is only a lift of one fifth of the card width.
            card.setOffsetX(playerViewCoordinates[0] + getPlayerView(turnPlayer).getMeasuredWidth()/2 - coordinates[0] - (int)getGame().getCardHeight()/2);
            card.setOffsetY( playerViewCoordinates[1] - coordinates[1]);
            cardView.setTag(card);

            AnimatorSet s = new AnimatorSet();
            s.playTogether(
                    ObjectAnimator.ofFloat(cardView, "translationX", new float[]  {0}),

                    ObjectAnimator.ofFloat(cardView, "translationY", new float[]  {-(int)getGame().getCardWidth()/5}));
                s.setDuration(150);
                s.start();

            card.setSelected(Boolean.TRUE);
            cardView.setTag(card);
            
            cardView.setOnClickListener(cardClickListener);

            // The view is also stored on the Card itself.
            card.view = cardView;

            buryCardViews.add(cardView);

            if (buryCardViews.size() == 4) {

                actionButton.setClickable(true);
                actionButton.setAlpha(1f);

            } else {

                actionButton.setClickable(false);
                actionButton.setAlpha(0.4f);
            }

        }
    }

    
    /**
     * Starts a fresh MainActivity and finishes this one now or after delayMillis. isRestarting is
     * set first so pending runnables in this instance stop acting; callers save their preferences
     * before calling, and the new instance reads them in onCreate.
     */
    public final void restartActivity(long delayMillis){
        
        isRestarting = true;
        
        Intent intent = new Intent(this, MainActivity.class);
        
        startActivity(intent);
        
        if(delayMillis <= 0)finish();
        
        else new Handler().postDelayed(new Runnable() {
            
            @Override
            public void run() {
                
                finish();
            }
        }, delayMillis);
        
    }

    
    
    /**
     * Lights the given seat after resetting all four, so at most one seat is lit; a null player
     * leaves all unlit.
     */
    public void highlightTurn(Player p, Boolean playSound) {
        
        resetTurnIndicators();
        
        if (p != null){
            
            if (p.getSeat() == Player.SEAT_ONE) {
                
            	
            	// playSound only controls the click sound; the highlight is shown either way.
            	if(playSound)new PlaySoundTask().execute(R.raw.button_click_2);
            	
                eastSeatImage.setBackgroundResource(R.drawable.right_active);
           
            } else if (p.getSeat() == Player.SEAT_TWO) {
                
                northSeatImage.setBackgroundResource(R.drawable.north_active);
                
                if(playSound)new PlaySoundTask().execute(R.raw.button_click_2);
            
            }else if (p.getSeat() == Player.SEAT_THREE) {
            	
            	if(playSound)new PlaySoundTask().execute(R.raw.button_click_2);
            	
                westSeatImage.setBackgroundResource(R.drawable.left_active);
            
            } else if (p.getSeat() == Player.MY_SEAT) {
            	
            	if(playSound)new PlaySoundTask().execute(R.raw.button_click_2);
            	
                southSeatImage.setBackgroundResource(R.drawable.south_active);
            }
       }
    }

    
    /**
     * Called once trump is chosen: clears animating, then in GOMMELIBATAK shows the dimmed bury
     * button and enters discard mode; other modes hide it and leave discard mode, and ESLIBATAK
     * also lays out north's open hand.
     */
    public final void setupActionButton(){
        
        animating = false;
        
        if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
            
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setClickable(false);
            actionButton.setAlpha(0.4f);            
            discardMode = true;
            
        }else { 
            
            actionButton.setVisibility(View.INVISIBLE); 
            discardMode = false;
            
            if(getGame().gameMode == BatakTable.GameMode.ESLIBATAK)
            	setupPlayLayout();
        }   
    }

    
    public final void resetTurnIndicators() {
        
        westSeatImage.setBackgroundResource(R.drawable.left);
        northSeatImage.setBackgroundResource(R.drawable.north);
        southSeatImage.setBackgroundResource(R.drawable.south);
        eastSeatImage.setBackgroundResource(R.drawable.right);            
    }

	
	/**
	 * Slides the extra-card copies, which sit at the deck position by margins, to their top-row x
	 * positions. With viewHeight 1 (showKozCountDialog) they end half a card above the window top;
	 * with 0 (after the human bids) their top edge sits at the window top.
	 */
	public final void moveExtraCards(final float viewHeight){

		int[] centerDiscardLayout = getViewLocation(centerImage);

		for(int i = 0; i < extraCardViews.size(); i++){

		ImageView item = extraCardViews.get(i);

		AnimatorSet s = new AnimatorSet();
		s.playTogether( 
				ObjectAnimator.ofFloat(item, "translationX", new float[]  { extraCardPositions[i] - centerDiscardLayout[0]}),

				ObjectAnimator.ofFloat(item, "translationY", new float[]  { - centerDiscardLayout[1] - item.getHeight() / 2 * viewHeight}));

		s.setDuration(300);
		s.setStartDelay(50);
		
		s.start();
		}
		}

    
    /**
     * Paired-game bid display: the declarer's seat and its partner's both show "bid:0" and the
     * other pair "0". East pairs with west and north with south.
     */
    public final void showBids(Player p){
        
        if(p.getSeat() == Player.SEAT_ONE){
            
            eastPointText.setText(p.getBid() + ":0");
            northPointText.setText("0");
            westPointText.setText(p.getBid() + ":0");
            southPointText.setText("0");     
                                                                                                                                
        }else if(p.getSeat() == Player.SEAT_TWO){
            
            northPointText.setText(p.getBid() + ":0");
            eastPointText.setText("0");
            westPointText.setText("0");
            southPointText.setText(p.getBid() + ":0");
            
        }else if(p.getSeat() == Player.SEAT_THREE){
            
            westPointText.setText(p.getBid() + ":0");
            northPointText.setText("0");
            southPointText.setText("0");
            eastPointText.setText(p.getBid() + ":0");

        }else if(p.getSeat() == Player.MY_SEAT){
            
            southPointText.setText(p.getBid() + ":0");
            westPointText.setText("0");
            northPointText.setText(p.getBid() + ":0");
            eastPointText.setText("0");        
        }
    }

	// deals the cards from the center of the table to the players
	public final void animateDeal()
	{
		// The first pile card gives the width and height for every dealt copy, so southFirstRow must
		// not be empty here or get(0) throws.
		Card firstCard = (Card) southFirstRow.get(0).getTag();
		// Deal for every mode but GOMMELIBATAK: only the human hand is animated, as face-up copies
		// in rootLayout placed at the deck; each row's copies start 100 ms apart and take 300 ms.
		int cardWidth = firstCard.getWidth();
		int cardHeight = firstCard.getHeight();
		deckLocation = getViewLocation(centerImage);
		dealtCardViews = new ArrayList<>();
		// One deal sound covers the whole animation.
		new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.coklu_dagitma) });
		for (int i = 0; i < getGame().southSeat.getHandSize(); i++)
		{
			ImageView cardView = new ImageView(this);
			if (i < getGame().southSeat.getHandSize())
			{
				// Indices past the end of southFirstRow are read from southSecondRow, shifted by the player
				// card count. For example, with 13 player cards and 13 pile views, copy 13 shows
				// southSecondRow[0].
				Card card = i < southFirstRow.size() ? (Card) southFirstRow.get(i).getTag()
						: (Card) southSecondRow.get(i - getGame().southSeat.getFirstHandSize()).getTag();
				cardView.setBackground(getResources().getDrawable(card.getDrawableRes()));
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
			params.leftMargin = deckLocation[0];
			params.topMargin = deckLocation[1];
			params.addRule(RelativeLayout.RIGHT_OF);
			if (i < getGame().southSeat.getHandSize())
			{
				rootLayout.addView(cardView, params);
				dealtCardViews.add(cardView);
			}
			else
			{
				boardLayout.addView(cardView, params);
				dealtCardViews.add(cardView);
			}
			cardView.setTag("" + i);
		}

		// dealtCardViews holds the first row's copies, then the second row's starting at
		// getFirstHandSize(). The rotation runnables are posted at 0 ms, so they run before the
		// 10 ms translation runnables and each copy is already turned when it starts moving.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for (int i = 0; i < getGame().southSeat.getFirstHandSize(); i++)
				{
					View cardView = dealtCardViews.get(i);
					ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "rotation",
							new float[] { ((Card) southFirstRow.get(i).getTag()).getRotation() });
					animator.setDuration(0L);
					animator.setStartDelay(0L);
					animator.start();
					cardView.setPivotY(0.0F);
					cardView.setPivotX(0.0F);
				}
			}
		}, 0L);

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for (int i = 0; i < getGame().southSeat.getFirstHandSize(); i++)
				{
					ImageView cardView = dealtCardViews.get(i);
					Card card = (Card) southFirstRow.get(i).getTag();
					int[] location = getViewLocation(southHandLayout);
					AnimatorSet set = new AnimatorSet();
					set.playTogether(ObjectAnimator.ofFloat(cardView, "translationX",
							new float[] { location[0] + card.getPosition().x - deckLocation[0] }),
							ObjectAnimator.ofFloat(cardView, "translationY",
							new float[] { location[1] + card.getPosition().y + card.getOffsetY() - deckLocation[1] }));
					set.setDuration(300L);
					set.setStartDelay(i * 100);
					set.start();
				}
			}
		}, 10L);

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for (int i = 0; i < getGame().southSeat.getSecondHandSize(); i++)
				{
					View cardView = dealtCardViews.get(getGame().southSeat.getFirstHandSize() + i);
					ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "rotation",
							new float[] { ((Card) southSecondRow.get(i).getTag()).getRotation() });
					animator.setDuration(0L);
					animator.setStartDelay(0L);
					animator.start();
					cardView.setPivotY(0.0F);
					cardView.setPivotX(0.0F);
				}
			}
		}, 0L);

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for (int i = 0; i < getGame().southSeat.getSecondHandSize(); i++)
				{
					View cardView = dealtCardViews.get(getGame().southSeat.getFirstHandSize() + i);
					Card card = (Card) southSecondRow.get(i).getTag();
					int[] location = getViewLocation(southHandLayout);
					AnimatorSet set = new AnimatorSet();
					set.playTogether(ObjectAnimator.ofFloat(cardView, "translationX",
							new float[] { location[0] + card.getPosition().x - deckLocation[0] }),
							ObjectAnimator.ofFloat(cardView, "translationY",
							new float[] { location[1] + card.getPosition().y + card.getOffsetY() - deckLocation[1] }));
					set.setDuration(300L);
					set.setStartDelay(i * 100);
					set.start();
					ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "rotation", new float[] { card.getRotation() });
					animator.setDuration(0L);
					animator.setStartDelay(0L);
					animator.start();
					cardView.setPivotY(0.0F);
					cardView.setPivotX(0.0F);
				}
			}
		}, 10L);

		// swap the dealt copies for the real card views once the animation is over
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Views are left alone once the activity is finishing or stopped. In that case the
				// dealing and busy flags stay set. This runs getSecondHandSize()*230+200 ms after the
				// deal starts, e.g. 3190 ms for 13 cards, which is after the last staggered move
				// ends.
				if (!isFinishing() && !isRestarting)
				{
					for (int i = 0; i < getGame().southSeat.getHandSize(); i++)
					{
						dealtCardViews.get(i).setVisibility(View.INVISIBLE);
						handCardViews.get(i).setVisibility(View.VISIBLE);
					}
					animating = false;
					animating = false;
				}
			}
		}, getGame().southSeat.getSecondHandSize() * 230 + 200);
		bringBannerToFront();
	}

	/**
	 * Three-seat bid display for GOMMELIBATAK: the declarer shows "bid:0" and the other two seats
	 * "0"; north's label is not touched.
	 */
	public final void resetScoresThreePlayers(Player player)
	{
		if (player.getSeat() == Player.SEAT_ONE)
		{
			eastPointText.setText(player.getBid() + ":0");
			westPointText.setText("0");
			southPointText.setText("0");
			return;
		}
		if (player.getSeat() == Player.SEAT_THREE)
		{
			westPointText.setText(player.getBid() + ":0");
			southPointText.setText("0");
			eastPointText.setText("0");
			return;
		}
		if (player.getSeat() == Player.MY_SEAT)
		{
			southPointText.setText(player.getBid() + ":0");
			westPointText.setText("0");
			eastPointText.setText("0");
		}
	}

	// computes the card size from the layout width and shrinks it on narrow screens
	public final void computeCardSizes(RelativeLayout layout, Player player)
	{
		// Card size comes from BatakTable.initLayout for the layout's width, or for the display
		// width while the layout has no width yet.
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		Point size = getDisplaySize(defaultDisplay);
		int displayWidth = size.x;
		try
		{
			DisplayMetrics metrics = new DisplayMetrics();
			defaultDisplay.getMetrics(metrics);
			int width = layout.getWidth();
			int layoutWidth = width <= 0 ? displayWidth - (int) (metrics.density * 10.0 * 0.0) : width;
			getGame().initLayout(layoutWidth, player);
			double cardWidth = getGame().getCardWidth();
			double cardHeight = getGame().getCardHeight();
			int displayHeight = size.y;
			double ratio;
			if (displayHeight > 0 && size.x > 0)
			{
				ratio = (double) size.x / displayHeight;
			}
			else
			{
				ratio = 0.0;
			}
			// Shrink rule: screens no taller than 800 px, or with width/height above 0.625, lose a
			// fifth of the card width above ratio 0.75, a sixth from 0.7 and a tenth otherwise,
			// keeping the aspect. E.g. 1080x1600 (ratio 0.675) turns a 120 px card into 108 px.
			if (size.x > 0 && displayHeight > 0 && cardWidth > 0.0 && cardHeight > 0.0 && (displayHeight <= 800 || ratio > 0.625))
			{
				double newWidth = cardWidth - cardWidth / (ratio > 0.75 ? 5.0 : ratio >= 0.7 ? 6.0 : 10.0);
				double newHeight = cardHeight / cardWidth * newWidth;
				getGame().setCardWidth(newWidth);
				getGame().setCardHeight(newHeight);
				// The centre slots take the size from before the shrink.
				int widthPx = (int) cardWidth;
				bottomCenterImage.getLayoutParams().width = widthPx;
				topCenterImage.getLayoutParams().width = widthPx;
				leftCenter.getLayoutParams().width = widthPx;
				rightCenter.getLayoutParams().width = widthPx;
				int heightPx = (int) cardHeight;
				bottomCenterImage.getLayoutParams().height = heightPx;
				topCenterImage.getLayoutParams().height = heightPx;
				leftCenter.getLayoutParams().height = heightPx;
				rightCenter.getLayoutParams().height = heightPx;
			}
		}
		catch (Exception e)
		{
			// If anything above throws, the layout is initialised from southHandLayout's width or,
			// failing that, the display width, without shrinking.
			if (southHandLayout != null && southHandLayout.getWidth() > 0)
			{
				getGame().initLayout(southHandLayout.getWidth(), player);
			}
			else
			{
				getGame().initLayout(displayWidth, player);
			}
		}
		// Sizes are truncated to whole pixels so later int casts agree with the stored values.
		getGame().setCardWidth((int) getGame().getCardWidth());
		getGame().setCardHeight((int) getGame().getCardHeight());
	}

	/**
	 * Four-seat bid display for IHALELIBATAK: only the declarer shows "bid:0", the rest "0".
	 */
	public final void resetScoresFourPlayers(Player player)
	{
		if (player.getSeat() == Player.SEAT_ONE)
		{
			eastPointText.setText(player.getBid() + ":0");
			northPointText.setText("0");
			westPointText.setText("0");
			southPointText.setText("0");
			return;
		}
		if (player.getSeat() == Player.SEAT_TWO)
		{
			northPointText.setText(player.getBid() + ":0");
			eastPointText.setText("0");
			westPointText.setText("0");
			southPointText.setText("0");
			return;
		}
		if (player.getSeat() == Player.SEAT_THREE)
		{
			westPointText.setText(player.getBid() + ":0");
			northPointText.setText("0");
			southPointText.setText("0");
			eastPointText.setText("0");
			return;
		}
		if (player.getSeat() == Player.MY_SEAT)
		{
			southPointText.setText(player.getBid() + ":0");
			westPointText.setText("0");
			northPointText.setText("0");
			eastPointText.setText("0");
		}
	}

	/**
	 * Starts a fresh game: hand counter and labels reset, totals zeroed, and the first deal 250 ms
	 * later.
	 */
	public final void startNewGame()
	{
		prepareNewGame();
		resetTotalPoints();
		new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.button_click_1) });
		startDealDelayed(250L);
	}

	public void resetTotalPoints()
	{
		// Only memory is zeroed; the saved totals stay until saveScores overwrites them.
		eastTotalPoint = 0;
		westTotalPoint = 0;
		northTotalPoint = 0;
		southTotalPoint = 0;
		// Nothing saved is restored by the next screen.
		getSharedPreferences("com.belvaro", MODE_PRIVATE).edit().putBoolean("isrefresh", false).apply();
	}

	// dims the cards in the layout that the player may not play
	public final void markUnplayableCards(RelativeLayout layout, Player player)
	{
		// Marks are only added here; setSouthHandPlayable and setOpenHandPlayable clear them.
		// Every child must be a CardImageView. resolveCard maps the view's card to the player's,
		// and a card with no match stays unmarked.
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			CardImageView cardView = (CardImageView) layout.getChildAt(i);
			Card card = (Card) cardView.getTag();
			Card matchingCard = getGame().resolveCard(card, player);
			if (matchingCard != null && !matchingCard.isPlayable())
			{
				cardView.drawCard = true;
				cardView.invalidate();
			}
		}
	}

	/**
	 * Tears down a hand before a new deal: restores seats hidden by the open-hand layout, detaches
	 * every card view, removes the inline panels, empties the labels, hides the trump image and
	 * table buttons and drops the game table.
	 */
	public void clearBoard()
	{
		if (getGame().gameMode == BatakTable.GameMode.ESLIBATAK)
		{
			setNorthHidden(Boolean.FALSE);
			((VerticalTextView) findViewById(R.id.eastTextView)).setVisibility(View.VISIBLE);
			eastSeatImage.setVisibility(View.VISIBLE);
			eastPointText.setVisibility(View.VISIBLE);
			((VerticalTextView) findViewById(R.id.westTextView)).setVisibility(View.VISIBLE);
			westSeatImage.setVisibility(View.VISIBLE);
			westPointText.setVisibility(View.VISIBLE);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(openHandLayout, "translationX", new float[] { 0.0F }),
					ObjectAnimator.ofFloat(openHandLayout, "translationY", new float[] { 0.0F }));
			set.setStartDelay(0L);
			set.setDuration(0L).start();
			ObjectAnimator animator = ObjectAnimator.ofFloat(openHandLayout, "rotation", new float[] { 0.0F });
			animator.setStartDelay(0L);
			animator.setDuration(0L).start();
		}
		else if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK)
		{
			northSeatImage.setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.northTextView)).setVisibility(View.INVISIBLE);
		}
		// Views are detached from their parents before the lists are cleared. dealtCardViews is
		// detached but keeps its entries.
		removeFromParents(dealtCardViews);
		removeFromParents(southFirstRow);
		removeFromParents(southSecondRow);
		removeFromParents(buryCardViews);
		removeFromParents(trickCardViews);
		southFirstRow.clear();
		southSecondRow.clear();
		southHandLayout.removeAllViews();
		buryCardViews.clear();
		openHandLayout.removeAllViews();
		// From here getGame() builds a new BatakTable, so playedCards.clear and resetState at the
		// end act on that new table.
		gameState = null;
		// Taps stay blocked until the next deal finishes.
		animating = true;
		if (centerBoardLayout != null && kozCountDialogView != null)
		{
			centerBoardLayout.removeView(kozCountDialogView);
		}
		if (centerBoardLayout != null && suitDialogView != null)
		{
			centerBoardLayout.removeView(suitDialogView);
		}
		if (centerBoardLayout != null && kozMacaCountView != null)
		{
			centerBoardLayout.removeView(kozMacaCountView);
		}
		for (int i = 0; i < trickCardViews.size(); i++)
		{
			trickCardViews.get(i).setVisibility(View.GONE);
		}
		trickCardViews.clear();
		boardLayout.removeAllViews();
		northPointText.setText("");
		southPointText.setText("");
		eastPointText.setText("");
		westPointText.setText("");
		((ImageView) findViewById(R.id.kozImageView)).setVisibility(View.INVISIBLE);
		((Button) findViewById(R.id.whichCardButton)).setVisibility(View.INVISIBLE);
		((Button) findViewById(R.id.scoreButton)).setVisibility(View.INVISIBLE);
		discardMode = false;
		getGame().playedCards.clear();
		getGame().resetState();
	}

	/**
	 * Detaches each view in a list from its parent. Items must be ImageViews; an exception ends
	 * the loop silently and leaves the later views attached.
	 */
	public final void removeFromParents(List list)
	{
		if (list != null)
		{
			int i = 0;
			try
			{
				for (; i < list.size(); i++)
				{
					View cardView = (ImageView) list.get(i);
					if (cardView != null)
					{
						ViewParent parent = cardView.getParent();
						if (parent != null && parent instanceof ViewGroup)
						{
							((ViewGroup) parent).removeView(cardView);
						}
					}
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * After 1800 ms the trick cards slide back to zero translation over 300 ms. At 2150 ms, once
	 * they have stopped, the south hand is emptied, seats reset, any cached interstitial shown and
	 * the trick views hidden and forgotten; an exception still hides and clears them and is
	 * reported.
	 */
	public final void returnTableCards()
	{
		for (int i = 0; i < trickCardViews.size(); i++)
		{
			ImageView cardView = trickCardViews.get(i);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(cardView, "translationX", new float[] { 0.0F }),
					ObjectAnimator.ofFloat(cardView, "translationY", new float[] { 0.0F }));
			set.setDuration(300L);
			set.setStartDelay(1800L);
			set.start();
		}
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				int i = 0;
				try
				{
					southHandLayout.removeAllViews();
					resetTurnIndicators();
					showInterstitialAd();
					for (int j = 0; j < trickCardViews.size(); j++)
					{
						trickCardViews.get(j).setVisibility(View.INVISIBLE);
					}
					trickCardViews.clear();
					return;
				}
				catch (Exception e)
				{
					for (; i < trickCardViews.size(); i++)
					{
						trickCardViews.get(i).setVisibility(View.INVISIBLE);
					}
					trickCardViews.clear();
					ErrorReporter.getInstance().recordException(e);
					return;
				}
			}
		}, 2150L);
	}

	public void playNextTurn(final Player player)
	{
		// turnPlayer changes at once, but the card is chosen 400 ms later and only if the round
		// is not over.
		turnPlayer = player;
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (!isRestarting)
				{
					new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.kart_atma_2) });
					if (player != null)
					{
						// removeFromOpenHand does nothing for a null card; a chosen card then
						// flies from the seat through addCardView.
						Card card = getGame().assignSeatCard(player);
						removeFromOpenHand(card);
						if (card != null)
						{
							addCardView(card);
						}
					}
				}
			}
		}, 400L);
	}

	// initiates view for android
	public final void initViews()
	{
		// Must run before any layout or dialog work: it loads the font, finds the views, tags both
		// hand layouts for layoutCards and wires the table buttons.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidSansMono.ttf");
		ActivityTracker.getInstance().attach(this);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		southHandLayout = (RelativeLayout) findViewById(R.id.gameRelativeLayout);
		southHandLayout.setTag(gameLayoutId);
		openHandLayout = (RelativeLayout) findViewById(R.id.eslIGameRelLaout);
		openHandLayout.setTag(eslGameLayoutId);
		boardLayout = (RelativeLayout) findViewById(R.id.otherCardsRelativeLayout);

		topCenterImage = (ImageView) findViewById(R.id.topCenterImageview);
		// The four centre slots and the deck view are hidden; they serve only as position targets.
		topCenterImage.setVisibility(View.INVISIBLE);

		bottomCenterImage = (ImageView) findViewById(R.id.bottomCenterImageview);
		bottomCenterImage.setVisibility(View.INVISIBLE);

		leftCenter = (ImageView) findViewById(R.id.leftCenterImageview);
		leftCenter.setVisibility(View.INVISIBLE);

		rightCenter = (ImageView) findViewById(R.id.rightCenterImageview);
		rightCenter.setVisibility(View.INVISIBLE);

		centerImage = (ImageView) findViewById(R.id.cardDealerCenter);
		centerImage.setVisibility(View.INVISIBLE);

		Button dButton = (Button) findViewById(R.id.whichCardButton);
		dButton.setSoundEffectsEnabled(false);
		dButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.button_click_1) });
				Card seatCard;
				// With no cards on the table the hint comes from peekSeatCard, otherwise from
				// pickSecondarySeatCard.
				if (trickCardViews.size() == 0)
				{
					seatCard = getGame().peekSeatCard(getGame().southSeat);
				}
				else
				{
					seatCard = getGame().pickSecondarySeatCard(getGame().southSeat);
				}
				if (seatCard != null)
				{
					Toast.makeText(MainActivity.this, seatCard.getName() + " atabilirsiniz.", Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(MainActivity.this, "NULL KONTROL ET", Toast.LENGTH_LONG).show();
			}
		});

		Button yenileButton = (Button) findViewById(R.id.buttonYenile);
		yenileButton.setSoundEffectsEnabled(false);
		yenileButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// play button sound
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.button_click_1) });
				markUnplayableCards(southHandLayout, getGame().southSeat);
			}
		});

		Button scoreTable = (Button) findViewById(R.id.scoreButton);
		scoreTable.setSoundEffectsEnabled(false);
		scoreTable.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.button_click_1) });
				showScoreTableDialog();
			}
		});

		Button options = (Button) findViewById(R.id.buttonOptions);
		options.setSoundEffectsEnabled(false);

		options.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// play button sound
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.button_click_1) });
				showSettingsDialog();
			}
		});

		final Button infoButton = (Button) findViewById(R.id.infoButton);
		infoButton.setSoundEffectsEnabled(false);

		SharedPreferences prefs = getSharedPreferences("com.belvaro", Activity.MODE_PRIVATE);
		// The stored "version" is compared with the installed versionCode: when it is higher, the
		// update dialog opens once per such version, tracked by "lastVersionShowed", and the info
		// button stays visible.
		int version = Integer.parseInt(prefs.getString("version", "1"));

		try
		{
			if (version > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode)
			{ // new version available
				if (version > Integer.parseInt(prefs.getString("lastVersionShowed", "1")))
				{
					showUpdateDialog();
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("lastVersionShowed", "" + version);
					editor.apply();
				}

				infoButton.setVisibility(View.VISIBLE);
			}
			else
			{
				infoButton.setVisibility(View.INVISIBLE);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			infoButton.setVisibility(View.INVISIBLE);
		}

		infoButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// play button sound
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.button_click_1) });

				showUpdateDialog();
			}
		});

		actionButton = (Button) findViewById(R.id.changeCards);
		actionButton.setSoundEffectsEnabled(false);
		actionButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// play button sound
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(R.raw.button_click_1) });
				// The button hides itself before the buried cards fly off.
				actionButton.setVisibility(View.GONE);
				animateCardsOffScreen();
			}
		});

		actionButton.setVisibility(View.INVISIBLE);

		westSeatImage = (ImageView) findViewById(R.id.westImageView);
		eastSeatImage = (ImageView) findViewById(R.id.eastImageView);
		northSeatImage = (ImageView) findViewById(R.id.northImageView);
		southSeatImage = (ImageView) findViewById(R.id.sounthImageView);
		northPointText = (TextView) findViewById(R.id.northPointTextView);
		southPointText = (TextView) findViewById(R.id.southPointTextView);
		eastPointText = (TextView) findViewById(R.id.eastPointTextView);
		westPointText = (TextView) findViewById(R.id.westPointTextView);
		westPointText.setTypeface(typeface);
		northPointText.setTypeface(typeface);
		southPointText.setTypeface(typeface);
		eastPointText.setTypeface(typeface);

		TextView northTextView = (TextView) findViewById(R.id.northTextView);
		TextView southTextView = (TextView) findViewById(R.id.sounthTextView);
		TextView eastTextView = (VerticalTextView) findViewById(R.id.eastTextView);
		TextView westTextView = (VerticalTextView) findViewById(R.id.westTextView);
		resetPlayerLabels();
		AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.myanim);
		anim.setFillAfter(true);

		gameCountText = (TextView) findViewById(R.id.gameCountTextview);
		gameCountText.setTypeface(typeface);

		// gameCount was restored by loadHandCount before this, so the label shows the resumed hand
		// count.
		gameLimit = prefs.getInt("el", 5);
		gameCountText.setText(gameCount + "/" + gameLimit);

		northTextView.setTypeface(typeface);
		southTextView.setTypeface(typeface);
		eastTextView.setTypeface(typeface);
		westTextView.setTypeface(typeface);

		// GOMMELIBATAK is played without the north seat, so its name and picture are hidden.
		if (gameType == BatakTable.GameMode.GOMMELIBATAK)
		{
			northTextView.setVisibility(View.INVISIBLE);
			northSeatImage.setVisibility(View.INVISIBLE);
		}
		else
		{
			northTextView.setVisibility(View.VISIBLE);
			northSeatImage.setVisibility(View.VISIBLE);
		}

		bannerContainer = (RelativeLayout) findViewById(R.id.rlBannerContainer);
		loadSpeedSetting();
		// adFrequency comes from a string preference parsed as an int.
		adFrequency = Integer.parseInt(prefs.getString("adFrequent", "1"));
	}

	/**
	 * Every child of southHandLayout is cast to CardImageView. Any other view type added to that layout
	 * throws ClassCastException here.
	 */
	public final void setSouthHandPlayable(Boolean playable) {
		
		// Clears every dim mark first, then sets the seat's cards playable or not.
		for (int i = 0; i < southHandLayout.getChildCount(); i++) {
			
			CardImageView cImageView = (CardImageView) southHandLayout.getChildAt(i);
			
			Card playCard = (Card) cImageView.getTag();
			
			cImageView.drawCard = (false);
			
			cImageView.invalidate();
			
		}
		
		if(getGame().southSeat != null){
			
			getGame().southSeat.setCardsPlayable(playable);
		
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

		// E.g. an unmeasured container on a 1080 px screen at density 2.75 gives 392 dp.
		int adWidth = (int) (adWidthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * Every child of openHandLayout must be a CardImageView, or the cast throws.
	 */
	public final void setOpenHandPlayable(Boolean playable) {
		
		// Same as setSouthHandPlayable for openHandLayout, but the playable flag goes to
		// northSeat.
		for (int i = 0; i < openHandLayout.getChildCount(); i++) {
			
			CardImageView cImageView = (CardImageView) openHandLayout.getChildAt(i);
			
			Card playCard = (Card) cImageView.getTag();
			
			cImageView.drawCard = (false);
			
			cImageView.invalidate();
			
		}
		if(getGame().northSeat != null){
			
			getGame().northSeat.setCardsPlayable(playable);
		
		}
	
	}

	
	/**
	 * Seat names come from preferences with built-in defaults; south is always "Siz".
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

	/**
	 * Called when an interstitial shows, so counting toward the next one starts again from 0.
	 */
	public final void resetTotalAddCount(){

		SharedPreferences prefs = getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorScores = prefs.edit();
		editorScores.putInt("totalAdd", 0);
		editorScores.apply();

	}

	/**
	 * Finds a card's view among a layout's ImageView children by suit and rank rather than object
	 * identity, so a Card from the model finds a view tagged with another Card of the same face. A
	 * null card returns null.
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

	/**
	 * Lowers a deselected card back to its place over 150 ms and takes it out of buryCardViews
	 * once it lands; the confirm button is disabled at once since fewer than four will remain.
	 */
	public final void animateCardBack(final ImageView playedView, int[] endPosition) {

		this.actionButton.setClickable(false);
		this.actionButton.setAlpha(.4f);
		// Animate card back to its place
		final AnimatorSet animSet = new AnimatorSet();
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
				buryCardViews.remove(playedView);

			}
		});

	}

	/**
	 * Maps a seat to its hidden centre slot; any other seat value gives null.
	 */
	public final View getPlayerView(Player player) {
		View playerView = null;
		if(player.getSeat() == Player.SEAT_ONE)
			playerView = rightCenter;
		if(player.getSeat() == Player.SEAT_THREE)
			playerView = leftCenter;
		if(player.getSeat() == Player.SEAT_TWO)
			playerView = topCenterImage;

		if(player.getSeat() == Player.MY_SEAT)
			playerView = bottomCenterImage;
		return playerView;
	}

	/**
	 * Saves the totals and hand count and sets "isrefresh" so the next instance restores them.
	 * gameCount-1 is stored because startRound increments the count again after the restore: a
	 * count of 3 is saved as 2 and becomes 3 again when the restored instance deals.
	 */
	public final void saveScores(){

		SharedPreferences prefs = getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorScores = prefs.edit();
		editorScores.putInt("eastTotalPoint", eastTotalPoint);
		editorScores.putInt("westTotalPoint", westTotalPoint);
		editorScores.putInt("sountTotalPoint", southTotalPoint);
		editorScores.putInt("northTotalPoint", northTotalPoint);
		editorScores.putInt("handCount", gameCount-1);

		editorScores.putBoolean("isrefresh", true);
		editorScores.apply();
	}

	/**
	 * Target for a dealt face-down copy: 1 is two picture widths left of the west picture, 3 four
	 * widths right of the east picture's left edge, both centred vertically for a card height; 2
	 * is four heights above north, centred horizontally. Other values give {0,0}.
	 */
	public final int[] getSeatPosition(int playerSeat) {

		int[] endPos = new int[2];
		if (playerSeat == 3) {
			endPos = getViewLocation(eastSeatImage);
			endPos[0] += eastSeatImage.getMeasuredWidth() * 4;
			endPos[1] = endPos[1] + eastSeatImage.getMeasuredHeight() / 2 - (int) getGame().getCardHeight() /2;

		}
		if (playerSeat == 1) {
			endPos = getViewLocation(westSeatImage);
			endPos[0] -= westSeatImage.getMeasuredWidth() * 2;
			endPos[1] = endPos[1] + westSeatImage.getMeasuredHeight() / 2 - (int) getGame().getCardHeight() /2;
		}
		if (playerSeat == 2) {
			endPos = getViewLocation(northSeatImage);
			endPos[0] = endPos[0] + northSeatImage.getMeasuredWidth() / 2 - (int) getGame().getCardHeight() /2;
			endPos[1] -= northSeatImage.getMeasuredHeight() * 4;
		}

		return endPos;
	}

	/**
	 * Attaches the full-screen callbacks before each show: dismissal or failure drops the cached
	 * ad, and a shown ad resets the "totalAdd" counter.
	 */
	public final void onInterstitialShow() {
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
				resetTotalAddCount();
			}
		});
	}

	/**
	 * Window point where a seat's played card starts and where a won trick goes: east one picture
	 * width right of its picture, west four widths left, both centred vertically for a card width;
	 * north four heights above; south centred horizontally for a card height and half the root
	 * height below its top. A null player gives {0,0}.
	 */
	public final int[] getPlayerOffset(Player player) {

		int[] offset = new int[2];

		if (player != null && player.getSeat() == Player.SEAT_ONE) {
			offset = getViewLocation(eastSeatImage);
			offset[0] += eastSeatImage.getMeasuredWidth();
			offset[1] = offset[1] + eastSeatImage.getMeasuredHeight() / 2 - (int) getGame().getCardWidth() /2;
		}
		if (player != null && player.getSeat() == Player.SEAT_THREE) {
			offset = getViewLocation(westSeatImage);
			offset[0] -= westSeatImage.getMeasuredWidth() * 4;
			offset[1] = offset[1] + westSeatImage.getMeasuredHeight() / 2 - (int) getGame().getCardWidth() /2;
		}
		if (player != null && player.getSeat() == Player.SEAT_TWO) {
			offset = getViewLocation(northSeatImage);
			offset[0] = offset[0] +  northSeatImage.getMeasuredWidth()/2 - (int) getGame().getCardHeight() /2;
			offset[1] -= northSeatImage.getMeasuredHeight() * 4;
		}

		if (player != null && player.getSeat() == Player.MY_SEAT) {
			offset = getViewLocation(rootLayout);
			offset[0] = rootLayout.getMeasuredWidth() / 2 - (int) getGame().getCardHeight() /2;
			offset[1] += rootLayout.getMeasuredHeight() / 2;
		}

		return offset;
	}

	/**
	 * From Android P on, the window is kept out of the display cutout area; failures are ignored.
	 */
	public void setWindowLayoutMode() {

		try {

			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
			}

		} catch (Exception e) {
		}
	}

	// VIEW for Seats
	public final int[] getOpponentOffset(Player player) {

		// Translation for the extra cards toward a computer declarer: SEAT_ONE moves them right by
		// half the root width plus half the seat picture, SEAT_THREE the same distance left, both
		// down by an eighth of the picture height. Other seats give {0,0}, so the cards stay put.
		int[] offset = new int[2];

		if (player.getSeat() == Player.SEAT_ONE) {
			offset = getViewLocation(eastSeatImage);
			offset[0] = rootLayout.getMeasuredWidth() / 2 + eastSeatImage.getMeasuredWidth() / 2;
			offset[1] =  eastSeatImage.getMeasuredHeight() / 8;
		}
		if (player.getSeat() == Player.SEAT_THREE) {
			offset = getViewLocation(westSeatImage);
			offset[0] = (rootLayout.getMeasuredWidth() / 2 + westSeatImage.getMeasuredWidth() / 2) * -1;
			offset[1] = westSeatImage.getMeasuredHeight() / 8;
		}

		return offset;
	}

	/**
	 * Copies the settings to analytics user properties; "hiz" 0 and 2 map to slow and fast,
	 * anything else to default. Failures are ignored.
	 */
	public final void logGameSettings() {
		try {
			SharedPreferences prefs = getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);

			String gameType = prefs.getString("gameType", "IHALELIBATAK");
			boolean isKozAllowed = prefs.getBoolean("kozAtma", true);
			boolean isSoundEnabled = prefs.getBoolean("ses", true);
			int gameSpeedValue = prefs.getInt("hiz", 1);
			int gameHandCount = prefs.getInt("el", 5);

			int gameCount = gameHandCount;
			String gameSpeedTitle = "default";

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
			analytics.setUserProperty("game_round_count", gameCount+"");
			analytics.setUserProperty("game_theme_name", themeName);

		} catch (Exception ex) {}
	}

	/**
	 * Seat with the most points this hand by getRoundPoints, checked in order south, east, north,
	 * west. Only a strictly higher score replaces the leader, so ties go to the earlier seat and
	 * south keeps any tie with it.
	 */
	public final Player getTopPlayer() {
		List<Player> players = new ArrayList<Player>();
		players.add(getGame().southSeat);
		players.add(getGame().eastSeat);
		players.add(getGame().northSeat);
		players.add(getGame().westSeat);

		Player topPlayer = getGame().southSeat;

		for (int seat = 1; seat < players.size(); seat++) {
			if (getRoundPoints(topPlayer) < getRoundPoints(players.get(seat))) {
				topPlayer = players.get(seat);
			}
		}
		return topPlayer;
	}

	

	/**
	 * Puts the bid panel in the centre for the human: only bids above the current highest bid are
	 * clickable, the rest are dimmed with no listener. The activity's onClick handles every tap,
	 * including pass.
	 */
	public void showKozCountDialog() {

		if(isFinishing()) return;
		if(destroyed) return;

		//Highlight player
		highlightTurn(turnPlayer, false);

		//Restore cards if needed
		if(getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK){
			// The extra cards slide half a card above the window top while the panel is up.
			moveExtraCards(1f);
		}

		if (centerBoardLayout != null && kozCountDialogView != null) {
			centerBoardLayout.removeView(kozCountDialogView);
		}

		centerBoardLayout = (RelativeLayout) findViewById(R.id.centerBoardRelativeLay);

		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		final LayoutInflater inflater = LayoutInflater.from(this);
		kozCountDialogView = inflater.inflate(R.layout.dialog_select_koz_count,null);
		centerBoardLayout.addView(kozCountDialogView, layoutParams);

		Button five = (Button) kozCountDialogView.findViewById(R.id.fiveButton);
		Button six = (Button) kozCountDialogView.findViewById(R.id.sixButton);
		Button seven = (Button) kozCountDialogView.findViewById(R.id.sevenButton);
		Button eight = (Button) kozCountDialogView.findViewById(R.id.eightButton);
		Button nine = (Button) kozCountDialogView.findViewById(R.id.nineButton);
		Button ten = (Button) kozCountDialogView.findViewById(R.id.tenButton);
		Button eleven = (Button) kozCountDialogView.findViewById(R.id.elevenButton);
		Button twelve = (Button) kozCountDialogView.findViewById(R.id.twelveButton);
		Button thirteen = (Button) kozCountDialogView.findViewById(R.id.thirteenButton);
		LinearLayout kozLinear = (LinearLayout) kozCountDialogView.findViewById(R.id.kozLinear);

		// This local shadows the field; its bid, or 0 when getWinningSeat returns null, sets the
		// lower limit.
		Player turnPlayer = getGame().getWinningSeat();
		int currentScore = 0;

		if(turnPlayer != null) {
			currentScore = turnPlayer.getBid();
		}

		
		// IHALELIBATAK offers 5 to 13. A button stays live only when its value exceeds
		// currentScore; e.g. with 7 on the table, 5 to 7 are dimmed and 8 to 13 clickable.
		if(getGame().gameMode == BatakTable.GameMode.IHALELIBATAK){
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
			
			if(currentScore > 11)
				twelve.setAlpha(.5f);
			else 
				twelve.setOnClickListener(this);
			
			if(currentScore > 12)
				thirteen.setAlpha(.5f);
			else 
				thirteen.setOnClickListener(this);

		}else if(getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK || getGame().gameMode == BatakTable.GameMode.ESLIBATAK){
			// The buried and paired games reuse the nine buttons relabelled 8 to 16 by tag and
			// image; ESLIBATAK drops the top three, leaving 8 to 13, and shrinks the panel to 90%
			// height.
			five.setTag("8");
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				five.setBackgroundResource(R.drawable.p8);
			} else {
				five.setBackground(getResources().getDrawable(R.drawable.p8));
			}
			six.setTag("9");
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				six.setBackgroundResource(R.drawable.p9);
			} else {
				six.setBackground(getResources().getDrawable(R.drawable.p9));
			}
			seven.setTag("10");
			seven.setSoundEffectsEnabled(false);
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				seven.setBackgroundResource(R.drawable.p10);
			} else {
				seven.setBackground(getResources().getDrawable(R.drawable.p10));
			}
			eight.setTag("11");
			eight.setSoundEffectsEnabled(false);
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				eight.setBackgroundResource(R.drawable.p11);
			} else {
				eight.setBackground(getResources().getDrawable(R.drawable.p11));
			}
			nine.setTag("12");
			nine.setSoundEffectsEnabled(false);
			if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				nine.setBackgroundResource(R.drawable.p12);
			} else {
				nine.setBackground(getResources().getDrawable(R.drawable.p12));
			}
			ten.setTag("13");
			ten.setSoundEffectsEnabled(false);
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				ten.setBackgroundResource(R.drawable.p13);
			} else {
				ten.setBackground(getResources().getDrawable(R.drawable.p13));
			}
			
			if(getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
				eleven.setTag("14");
				eleven.setSoundEffectsEnabled(false);
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					eleven.setBackgroundResource(R.drawable.p14);
				} else {
					eleven.setBackground(getResources().getDrawable(R.drawable.p14));
				}
				twelve.setTag("15");
				twelve.setSoundEffectsEnabled(false);
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					twelve.setBackgroundResource(R.drawable.p15);
				} else {
					twelve.setBackground(getResources().getDrawable(R.drawable.p15));
				}
				thirteen.setTag("16");
				thirteen.setSoundEffectsEnabled(false);
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					thirteen.setBackgroundResource(R.drawable.p16);
				} else {
					thirteen.setBackground(getResources().getDrawable(R.drawable.p16));
				}
			} else {
				eleven.setVisibility(View.GONE);
				twelve.setVisibility(View.GONE);
				thirteen.setVisibility(View.GONE);

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) kozLinear.getLayoutParams();
				lp.height = (int) (lp.height * .9);
				lp.width = (int) (lp.width);
				kozLinear.setLayoutParams(lp);
			}

			// Same rule: a button is clickable only above currentScore, e.g. a bid of 9 leaves 10
			// and up.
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

		// The pass button always gets the listener; onClick turns it into the lowest bid for the
		// mode.
		Button pass = (Button) kozCountDialogView.findViewById(R.id.passButton);
		pass.setTypeface(typeface);
		pass.setOnClickListener(this);

	}

	/**
	 * Display.getSize is missing on very old APIs; the NoSuchMethodError fallback reads the older
	 * width and height getters.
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
	 * KOZMACA bid panel: every count from 0 to 13 is offered with no lower limit, and
	 * kozMacaBidListener handles the tap.
	 */
	public void showMacaCountDialog() {

		if (centerBoardLayout != null && kozMacaCountView != null) {
			centerBoardLayout.removeView(kozMacaCountView);
		}

		centerBoardLayout = (RelativeLayout) findViewById(R.id.centerBoardRelativeLay);

		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		final LayoutInflater inflater = LayoutInflater.from(this);

		kozMacaCountView = inflater.inflate(R.layout.dialog_koz_maca_count,null);

		centerBoardLayout.addView(kozMacaCountView, layoutParams);

		Button zero = (Button) kozMacaCountView.findViewById(R.id.zeroButton);
		Button one = (Button) kozMacaCountView.findViewById(R.id.oneButton);
		Button two = (Button) kozMacaCountView.findViewById(R.id.twoButton);
		Button three = (Button) kozMacaCountView.findViewById(R.id.treeButton);
		Button four = (Button) kozMacaCountView.findViewById(R.id.fourButton);
		Button five = (Button) kozMacaCountView.findViewById(R.id.fiveButton);
		Button six = (Button) kozMacaCountView.findViewById(R.id.sixButton);
		Button seven = (Button) kozMacaCountView.findViewById(R.id.sevenButton);
		Button eight = (Button) kozMacaCountView.findViewById(R.id.eightButton);
		Button nine = (Button) kozMacaCountView.findViewById(R.id.nineButton);
		Button ten = (Button) kozMacaCountView.findViewById(R.id.tenButton);
		Button eleven = (Button) kozMacaCountView.findViewById(R.id.elevenButton);
		Button twelve = (Button) kozMacaCountView.findViewById(R.id.twelveButton);
		Button thirteen = (Button) kozMacaCountView.findViewById(R.id.thirteenButton);

		zero.setTypeface(typeface);
		zero.setSoundEffectsEnabled(false);

		zero.setOnClickListener(kozMacaBidListener);
		one.setTypeface(typeface);
		one.setSoundEffectsEnabled(false);
		one.setOnClickListener(kozMacaBidListener);
		two.setTypeface(typeface);
		two.setSoundEffectsEnabled(false);
		two.setOnClickListener(kozMacaBidListener);
		three.setTypeface(typeface);
		three.setSoundEffectsEnabled(false);
		three.setOnClickListener(kozMacaBidListener);
		four.setTypeface(typeface);
		four.setSoundEffectsEnabled(false);
		four.setOnClickListener(kozMacaBidListener);
		five.setTypeface(typeface);
		five.setSoundEffectsEnabled(false);
		five.setOnClickListener(kozMacaBidListener);
		six.setTypeface(typeface);
		six.setSoundEffectsEnabled(false);
		six.setOnClickListener(kozMacaBidListener);
		seven.setTypeface(typeface);
		seven.setSoundEffectsEnabled(false);
		seven.setOnClickListener(kozMacaBidListener);
		eight.setTypeface(typeface);
		eight.setSoundEffectsEnabled(false);
		eight.setOnClickListener(kozMacaBidListener);
		nine.setTypeface(typeface);
		nine.setSoundEffectsEnabled(false);
		nine.setOnClickListener(kozMacaBidListener);
		ten.setTypeface(typeface);
		ten.setSoundEffectsEnabled(false);
		ten.setOnClickListener(kozMacaBidListener);
		eleven.setTypeface(typeface);
		eleven.setSoundEffectsEnabled(false);
		eleven.setOnClickListener(kozMacaBidListener);
		twelve.setTypeface(typeface);
		twelve.setSoundEffectsEnabled(false);
		twelve.setOnClickListener(kozMacaBidListener);
		thirteen.setTypeface(typeface);
		thirteen.setSoundEffectsEnabled(false);
		thirteen.setOnClickListener(kozMacaBidListener);
	}

	
	/**
	 * Returns the points gained in a round
	 * @param player
	 * @return
	 */
	public final int getRoundPoints(Player player) {
		// KOZMACA uses getPoint. Otherwise the declarer's bid is raised to the mode's minimum, 4
		// in IHALELIBATAK and 7 in GOMMELIBATAK or ESLIBATAK, and without a declarer every player
		// scores 0.
		if(gameType == BatakTable.GameMode.KOZMACA) {
			return getPoint(player);
		}
		if(player.getTrumpCaller() != null) {
            int bid = player.getTrumpCaller().getBid();
            
            if (gameType == BatakTable.GameMode.IHALELIBATAK && bid < 5     ) {
                bid = 4;
            }
            if ((gameType == BatakTable.GameMode.GOMMELIBATAK || gameType == BatakTable.GameMode.ESLIBATAK) && bid < 8  ) {
                bid = 7;
            }
            // A player neither declarer nor ready scores its tricks, or minus the bid when it took
            // none; anyone else scores its tricks when they reach the bid, otherwise minus the
            // bid. E.g. bid 8: a scoring player with 9 gets 9, with 6 gets -8; a not-ready
            // non-declarer with 3 gets 3, with 0 gets -8.
            if (!player.isTrumpCaller() && !player.getReady()) {
                if( player.getTricksWon() > 0) {
                         return player.getTricksWon();
                }else{
                         return bid * -1;
                }
            } else if (player.getTricksWon() >= bid) {
                return player.getTricksWon();
            } 
			return bid*-1;
		}
		return 0;
	}

	
	/**
	 * Shows or hides the banner without removing it; dialogs call it on show and on dismiss.
	 */
	public final void setAdVisible(boolean visible) {
		try {
			if(adContainer != null) {
				adContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
			}
		}
		catch(Exception ex) {
			ErrorReporter.getInstance().recordException(ex);
		}
		
    }

	
	/**
	 * KOZMACA scoring: bid 0 scores 50 with no trick taken, else -50; more than two tricks over
	 * the bid scores -10 per bid trick; reaching the bid scores 10 per bid trick plus one per
	 * overtrick; falling short scores -10 per bid trick. E.g. bid 4: 5 tricks give 41, 6 give 42,
	 * 7 give -40, 3 give -40.
	 */
	public final int getPoint(Player oyuncu) {
         int bid = oyuncu.getBid();
         int taken = oyuncu.getTricksWon();
         // tıkandı mı?
         if( bid == 0 ) {
                  if( bid == taken ) {
                	  	
                           return 50;

                  }else{

                           return -50;
                  }

         }

         // toplam yan alma kontrolü
         if (  taken - bid  > 2  ) {

                  int puan = bid * -10;

                  if( oyuncu.getSeat() == Player.MY_SEAT ) {

                           Toast 
                           .makeText(this, " 2'den fazla yan alındığınız için batırıldınız.", Toast.LENGTH_LONG)
                           .show();

                  }

                  return puan;

         }

         // yan alındı ise
         if( taken  >= bid ) {

                  return (10 * bid)  + (taken - bid);

         }
         //rehbere yazıldı ise
         return bid * -10;
}

	/**
	 * Shows a dialog where user can select the number of rounds
	 */
	public final void showRoundCountDialog() {
		// Each button saves its count under "el" and restarts the activity after 250 ms, so
		// initViews in the new instance reads the new gameLimit.
		final Dialog dialog = new Dialog(MainActivity.this, R.style.Transparent2) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		};
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.60f;
		dialog.getWindow().setAttributes(wmlp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.elsayisi);
		dialog.setCancelable(true);
		
		SharedPreferences settings = getSharedPreferences("com.belvaro", MODE_PRIVATE); 
	    final SharedPreferences.Editor editor = settings.edit();
		
		// 3
		Button ucButton = (Button) dialog.findViewById(R.id.ucButton);
		ucButton.setSoundEffectsEnabled(false);
		ucButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(R.raw.button_click_1);
				editor.putInt("el",3);
		            editor.apply();
		            
		        dialog.dismiss();
		        restartActivity(250L);
			}
		});
		
		// 5
		Button besButton = (Button) dialog.findViewById(R.id.besButton);
		besButton.setSoundEffectsEnabled(false);
		besButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(R.raw.button_click_1);
	            editor.putInt("el",5);
	            editor.apply();
	            dialog.dismiss();
	            restartActivity(250L);
			}
		});
		
		// 7
		Button yediButton = (Button) dialog.findViewById(R.id.yediButton);
		yediButton.setSoundEffectsEnabled(false);
		yediButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(R.raw.button_click_1);
	            editor.putInt("el",7);
	            editor.apply();
	            dialog.dismiss();
	            restartActivity(250L);
			}
		});
		
		// 11
		Button onbirButton = (Button) dialog.findViewById(R.id.onbirButton);
		onbirButton.setSoundEffectsEnabled(false);
		onbirButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(R.raw.button_click_1);
	            editor.putInt("el",11);
	            editor.apply();
	            dialog.dismiss();
	            restartActivity(250L);
			}
		});
		
		try {
			if(!isFinishing() && destroyed == false)
				dialog.show();
		}
		catch(Exception ex) {
			ErrorReporter.getInstance().recordException(ex);
		}
	}

	
	/**
	 * Returns the shared game instance, fetching it on first use
	 * @return
	 */
	public BatakTable getGame() {
		// Lazy creation means any call after clearBoard or onCreate works on a fresh table.
		if(gameState == null) {
			gameState = BatakTable.create();
		}
		return gameState;
	}

	
	/**
	 * Shows a dialog that sends the user to the store page to update the app
	 */
	public void showUpdateDialog() {
		// Built fresh on each call and shown only while the activity is neither finishing nor
		// destroyed.
		final Dialog dialog = new Dialog(MainActivity.this, R.style.Transparent2) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		};
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.60f;
		dialog.getWindow().setAttributes(wmlp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.update);
		dialog.setCancelable(true);
		
		((Button) dialog.findViewById(R.id.okButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.belvaro.batak.plus")));
				} catch (Exception ex) {
					// no store app, fall back to the web page
					MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.belvaro.batak.plus")));
				}
				dialog.dismiss();
			}
		});
		
		Button kapatButton = (Button) dialog.findViewById(R.id.kapatButton);
		kapatButton.setSoundEffectsEnabled(false);
		kapatButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(R.raw.button_click_1);
				dialog.dismiss();
			}
		});
		
		try {
			if(!isFinishing() && destroyed == false)
				dialog.show();
		}
		catch(Exception ex) {
			ErrorReporter.getInstance().recordException(ex);
		}
	}

	
	/**
	 * Returns the rotation used for the given seat
	 * @param seat
	 * @return
	 */
	public final int getSeatRotation(int seat) {
		// Seat 1 turns copies 90 degrees, seat 3 -90, and seat 2 or any other value 0.
		int rotation = seat == 1 ? 90 : 0;
		if(seat == 3) {
			rotation = -90;
		}
		if(seat == 2) {
			return 0;
		}
		return rotation;
	}

	
	/**
	 * Loads or shows an interstitial once the finished-hand counter reaches adFrequency. A missing
	 * counter counts as 1 here, so with a frequency of 1 the first check already qualifies.
	 */
	public final void checkInterstitialAd() {
		if(getSharedPreferences("com.belvaro", MODE_PRIVATE).getInt("totalAdd", 1) >= adFrequency) {
			loadAndShowInterstitialAd();
		}
	}

	
	/**
	 * Returns the offset belonging to the seat of the current player
	 * @return
	 */
	public final int getCurrentSeatOffset() {
		// East gives +10, west gives -10, and every other seat gives 0. turnPlayer must be set
		// before calling.
		int offset = turnPlayer.getSeat() == Player.SEAT_ONE ? 10 : 0;
		// playCardAnimation uses the value as the rotation, in degrees, of an opponent's played
		// card.
		if(turnPlayer.getSeat() == Player.SEAT_THREE) {
			offset = -10;
		}
		if(turnPlayer.getSeat() == Player.SEAT_TWO) {
			return 0;
		}
		return offset;
	}

	
	/**
	 * The callbacks are attached before showing so dismissal clears the cached ad.
	 */
	public final void showInterstitialAd() {
		if(interstitialAd == null) {
			return;
		}
		onInterstitialShow();
		interstitialAd.show(this);
	}

	
	/**
	 * Returns the current leading player
	 * @return
	 */
	public final Player getLeadingPlayer() {
		// Leader by cumulative getPoints, which showGameOverDialog sets from the totals before
		// asking; ties keep the earlier seat, south first.
		List players = new ArrayList<>();
		players.add(getGame().southSeat);
		players.add(getGame().eastSeat);
		players.add(getGame().northSeat);
		players.add(getGame().westSeat);
		
		Player leadingPlayer = getGame().southSeat;
		for(int i = 1; i < players.size(); i++) {
			if(leadingPlayer.getPoints() <  ((Player) players.get(i)).getPoints()) {
				leadingPlayer = (Player) players.get(i);
			}
		}
		
		return leadingPlayer;
	}

	
	/**
	 * Shows the trump image and the table buttons; the image depends on the trump suit
	 * @param trump
	 */
	public final void setTrumpBackground(int trump) {
		// A value outside the four suit constants leaves the previous trump image.
		ImageView trumpImage = (ImageView) findViewById(R.id.kozImageView);
		trumpImage.setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.whichCardButton)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.buttonYenile)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.scoreButton)).setVisibility(View.VISIBLE);
		if(trump==Card.DIAMONDS){
			trumpImage.setBackgroundResource(R.drawable.sp4);
		}
		if(trump==Card.HEARTS){	
			trumpImage.setBackgroundResource(R.drawable.sp1);
		}
		if(trump==Card.CLUBS){
			trumpImage.setBackgroundResource(R.drawable.sp3);
		}
		if(trump==Card.SPADES){
			trumpImage.setBackgroundResource(R.drawable.sp2);
		}
	}

	
	/**
	 * Returns the position of the view in its window
	 * @param view
	 * @return
	 */
	public final int[] getViewLocation(View view) {
		// The result includes the view's translation; a null view gives {0,0}.
		int[] location = new int[2];
		if(view != null) {
			view.getLocationInWindow(location);
		}
		return location;
	}

	
	/**
	 * Asks the user to rate the app once the show count has been reached
	 */
	public final void showRateDialog() {
		// Asks for a rating when "normalShowCount" is at or below "ratingCount" and
		// "showRateDialog" is still true. Closing pushes the threshold 80 further; rating turns
		// the dialog off for good and opens the store. It cannot be cancelled, so one of the two
		// buttons must be pressed.
		if(!isInactive()) {
			final SharedPreferences settings = getSharedPreferences("com.belvaro", MODE_PRIVATE);
			int ratingCount = settings.getInt("ratingCount", 1);
			int normalShowCount = settings.getInt("normalShowCount", 20);
			boolean showRateDialog = settings.getBoolean("showRateDialog", true);
			if(normalShowCount <= ratingCount && showRateDialog) {
				infoDialog = new Dialog(MainActivity.this, R.style.Transparent2) {
					@Override
					protected void onCreate(Bundle savedInstanceState) {
						super.onCreate(savedInstanceState);
						getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
				};
				infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				WindowManager.LayoutParams wmlp = infoDialog.getWindow().getAttributes();
				wmlp.dimAmount = 0.60f;
				infoDialog.getWindow().setAttributes(wmlp);
				infoDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				infoDialog.setContentView(R.layout.rate_dialog);
				infoDialog.setCancelable(false);
				
				Button closeButton = (Button) infoDialog.findViewById(R.id.closeButton);
				closeButton.setSoundEffectsEnabled(false);
				closeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						new PlaySoundTask().execute(R.raw.button_click_1);
						int nextShowCount = settings.getInt("normalShowCount", 20) + 80;
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("normalShowCount", nextShowCount);
						editor.apply();
						infoDialog.dismiss();
					}
				});
				
				Button rateButton = (Button) infoDialog.findViewById(R.id.rateButton);
				rateButton.setSoundEffectsEnabled(false);
				rateButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						new PlaySoundTask().execute(R.raw.button_click_1);
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("showRateDialog", false);
						editor.apply();
						infoDialog.dismiss();
						try {
							MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.belvaro.batak.plus")));
						} catch (Exception ex) {
							// no store app, fall back to the web page
							MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.belvaro.batak.plus")));
						}
					}
				});
				infoDialog.show();
			}
		}
	}

	
	/**
	 * Moves the extra cards to the declarer's seat and hands them over; it buries four
	 * @param player
	 */
	public void giveExtraCardsTo(final Player player) {
		// The 700 ms wait matches the slide, so the hand changes only after the cards arrive;
		// onTrumpChosen then carries on with that player.
		int[] offset = getOpponentOffset(player);
		for(int i = 0; i < extraCardViews.size(); i++) {
			ImageView cardView = extraCardViews.get(i);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(cardView, "translationX", new float[]{offset[0]}),
					ObjectAnimator.ofFloat(cardView, "translationY", new float[]{offset[1]}));
			set.setDuration(700L);
			set.start();
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				List cards = player.pickFourCards();
				player.updateHand(cards, getGame().extraCards);
				for(int i = 0; i < extraCardViews.size(); i++) {
					extraCardViews.get(i).setVisibility(View.INVISIBLE);
				}
				// The view list is cleared only after hiding, so the round goes on with no
				// stale extra views.
				extraCardViews.clear();
				onTrumpChosen(player);
			}
		}, 700L);
	}

	
	/**
	 * Ends a hand: builds the result dialog from getRoundPoints, adds the round to the totals and
	 * seat labels, picks a closing animation, clears the board and loads a banner into the dialog.
	 * On the last hand the close button starts a new game.
	 */
	public final void showGameOverDialog() {
		new PlaySoundTask().execute(R.raw.el_bitis);
		resetTurnIndicators();
		resultDialog = new Dialog(MainActivity.this, R.style.Transparent2) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		};
		// The main banner is hidden while the dialog shows; the dialog's own banner appears 100 ms
		// after showing.
		resultDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				setAdVisible(false);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							if (resultDialog != null && resultDialog.isShowing()) {
								AdView admobContainer = (AdView) resultDialog.findViewById(R.id.adViewGameOver);
								if (admobContainer != null) {
									admobContainer.setVisibility(View.VISIBLE);
								}
							}
						} catch (Exception exception) {
							ErrorReporter.getInstance().recordException(exception);
						}
					}
				}, 100L);
			}
		});
		resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				setAdVisible(true);
			}
		});
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = resultDialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.60f;
		resultDialog.getWindow().setAttributes(wmlp);
		resultDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		resultDialog.setContentView(R.layout.dilaog_game_over_dialog);
		resultDialog.setCancelable(true);
		
		// Back finishes the activity; the listener returns true for every key, so no key reaches
		// the dialog's default handling.
		resultDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                    KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                	MainActivity.this.finish();
                	resultDialog.dismiss();
                }                    
                return true;
            }
        });
		
		TextView currentUserPoint = (TextView) resultDialog.findViewById(R.id.currentSounthPointTextView);
		TextView currentEastPoint = (TextView) resultDialog.findViewById(R.id.currentEastPointTextView);
		TextView currentNorthPoint = (TextView) resultDialog.findViewById(R.id.currentNorthPointTextView);
		TextView currentWestPoint = (TextView) resultDialog.findViewById(R.id.currentWestPointTextView);
		
		currentUserPoint.setText("" + getRoundPoints(getGame().southSeat));
		currentEastPoint.setText("" +  getRoundPoints(getGame().eastSeat));
		if(getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK)
			currentNorthPoint.setVisibility(View.GONE);
			else
				currentNorthPoint.setVisibility(View.VISIBLE);
		
		currentNorthPoint.setText("" + getRoundPoints(getGame().northSeat));
		currentWestPoint.setText("" + getRoundPoints(getGame().westSeat));
		
		// Zero or negative round scores are drawn red.
		if(getRoundPoints(getGame().southSeat) < 1)
			currentUserPoint.setTextColor(Color.RED);
		if(getRoundPoints(getGame().eastSeat) < 1)
			currentEastPoint.setTextColor(Color.RED);
		if(getRoundPoints(getGame().northSeat) < 1)
			currentNorthPoint.setTextColor(Color.RED);
		if(getRoundPoints(getGame().westSeat) < 1)
			currentWestPoint.setTextColor(Color.RED);

		TextView firstSeatName = (TextView) resultDialog.findViewById(R.id.player1);
		TextView secondSeatName = (TextView) resultDialog.findViewById(R.id.player2);
		TextView thirdSeatName = (TextView) resultDialog.findViewById(R.id.player3);
		TextView fourSeatName = (TextView) resultDialog.findViewById(R.id.player4);
		
		fourSeatName.setText(getGame().westSeat.getName());
		secondSeatName.setText(getGame().eastSeat.getName());
		thirdSeatName.setText(getGame().northSeat.getName());
		firstSeatName.setText(getGame().southSeat.getName());
		
		TextView totalTextView = (TextView) resultDialog.findViewById(R.id.total);
		TextView currentTextView = (TextView) resultDialog.findViewById(R.id.current);
		
		firstSeatName.setTypeface(typeface);
		secondSeatName.setTypeface(typeface);
		thirdSeatName.setTypeface(typeface);
		
		if(getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK)
			thirdSeatName.setVisibility(View.GONE);
		else
			thirdSeatName.setVisibility(View.VISIBLE);
		
		fourSeatName.setTypeface(typeface);
		totalTextView.setTypeface(typeface);
		currentTextView.setTypeface(typeface);
		currentUserPoint.setTypeface(typeface);
		currentEastPoint.setTypeface(typeface);
		currentNorthPoint.setTypeface(typeface);
		currentWestPoint.setTypeface(typeface);
		
		// Round points go into the totals and the seats' points before getLeadingPlayer reads them
		// below.
		southTotalPoint +=  getRoundPoints(getGame().southSeat);
		eastTotalPoint  +=  getRoundPoints(getGame().eastSeat);
		northTotalPoint +=  getRoundPoints(getGame().northSeat);
		westTotalPoint  +=  getRoundPoints(getGame().westSeat);
	
		getGame().southSeat.setPoints(southTotalPoint) ;
		getGame().eastSeat.setPoints(eastTotalPoint);
		getGame().northSeat.setPoints(northTotalPoint);
		getGame().westSeat.setPoints(westTotalPoint) ;
		
		TextView northTextView = (TextView) findViewById(R.id.northTextView);  
		VerticalTextView eastTextView = (VerticalTextView) findViewById(R.id.eastTextView);			
		VerticalTextView westTextView = (VerticalTextView) findViewById(R.id.westTextView);
		TextView sounthTextView = (TextView) findViewById(R.id.sounthTextView);
		
		westTextView.setText(getGame().westSeat.getName() + " " + getGame().westSeat.getPoints());
		eastTextView.setText(getGame().eastSeat.getName() + " " + getGame().eastSeat.getPoints());
		northTextView.setText(getGame().northSeat.getName() + " " + getGame().northSeat.getPoints());
		sounthTextView.setText("Siz" + " " + getGame().southSeat.getPoints());
		
		TextView sounthPointTextView = (TextView) resultDialog.findViewById(R.id.totalSounthTextView);
		TextView eastPointTextView = (TextView) resultDialog.findViewById(R.id.totalEasthTextView);
		TextView northPointTextView = (TextView) resultDialog.findViewById(R.id.totalNorthTextView);
		TextView westPointTextView = (TextView) resultDialog.findViewById(R.id.totalWestTextView);
		
		sounthPointTextView.setText("" + southTotalPoint);
		eastPointTextView.setText("" + eastTotalPoint);
		northPointTextView.setText("" + northTotalPoint);
		
		if(getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK)
			northPointTextView.setVisibility(View.GONE);
		else
			northPointTextView.setVisibility(View.VISIBLE);
		
		westPointTextView.setText("" + westTotalPoint);
		
		sounthPointTextView.setTypeface(typeface);
		eastPointTextView.setTypeface(typeface);
		northPointTextView.setTypeface(typeface);
		westPointTextView.setTypeface(typeface);
		
		Button closeButton = (Button) resultDialog.findViewById(R.id.closeButton);
		// Captured while gameCount still equals gameLimit. The totals are zeroed just after the
		// dialog texts are set, so the dialog still shows the final values.
		final boolean gameOver = gameCount == gameLimit;
		if(gameCount == gameLimit) {
			if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
				closeButton.setBackgroundResource(R.drawable.yenioyun);
			else
				closeButton.setBackground(getResources().getDrawable(R.drawable.yenioyun));
			southTotalPoint = 0;
			eastTotalPoint  = 0;
			northTotalPoint  = 0;
			westTotalPoint = 0;
			resetPlayerLabels();
		}
		closeButton.setSoundEffectsEnabled(false);
    	closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				try {
					AdView wonUserView = (AdView) resultDialog.findViewById(R.id.adViewGameOver);
					if (wonUserView != null) {
						wonUserView.setVisibility(View.INVISIBLE);
						((ViewGroup) wonUserView.getParent()).removeView(wonUserView);
						wonUserView.destroy();
					}
				} catch (Exception ex) {
					ErrorReporter.getInstance().recordException(ex);
				}
		    	new PlaySoundTask().execute(R.raw.button_click_1);
				// After the last hand the button starts a new game (hand count and totals back to
				// 0) before the state is saved, so the new game's state is what is saved.
				if(gameOver)
					startNewGame();
				saveScores();
				// Kozmaca rounds show the spades trump image again.
				if(gameType == BatakTable.GameMode.KOZMACA)
					setTrumpBackground(Card.SPADES);
				resultDialog.dismiss();
			}
		});
		closeButton.setTypeface(typeface);
		
		TextView totalGameCount = (TextView) resultDialog.findViewById(R.id.totalGameCount);
		totalGameCount.setText("Oyun: " + gameCount + "/" + gameLimit);
		totalGameCount.setTypeface(typeface);
		
		incrementAdCount();
		  
        // Last hand won by the human shows the winner overlay, another hand topped by the human
        // the celebration, a lost last hand the lose image; otherwise the dialog opens after 300
        // ms and the next round starts. The celebration also starts the next round, while the
        // last-hand paths leave that to the close button.
        if(gameCount == gameLimit && getLeadingPlayer().getSeat() == Player.MY_SEAT) {
        	showWinnerOverlay();
        }
        else if(gameCount != gameLimit && getTopPlayer().getSeat() == Player.MY_SEAT) {
        	showCelebration();      
        }
        else if(gameCount != gameLimit && getTopPlayer().getSeat() == Player.MY_SEAT && getTopPlayer().isTrumpCaller()) {   	
        	showSplashImage();
        }
        else if(gameCount == gameLimit && getLeadingPlayer().getSeat() != Player.MY_SEAT) {
        	showLoseAnimation();
        }
        else {      	
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(!isFinishing() &&  destroyed == false)
                            resultDialog.show();
                    }
                    catch(Exception ex) {
                        ErrorReporter.getInstance().recordException(ex);
                    }
                    startNewRound();
                    checkInterstitialAd();
                }
            }, 300L);
        }
		
		// The board is cleared at once, while the dialog is still pending; its texts were already
		// filled.
		clearBoard();
		try {
			// The dialog banner loads hidden; the show listener reveals it.
			if(AdsConfig.isEnabled()) {
	        	AdView admobContainer = (AdView) resultDialog.findViewById(R.id.adViewGameOver);
				if (admobContainer != null) {
					admobContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					admobContainer.setVisibility(View.INVISIBLE);
					AdRequest adRequest = new AdRequest.Builder().build();
					admobContainer.loadAd(adRequest);
				}
			}
		} catch (Exception ex) {
			ErrorReporter.getInstance().recordException(ex);
		}
	}

		
	 /**
	  * Sends the four buried cards up off the screen over 500 ms, centred horizontally; when done,
	  * hides them, turns the extra cards face up one by one and rebuilds the hand with
	  * restoreHand.
	  */
	 public final void animateCardsOffScreen() {
	        Display display = getWindowManager().getDefaultDisplay();
	        Point size = new Point();
	        display.getSize(size);
	        int targetHeight = size.y;
	        int targetWidth = size.x;    	            	                	
	         
	        List<Animator> animatorList = new ArrayList<Animator>();
	        for (int i = 0; i < buryCardViews.size(); i++) {
	        	ImageView cardImage = buryCardViews.get(i);
	           
	        	int[] centerCardPos = getViewLocation(cardImage);
	            
	        	// Move each card to the horizontal center and above the screen
	        	int targetX = targetWidth/2 - centerCardPos[0] - cardImage.getMeasuredWidth()/2;
	            int targetY = -targetHeight;
	            
	            animatorList.add(ObjectAnimator.ofFloat(cardImage, "translationX", targetX));
	            animatorList.add(ObjectAnimator.ofFloat(cardImage, "translationY", targetY));	            		             			
	        }
	        
	        AnimatorSet set = new AnimatorSet();
	        // Set duration
			set.setDuration(500);
			// Set delay
			set.setStartDelay(40);
			// Set animators
			set.playTogether(animatorList);
			
			set.addListener(new Animator.AnimatorListener() {
	    	    @Override
	    	    public void onAnimationStart(Animator animation) {}

	    	    @Override
	    	    public void onAnimationEnd(Animator animation) {
	    	    	// Kart resmi hide
	    	    	for (int i = 0; i < buryCardViews.size(); i++) {
	    	    		ImageView cardImage = buryCardViews.get(i);
	    	    		cardImage.setVisibility(View.INVISIBLE);
	    	        }    	            
	    	    	
	    	    	// E.g. four extras turn at 0, 200, 400 and 600 ms.
	    	    	for (int i = 0; i < extraCardViews.size(); i++) {	    	    		
	    	    		final ImageView cardImage = extraCardViews.get(i);
	    	    		final Card card = (Card)cardImage.getTag();	    	    		    	    		
	    	    		
	    	    		// Reveal the card faces one after another
	    	    		new Handler().postDelayed(new Runnable() {
			   	         	@Override
			   	            public void run() {
				   	       		cardImage.setBackground(MainActivity.this.getResources().getDrawable(card.getDrawableRes()));
			     	         }
			   	        }, i * 200);	    	    		    	    		
	    	    	}    	            
	    	    	
	    	    	restoreHand();
	    	    }

	    	    @Override
	    	    public void onAnimationCancel(Animator animation) {}

	    	    @Override
	    	    public void onAnimationRepeat(Animator animation) {}

	    	});                
			
			set.start();
	 }
	
	 
	/**
	 * Mid-hand score view reusing the result layout: the current column shows tricks won so far
	 * rather than round points, and the totals column the running totals. It replaces whatever
	 * resultDialog held; Back only closes it.
	 */
	public final void showScoreTableDialog() {		
		resultDialog = new Dialog(this, R.style.Transparent2) {
			@Override
			public void onCreate(Bundle bundle) {
				super.onCreate(bundle);
				// Full screen dialog
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		};
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = resultDialog.getWindow().getAttributes();	
		lp.dimAmount = 0.6F; // Dark Amount . 1.0 is completely dark
		resultDialog.getWindow().setAttributes(lp);
						
		resultDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		resultDialog.setContentView(R.layout.dilaog_game_over_dialog);
		resultDialog.setCancelable(true);		
        resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {        	
        	@Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        		// Dismiss dialog
        		if(keyCode == KeyEvent.KEYCODE_BACK) {
        			resultDialog.dismiss();
        		 }
        		
        		return true;
            }
        });
        
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {	   				
				setAdVisible(true);				
			}
		});
        
        resultDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				setAdVisible(false);		
				
				new Handler().postDelayed(new Runnable() {
		            @Override
		            public void run() {		            
		               try {
		            	    if (resultDialog != null && resultDialog.isShowing()) {
			            		 AdView adContainer = (AdView)resultDialog.findViewById(R.id.adViewGameOver);
			         			  if (adContainer != null) {
			         				  adContainer.setVisibility(View.VISIBLE);		         				 
			         			  }
			            	}			        			            		            	
						} catch (Exception e) {
							ErrorReporter.getInstance().recordException(e);
						}		               
		            }
		        }, 100);	
			}
        });
		
		TextView currentSounthPointTextView = (TextView)resultDialog.findViewById(R.id.currentSounthPointTextView);
		TextView currentEastPointTextView = (TextView)resultDialog.findViewById(R.id.currentEastPointTextView);
		TextView currentNorthPointTextView = (TextView)resultDialog.findViewById(R.id.currentNorthPointTextView);
		TextView currentWestPointTextView = (TextView)resultDialog.findViewById(R.id.currentWestPointTextView);
		
		currentSounthPointTextView.setText(""+ (getGame().getSeat(Player.MY_SEAT).getTricksWon()));
		currentEastPointTextView.setText(""+ (getGame().getSeat(Player.SEAT_ONE).getTricksWon()));
		
		if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
			currentNorthPointTextView.setVisibility(View.GONE);
		} else {
			currentNorthPointTextView.setText(""+ (getGame().getSeat(Player.SEAT_TWO).getTricksWon()));
			currentNorthPointTextView.setVisibility(View.VISIBLE);
		}
		
		currentWestPointTextView.setText(""+ (getGame().getSeat(Player.SEAT_THREE).getTricksWon()));			
		
		TextView player1TextView = (TextView)resultDialog.findViewById(R.id.player1);
		TextView player2TextView = (TextView)resultDialog.findViewById(R.id.player2);
		TextView player3TextView = (TextView)resultDialog.findViewById(R.id.player3);
		TextView player4TextView = (TextView)resultDialog.findViewById(R.id.player4);
			
		player4TextView.setText(getGame().westSeat.getName());
		player2TextView.setText(getGame().eastSeat.getName());
		player3TextView.setText(getGame().northSeat.getName());
		player1TextView.setText(getGame().southSeat.getName());	
		
		TextView totalTextView = (TextView)resultDialog.findViewById(R.id.total);	
		TextView currentTextView = (TextView)resultDialog.findViewById(R.id.current);
		
		player1TextView.setTypeface(typeface);
		player2TextView.setTypeface(typeface);
		player3TextView.setTypeface(typeface);

		if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
			player3TextView.setVisibility(View.GONE);
		} else {
			player3TextView.setVisibility(View.VISIBLE);
		}
		
		player4TextView.setTypeface(typeface);
		
		totalTextView.setTypeface(typeface);
		currentTextView.setTypeface(typeface);
		currentSounthPointTextView.setTypeface(typeface);
		currentEastPointTextView.setTypeface(typeface);
		currentNorthPointTextView.setTypeface(typeface);
		currentWestPointTextView.setTypeface(typeface);
		
		TextView totalSounthPointTextView = (TextView)resultDialog.findViewById(R.id.totalSounthTextView);
		TextView totalEastPointTextView = (TextView)resultDialog.findViewById(R.id.totalEasthTextView);
		TextView totalNorthPointTextView = (TextView)resultDialog.findViewById(R.id.totalNorthTextView);
		TextView totalWestTextTextView = (TextView)resultDialog.findViewById(R.id.totalWestTextView);
		
		totalSounthPointTextView.setText(""+(southTotalPoint));
		totalEastPointTextView.setText(""+(eastTotalPoint));		
		totalNorthPointTextView.setText(""+(northTotalPoint));
		
		if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
			totalNorthPointTextView.setVisibility(View.GONE);
		} else {
			totalNorthPointTextView.setVisibility(View.VISIBLE);
		}
		
		totalWestTextTextView.setText(""+(westTotalPoint));
		
		totalSounthPointTextView.setTypeface(typeface);
		totalEastPointTextView.setTypeface(typeface);		
		totalNorthPointTextView.setTypeface(typeface);
		totalWestTextTextView.setTypeface(typeface);
		
		Button button = (Button)resultDialog.findViewById(R.id.closeButton);
		button.setBackgroundResource(R.drawable.kapat);	
		button.setSoundEffectsEnabled(false);
		// Close
		button.setOnClickListener(new View.OnClickListener() {			
       	 		@Override
        	 	public void onClick(View view) {
       	 			try {
       	 				AdView adContainer = (AdView)resultDialog.findViewById(R.id.adViewGameOver);			
            			if (adContainer != null) {
            				adContainer.setVisibility(View.INVISIBLE);
            				   				
            				ViewGroup parent = (ViewGroup)adContainer.getParent();
            				parent.removeView(adContainer);
            				adContainer.destroy();	  						  					
            			} 
					} catch (Exception e) {
						ErrorReporter.getInstance().recordException(e);
					}     				
            					
            		new PlaySoundTask().execute(new Integer[]{R.raw.button_click_1});
            		resultDialog.dismiss();	    					
        	 	}
    	});	
		button.setTypeface(typeface);
		
		TextView totalGameCountTextView = (TextView)resultDialog.findViewById(R.id.totalGameCount);	
		totalGameCountTextView.setText("Oyun: "+gameCount+"/"+gameLimit);
		totalGameCountTextView.setTypeface(typeface);
		
		// Shown 300 ms later, and only while the activity is alive.
		new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
        	  // Start dialog    					
        	  if (!isFinishing() && !destroyed) resultDialog.show();    					      	          
          }
        }, 300);	
		
		try {
			if (AdsConfig.isEnabled()) {		
		        AdView adContainer = (AdView)resultDialog.findViewById(R.id.adViewGameOver);
		        if (adContainer != null) {
		        	adContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		        	adContainer.setVisibility(View.INVISIBLE);
		            
		            AdRequest adRequest = new AdRequest.Builder().build();
		            // Start loading the ad now so that it is ready once the dialog is shown
		            adContainer.loadAd(adRequest);		            
		        }
	        }
		} catch (Exception e) {
			ErrorReporter.getInstance().recordException(e);
		}
	}

		
	/**
	 * Plays a hand card by drawing a new view that flies from turnPlayer's seat; the tapped view
	 * is hidden. currentSeat is MY_SEAT during addCardView and restored afterwards.
	 */
	public final void playAsNewView(ImageView cardView) {
		Player current = getGame().currentSeat;
		getGame().currentSeat = getGame().getSeat(Player.MY_SEAT);
			
		Card card = (Card)cardView.getTag();
		addCardView(card);
		
		cardView.setVisibility(View.GONE);
		// The hidden view is kept in trickCardViews rather than discarded.
		trickCardViews.add(cardView);
		
		turnPlayer.removeFromHand(card);
		
		getGame().currentSeat = current;
	}

	
    /**
     * Lets the human choose trump. animating stays set until a suit button reaches
     * setupActionButton, which clears it. Score labels follow the mode.
     */
    public void showSuitSelection() {    	
    	animating = true;	
    	highlightTurn(turnPlayer, false);
    	
    	// Remove menu if any
    	if (centerBoardLayout != null && suitDialogView != null) {
    		centerBoardLayout.removeView(suitDialogView);  
		}
    	
    	if (getGame().gameMode == BatakTable.GameMode.IHALELIBATAK) {
    		// Player only
    		resetScoresFourPlayers(getGame().getSeat(Player.MY_SEAT));
    	} else if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
    		// Player only    
    		resetScoresThreePlayers(getGame().getSeat(Player.MY_SEAT));
    	} else if (getGame().gameMode == BatakTable.GameMode.ESLIBATAK) {
    		// Player only        		
    		showBids(getGame().getSeat(Player.MY_SEAT));
    		setScoreVisibility(true);	
    	} 
    	
    	final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		
  		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);   
  		
		LayoutInflater inflater = LayoutInflater.from(this);
		suitDialogView = (View)inflater.inflate(R.layout.dialog_select_koz, null);
		
		if (centerBoardLayout != null) {
			centerBoardLayout.addView(suitDialogView, layoutParams);
		}		
		
		// Maca button
		Button b1 = (Button)suitDialogView.findViewById(R.id.macaButton);
		// Each suit button sets the trump, shows its image, removes the panel and continues with
		// setupActionButton.
		b1.setSoundEffectsEnabled(false);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				new PlaySoundTask().execute(new Integer[]{R.raw.button_click_1});
				
				getGame().setTrumpSuit(Card.SPADES);
				setTrumpBackground(Card.SPADES);				
				centerBoardLayout.removeView(suitDialogView);	
				
		    	if (DebugLog.enabled) {
		    		getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));	    		
		    	}	
				
				setupActionButton();	
			}
		});
		
		// Kupa button
		Button b2 = (Button)suitDialogView.findViewById(R.id.kupaButton);
		b2.setSoundEffectsEnabled(false);
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new PlaySoundTask().execute(new Integer[]{R.raw.button_click_1});
				
				getGame().setTrumpSuit(Card.HEARTS);
				setTrumpBackground(Card.HEARTS);				
				centerBoardLayout.removeView(suitDialogView);	
				
		    	if (DebugLog.enabled) {
		    		getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));	    		
		    	}	
				
				setupActionButton();
			}
		});
		
		// Karo button
		Button b3 = (Button)suitDialogView.findViewById(R.id.karoButton);
		b3.setSoundEffectsEnabled(false);
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				new PlaySoundTask().execute(new Integer[]{R.raw.button_click_1});
				
				getGame().setTrumpSuit(Card.DIAMONDS);
				setTrumpBackground(Card.DIAMONDS);				
				centerBoardLayout.removeView(suitDialogView);				
				
		    	if (DebugLog.enabled) {
		    		getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));	    		
		    	}	
				
				setupActionButton();	
			}
		});
		
		// Sinek button
		Button b4 = (Button)suitDialogView.findViewById(R.id.sinekButton);
		b4.setSoundEffectsEnabled(false);
		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				new PlaySoundTask().execute(new Integer[]{R.raw.button_click_1});
				
				getGame().setTrumpSuit(Card.CLUBS);
				setTrumpBackground(Card.CLUBS);				
				centerBoardLayout.removeView(suitDialogView);		
				
		    	if (DebugLog.enabled) {
		    		getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));	    		
		    	}
		    	
				setupActionButton();	
			}
		});
    }

    
	/**
	 * Flies a card view to its seat's centre slot after recording the card with the game, and
	 * stores the translation on the Card so collectPlayedCards can move it to the winner later;
	 * onCardPlayed runs when the flight ends.
	 */
	public final void playCardAnimation(ImageView card, int [] centerCardPos) {    	
    	final Card dragCard = (Card)card.getTag();
    	getGame().addPlayedCard(dragCard);
    	
    	getGame().updateSeatsWith(dragCard);		
    	
    	// card end position on the screen
    	int[] centerPos = getViewLocation(getPlayerView(turnPlayer));        
        
        if (turnPlayer.getSeat() == Player.MY_SEAT) {        	        	
        	selectedImage = card;        	
        	
        	AnimatorSet animatorSet = new AnimatorSet();  
            
        	// The card's current translation is added so a raised card still lands on the bottom
        	// slot: slot centre minus half a card height, measured from centerCardPos.
        	int targetX = centerPos[0] + bottomCenterImage.getMeasuredWidth()/2 + (int)card.getTranslationX() - centerCardPos[0] - (int)getGame().getCardHeight()/2;
            int targetY = centerPos[1] + (int)card.getTranslationY() - centerCardPos[1];                     
            
            dragCard.setOffsetX(targetX);
            dragCard.setOffsetY(targetY);
        	
        	ObjectAnimator animationX = ObjectAnimator.ofFloat(selectedImage, "translationX", dragCard.getOffsetX());        	        	
            ObjectAnimator animationY = ObjectAnimator.ofFloat(selectedImage, "translationY", dragCard.getOffsetY());   
            
            animatorSet.playTogether(animationX, animationY);
        	animatorSet.setDuration(animationDuration).start();
            animatorSet.addListener(new Animator.AnimatorListener() {
        	    @Override
        	    public void onAnimationStart(Animator animation) {}

        	    @Override
        	    public void onAnimationEnd(Animator animation) {
        	    	// The end listener reads selectedImage, not the local view.
        	    	if (selectedImage != null && selectedImage.getParent() != null) {    
        	    		int [] screenLoc = getViewLocation(selectedImage);    

        	    		// Move the played card into the card layout at its current position
                		ViewGroup vg = (ViewGroup)selectedImage.getParent();
                        // The landed card moves into boardLayout at its window position, sized
                        // card height by card width, with translation and offsets zeroed so
                        // collectPlayedCards measures it from there.
                        vg.removeView(selectedImage);
                        
                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int)MainActivity.this.getGame().getCardHeight(), (int)MainActivity.this.getGame().getCardWidth());
            	        rlp.leftMargin = screenLoc[0];
            	        rlp.topMargin = screenLoc[1];        	
            	        
                        boardLayout.addView(selectedImage, rlp);    

                        selectedImage.setTranslationX(0);
                        selectedImage.setTranslationY(0);
                              
                       Card dragCard = ((Card)selectedImage.getTag());
                       dragCard.setOffsetX(0);
                       dragCard.setOffsetY(0);
                       
                       onCardPlayed(selectedImage);	                 
                     }
        	    }

        	    @Override
        	    public void onAnimationCancel(Animator animation) {}

        	    @Override
        	    public void onAnimationRepeat(Animator animation) {}

        	});
        } else {
            // Rotate card as player position
            ObjectAnimator animation = ObjectAnimator.ofFloat(card, "rotation", getCurrentSeatOffset());
        	// Applied at once: getCurrentSeatOffset gives 10 degrees for east, -10 for west and 0
        	// otherwise.
        	animation.setDuration(0);
        	animation.start();
        	
        	// Enemy cards played animation
            selectedImage = card;       		             
            
            dragCard.setOffsetX(centerPos[0] + getPlayerView(turnPlayer).getMeasuredWidth()/2 - centerCardPos[0] - (int)getGame().getCardHeight()/2);
            dragCard.setOffsetY(centerPos[1] - centerCardPos[1]);
                     
            AnimatorSet animatorSet = new AnimatorSet();             
             
            animatorSet.playTogether(
            		ObjectAnimator.ofFloat(selectedImage, "translationX", centerPos[0] + getPlayerView(turnPlayer).getMeasuredWidth()/2 - centerCardPos[0] - (int)getGame().getCardHeight()/2),
            		ObjectAnimator.ofFloat(selectedImage, "translationY", centerPos[1] - centerCardPos[1])
            		);
                
            animatorSet.setDuration(animationDuration).start();
	        animatorSet.addListener(new Animator.AnimatorListener() {
	    	    @Override
	    	    public void onAnimationStart(Animator animation) {}
	
	    	    @Override
	    	    public void onAnimationEnd(Animator animation) {	   
	    	    	if (selectedImage != null && selectedImage.getParent() != null) {
	    	    		// The seat given by turnPlayer.getPosition() is checked here, not
	    	    		// turnPlayer's own seat; when it is not MY_SEAT the view is moved into
	    	    		// boardLayout before onCardPlayed.
	    	    		if (turnPlayer.getPosition() != Player.MY_SEAT) {
	                		ViewGroup vg = (ViewGroup)selectedImage.getParent();
	                        vg.removeView(selectedImage);

	                        boardLayout.addView(selectedImage);  
	    	    		}                      
	                       
	                       onCardPlayed(selectedImage);
	                 }
	    	    }
	
	    	    @Override
	    	    public void onAnimationCancel(Animator animation) {}
	
	    	    @Override
	    	    public void onAnimationRepeat(Animator animation) {}
	
	    	});
        }        	
    }

  /**
   * Settings dialog: the trump-lead, sound and speed toggles save to preferences at once;
   * game-type and hand-count choices save and restart the activity; other buttons share, edit
   * players or pick a theme.
   */
  public final void showSettingsDialog() {
    // Create the custom dialog.
    secondaryDialog = new Dialog(this, R.style.Transparent3) {
      @Override
      public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    };

    secondaryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

      public void onDismiss(DialogInterface arg0) {
        setAdVisible(true);
      }
    });
    secondaryDialog.setOnShowListener(new DialogInterface.OnShowListener() {

      public void onShow(DialogInterface dialogInterface) {
        setAdVisible(false);
      }
    });

    secondaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    WindowManager.LayoutParams lp = secondaryDialog.getWindow().getAttributes();
    lp.dimAmount = 0.6f;
    secondaryDialog.getWindow().setAttributes(lp);
    secondaryDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    secondaryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    secondaryDialog.setContentView(R.layout.dialog_setting);

    final Button closeButton = (Button) secondaryDialog.findViewById(R.id.closeButton);
    closeButton.setSoundEffectsEnabled(false);
    final Button ihaleliButton = (Button) secondaryDialog.findViewById(R.id.ihaleliButton);
    ihaleliButton.setSoundEffectsEnabled(false);
    final Button kozMacaButton = (Button) secondaryDialog.findViewById(R.id.kozMacaButton);
    kozMacaButton.setSoundEffectsEnabled(false);
    final Button gommeliButton = (Button) secondaryDialog.findViewById(R.id.gommeliButton);
    gommeliButton.setSoundEffectsEnabled(false);
    final Button esliButton = (Button) secondaryDialog.findViewById(R.id.esliButton);
    esliButton.setSoundEffectsEnabled(false);
    final Button oyunHiziButton = (Button) secondaryDialog.findViewById(R.id.oyunhiziButton);
    oyunHiziButton.setSoundEffectsEnabled(false);
    final Button sesButton = (Button) secondaryDialog.findViewById(R.id.sesButton);
    sesButton.setSoundEffectsEnabled(false);
    final Button elButton = (Button) secondaryDialog.findViewById(R.id.elButton);
    elButton.setSoundEffectsEnabled(false);
    final Button paylasButton = (Button) secondaryDialog.findViewById(R.id.paylasButton);
    paylasButton.setSoundEffectsEnabled(false);
    final Button oyuncularButton = (Button) secondaryDialog.findViewById(R.id.oyuncularButton);
    oyuncularButton.setSoundEffectsEnabled(false);
    final Button kozButton = (Button) secondaryDialog.findViewById(R.id.kozButton);
    kozButton.setSoundEffectsEnabled(false);
    final Button themeButton = (Button) secondaryDialog.findViewById(R.id.themeButton);
    themeButton.setSoundEffectsEnabled(false);

    final SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);

    // Button images reflect the stored state when the dialog opens.
    boolean kozatiliyor = sharedPreferences.getBoolean("kozAtma", true);
    if (kozatiliyor) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        kozButton.setBackgroundResource(R.drawable.koz_at);
      }
      else {
        kozButton.setBackground(getResources().getDrawable(R.drawable.koz_at));
      }
    }
    else {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        kozButton.setBackgroundResource(R.drawable.koz_atma);
      }
      else {
        kozButton.setBackground(getResources().getDrawable(R.drawable.koz_atma));
      }
    }

    kozButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        Bundle params = new Bundle();
        params.putString("ilkElden_kozbuton", "ilk elden kozbuton basildi");
        analytics.logEvent("ilkElden_kozbuton", params);
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        boolean kozatiliyor = sharedPreferences.getBoolean("kozAtma", true);
        Editor editor = sharedPreferences.edit();
        // Flips "kozAtma"; while false, a card tap refuses to lead trump before trump has been
        // played.
        if (kozatiliyor) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            kozButton.setBackgroundResource(R.drawable.koz_atma);
          }
          else {
            kozButton.setBackground(getResources().getDrawable(R.drawable.koz_atma));
          }
          editor.putBoolean("kozAtma", false).apply();
          Toast.makeText(
              MainActivity.this,
              "Koz çıkmadan koz atılamaz. Ayarlardan bu özelliği kapatabilirsiniz",
              Toast.LENGTH_LONG).show();
        }
        else {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            kozButton.setBackgroundResource(R.drawable.koz_at);
          }
          else {
            kozButton.setBackground(getResources().getDrawable(R.drawable.koz_at));
          }
          editor.putBoolean("kozAtma", true).apply();
          Toast.makeText(MainActivity.this, "Ilk elden koz çıkabilecek şekilde ayarlandı.", Toast.LENGTH_LONG).show();
        }
      }
    });
    closeButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        secondaryDialog.dismiss();
      }
    });
    ihaleliButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        // Every game-type button stores its "gameType" string and then calls restartActivity with
        // 250 ms.
        resetTotalPoints();
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gameType", "IHALELIBATAK");
        editor.apply();
        restartActivity(250L);
      }
    });
    gommeliButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        resetTotalPoints();
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gameType", "GOMMELIBATAK");
        editor.apply();
        restartActivity(250L);
      }
    });

    // This show is queued on the UI thread and skipped while the window has no token yet.
    try {
      runOnUiThread(new Runnable() {
        public void run() {
          if (isFinishing() || getWindow().getDecorView().getRootView().getWindowToken() == null) {
            return;
          }

          if (!destroyed) {
            secondaryDialog.show();
          }
        }
      });
    }
    catch (Exception e) {
      ErrorReporter.getInstance().recordException(e);
    }

    kozMacaButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        resetTotalPoints();
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gameType", "KOZMACA");
        editor.apply();
        restartActivity(250L);
      }
    });
    esliButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        resetTotalPoints();
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gameType", "ESLIBATAK");
        editor.apply();
        restartActivity(250L);
      }
    });

    boolean sesDurumu = sharedPreferences.getBoolean("ses", true);
    if (sesDurumu) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        sesButton.setBackgroundResource(R.drawable.ses_acik);
      }
      else {
        sesButton.setBackground(getResources().getDrawable(R.drawable.ses_acik));
      }
    }
    else {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        sesButton.setBackgroundResource(R.drawable.ses_kapali);
      }
      else {
        sesButton.setBackground(getResources().getDrawable(R.drawable.ses_kapali));
      }
    }

    sesButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        boolean sesVar = sharedPreferences.getBoolean("ses", true);
        Editor editor = sharedPreferences.edit();
        Bundle params = new Bundle();
        params.putString("sesAcKapatButon", "sesAcKapatButon basildi");
        analytics.logEvent("sesAcKapatButon", params);

        if (sesVar) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            sesButton.setBackgroundResource(R.drawable.ses_kapali);
          }
          else {
            sesButton.setBackground(getResources().getDrawable(R.drawable.ses_kapali));
          }
          editor.putBoolean("ses", false).apply();
        }
        else {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            sesButton.setBackgroundResource(R.drawable.ses_acik);
          }
          else {
            sesButton.setBackground(getResources().getDrawable(R.drawable.ses_acik));
          }
          editor.putBoolean("ses", true).apply();
        }
      }
    });

    int hiz = sharedPreferences.getInt("hiz", 1);
    if (hiz == 0) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        oyunHiziButton.setBackgroundResource(R.drawable.oyun_hizi);
      }
      else {
        oyunHiziButton.setBackground(getResources().getDrawable(R.drawable.oyun_hizi));
      }
    }
    else if (hiz == 1) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        oyunHiziButton.setBackgroundResource(R.drawable.oyun_hizi2);
      }
      else {
        oyunHiziButton.setBackground(getResources().getDrawable(R.drawable.oyun_hizi2));
      }
    }
    else if (hiz == 2) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        oyunHiziButton.setBackgroundResource(R.drawable.oyun_hizi3);
      }
      else {
        oyunHiziButton.setBackground(getResources().getDrawable(R.drawable.oyun_hizi3));
      }
    }

    oyunHiziButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        Bundle params = new Bundle();
        params.putString("oyunHiziButon", "oyunHiziButon basildi");
        analytics.logEvent("oyunHiziButon", params);
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        int hiz = sharedPreferences.getInt("hiz", 1);
        Editor editor = sharedPreferences.edit();
        // Speed cycles 1, 2, 0, 1 and is saved before the durations change.
        hiz++;
        hiz %= 3;
        editor.putInt("hiz", hiz);
        editor.apply();
        if (hiz == 0) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            oyunHiziButton.setBackgroundResource(R.drawable.oyun_hizi);
          }
          else {
            oyunHiziButton.setBackground(getResources().getDrawable(R.drawable.oyun_hizi));
          }
          Toast.makeText(MainActivity.this, "Yavaş Oyun", Toast.LENGTH_SHORT).show();
          // Each speed step sets one animationDuration/collectDuration pair: 850/800, 550/500 and
          // 390/320. Slower steps set larger values.
          animationDuration = 850;
          collectDuration = 800;
        }
        else if (hiz == 1) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            oyunHiziButton.setBackgroundResource(R.drawable.oyun_hizi2);
          }
          else {
            oyunHiziButton.setBackground(getResources().getDrawable(R.drawable.oyun_hizi2));
          }
          Toast.makeText(MainActivity.this, "Normal Oyun", Toast.LENGTH_SHORT).show();
          animationDuration = 550;
          collectDuration = 500;
        }
        else if (hiz == 2) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            oyunHiziButton.setBackgroundResource(R.drawable.oyun_hizi3);
          }
          else {
            oyunHiziButton.setBackground(getResources().getDrawable(R.drawable.oyun_hizi3));
          }
          Toast.makeText(MainActivity.this, "Hızlı Oyun", Toast.LENGTH_SHORT).show();
          animationDuration = 390;
          collectDuration = 320;
        }
      }
    });

    // The dialog is dismissed first. showRoundCountDialog runs 250 ms later on this thread's looper.
    elButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        secondaryDialog.dismiss();
        Bundle params = new Bundle();
        params.putString("elSayisiButon", "elSayisiButon basildi");
        analytics.logEvent("elSayisiButon", params);
        new Handler().postDelayed(new Runnable() {
          public void run() {
            showRoundCountDialog();
          }
        }, 250);
      }
    });

    // Shares a text with a store link through an ACTION_SEND intent.
    paylasButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        Bundle params = new Bundle();
        params.putString("paylasButton", "paylasButton basildi");
        analytics.logEvent("paylasButton", params);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "En hızlı batak oyunu Batak Plus: "
            + "https://play.google.com/store/apps/details?id=com.example.batak.plus");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
      }
    });

    // PlayerActivity answers through onActivityResult with ACTIVITY_PLAYERS.
    oyuncularButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        Bundle params = new Bundle();
        params.putString("oyuncularButton", "oyuncularButton basildi");
        analytics.logEvent("oyuncularButton", params);

        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        Intent editorIntent = new Intent(MainActivity.this, PlayerActivity.class);
        startActivityForResult(editorIntent, ACTIVITY_PLAYERS);
        secondaryDialog.dismiss();
      }
    });

    final Button closeButton2 = (Button) secondaryDialog.findViewById(R.id.closeButton);
    closeButton2.setSoundEffectsEnabled(false);
    closeButton2.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        secondaryDialog.dismiss();
      }
    });

    themeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          analytics.logEvent("ayarlarTemaButton", null);
        }
        catch (Exception e) {
          // ignored
        }
        new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});
        openThemeScreen();
        if (secondaryDialog != null) {
          secondaryDialog.dismiss();
        }
      }
    });

    try {
      if (!isFinishing() && !destroyed) {
        secondaryDialog.show();
      }
    }
    catch (Exception e) {
      ErrorReporter.getInstance().recordException(e);
    }
  }

  /**
   * Names changed: reload them and redraw the three computer labels with their totals. Theme
   * changed: reapply the background and log the choice.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == ACTIVITY_PLAYERS) {
      if (resultCode == RESULT_OK) {
        TextView northTextView = (TextView) findViewById(R.id.northTextView);
        VerticalTextView eastTextView = (VerticalTextView) findViewById(R.id.eastTextView);
        VerticalTextView westTextView = (VerticalTextView) findViewById(R.id.westTextView);
        loadPlayerNames();
        westTextView.setText(getGame().westSeat.getName() + " " + westTotalPoint);
        eastTextView.setText(getGame().eastSeat.getName() + " " + eastTotalPoint);
        northTextView.setText(getGame().northSeat.getName() + " " + northTotalPoint);
      }
    }
    else if (requestCode == ACTIVITY_THEME) {
      if (resultCode == RESULT_OK) {
        applyThemeBackground(true);
      }
    }
  }

  /**
   * super runs first; the player is then stopped, released and dropped.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
    }
    mediaPlayer = null;
  }

  /**
   * Bid or pass from showKozCountDialog's buttons; the tag is "pass" or a number. Pass is stored
   * as the mode's lowest bid, 7 in GOMMELIBATAK or ESLIBATAK and 4 in IHALELIBATAK, the same
   * values getRoundPoints uses as floors.
   */
  @Override
  public void onClick(View v) {
    new PlaySoundTask().execute(new Integer[] {R.raw.button_click_1});

    int bid;
    boolean pass;
    String s = (String) v.getTag();
    if (s.equals("pass") && (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK || getGame().gameMode == BatakTable.GameMode.ESLIBATAK)) {
      // pass bid set to 7 when gommeli or esli
      bid = 7;
      pass = true;
    }
    else if (((String) v.getTag()).equals("pass") && getGame().gameMode == BatakTable.GameMode.IHALELIBATAK) {
      // pass bid set to 4 when ihaleli
      pass = true;
      bid = 4;
    }
    else {
      bid = Integer.parseInt((String) v.getTag());
      pass = false;
    }
    // Order matters: the bid is stored and shown before the south turn is queued with the pass
    // flag and bidding begins.
    getGame().southSeat.setBid(bid);
    updateScoreLabel(getGame().southSeat);
    getGame().queueSouthTurn(pass);
    getGame().beginBidding(this);
    // The bid view is detached and the field cleared only after bidding has begun.
    centerBoardLayout.removeView(kozCountDialogView);
    kozCountDialogView = null;
    if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
      // The extra cards come back down so their top edge sits at the window top.
      moveExtraCards(0);
    }
  }

  /**
   * Game type and hand count load before initViews, which reads both for the north seat's
   * visibility and the hand label.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_main);
    dialogShowing = false;
    gameState = null;

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setWindowLayoutMode();

    analytics = FirebaseAnalytics.getInstance(this);

    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    destroyed = Boolean.valueOf(false);
    loadGameType();
    loadHandCount();
    initViews();

    final RelativeLayout rlBannerContainer = (RelativeLayout) findViewById(R.id.rlBannerContainer);

    // This listener stays registered and fires on every layout pass. The flag
    // initialLayoutDone keeps the body from running again while it stays set.
    rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        if (!initialLayoutDone) {
          initialLayoutDone = true;
          if (boardHeight == 0) {
            setupBannerAd();
            adjustGameLayoutHeight();
          }
          System.out.println("XX:initialLayoutComplete");
          // The round starts 400 ms after the first layout; its seats exist before the results
          // are shown and the state saved.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              System.out.println("XX:postDelayed");
              startNewRound();
              restoreTotalPoints();
              saveScores();
              if (gameType == BatakTable.GameMode.KOZMACA) {
                setTrumpBackground(Card.SPADES);
              }
            }
          }, 400);
        }
      }
    });

    // The theme background is applied without logging.
    applyThemeBackground(false);
    logGameSettings();
    showRateDialog();

    try {
      // A message kept in a separate preferences file is cleared and, when not empty, passed to
      // ErrorReporter.
      final SharedPreferences sp = getSharedPreferences("com.belvaro.crashlogs", MODE_PRIVATE);
      final String log1 = sp.getString("crashlytics_removeCardFromSelfList_log", "");
      final SharedPreferences.Editor editor = sp.edit();
      editor.putString("crashlytics_removeCardFromSelfList_log", "");
      editor.apply();
      if (log1.length() > 0) {
        ErrorReporter.getInstance().log(log1);
      }
    }
    catch (Exception ex) {
    }
  }

  /**
   * The banner is destroyed before super; the destroyed flag is set last and stops pending
   * runnables from showing dialogs.
   */
  @Override
  public void onDestroy() {
    try {
      if (null != adContainer) {
        adContainer.destroy();
      }
    }
    catch (Exception e) {
      // no handling
    }
    super.onDestroy();
    destroyed = Boolean.valueOf(true);
  }

  /**
   * Banner pause and resume follow the activity; failures are ignored.
   */
  @Override
  public void onPause() {
    try {
      if (null != adContainer) {
        adContainer.pause();
      }
    }
    catch (Exception e) {
      // no handling
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    try {
      if (null != adContainer) {
        adContainer.resume();
      }
    }
    catch (Exception e) {
      // no handling
    }
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

    // Replaces the tapped card with a copy on the table and animates it to the north seat.
    public final void moveCardToNorth(ImageView view, int[] location) {
        ((ViewGroup) view.getParent()).removeView(view);
        // The model records the card before the copy is built, so the trick counts it while it
        // flies.
        Card tag = (Card) view.getTag();
        getGame().updateSeatsWith(tag);
        getGame().addPlayedCard(tag);
        ImageView movingCard = new ImageView(this);
        movingCard.setBackground(getResources().getDrawable(tag.getDrawableRes()));
        int width = (int) getGame().getCardWidth();
        int height = (int) getGame().getCardHeight();
        getGame().currentSeat = getGame().getSeat(Player.SEAT_ONE);
        // The target size is read after currentSeat changes, while the start size above was read
        // before. The scale ratio comes from these two reads.
        int targetWidth = (int) getGame().getCardWidth();
        int targetHeight = (int) getGame().getCardHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = location[0];
        params.topMargin = location[1];
        params.addRule(RelativeLayout.RIGHT_OF);
        movingCard.setTag(tag);
        movingCard.setOnClickListener(cardClickListener);
        boardLayout.addView(movingCard, params);
        // currentSeat stays SEAT_TWO after this call.
        getGame().currentSeat = getGame().getSeat(Player.SEAT_TWO);
        AnimatorSet set = new AnimatorSet();
        int[] target = getViewLocation(getPlayerView(getGame().getSeat(Player.SEAT_TWO)));
        tag.setOffsetX(target[0] - location[0]);
        tag.setOffsetY(target[1] - location[1]);
        getGame().currentSeat = getGame().getSeat(Player.SEAT_TWO);
        // The copy moves to the north slot and scales from 1 to target size over start size; equal
        // sizes keep the scale at 1.
        set.playTogether(ObjectAnimator.ofFloat(movingCard, "translationX", new float[]{tag.getOffsetX()}),
                ObjectAnimator.ofFloat(movingCard, "translationY", new float[]{tag.getOffsetY()}),
                ObjectAnimator.ofFloat(movingCard, "scaleX", new float[]{1.0F, (float) targetWidth / width}),
                ObjectAnimator.ofFloat(movingCard, "scaleY", new float[]{1.0F, (float) targetHeight / height}));
        set.setDuration(animationDuration).start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // onCardPlayed receives the copy, which is what later joins trickCardViews.
                onCardPlayed(movingCard);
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
     * Bidding callback for one seat: the human gets the maca count panel in KOZMACA or the bid
     * panel otherwise and the auction waits; a computer's bid is shown and beginBidding continues.
     */
    public void handleTurn(Player player) {
        if (player.getSeat() == Player.MY_SEAT) {
            if (gameType == BatakTable.GameMode.KOZMACA) {
                showMacaCountDialog();
                return;
            }
            showKozCountDialog();
            return;
        }
        updateScoreLabel(player);
        getGame().beginBidding(this);
    }

    public final void setNorthHidden(Boolean hidden) {
        if (hidden) {
            northPointText.setVisibility(View.INVISIBLE);
            northSeatImage.setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.northTextView)).setVisibility(View.INVISIBLE);
            return;
        }
        northPointText.setVisibility(View.VISIBLE);
        northSeatImage.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.northTextView)).setVisibility(View.VISIBLE);
    }

    // Shows each seat's saved name with a score of zero.
    public final void resetPlayerLabels() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        TextView northView = (TextView) findViewById(R.id.northTextView);
        TextView southView = (TextView) findViewById(R.id.sounthTextView);
        TextView eastView = (VerticalTextView) findViewById(R.id.eastTextView);
        TextView westView = (VerticalTextView) findViewById(R.id.westTextView);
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
        getGame().currentSeat = getGame().getSeat(Player.MY_SEAT);
        // Human winner: as a ready declarer or a not-ready non-declarer the human leads with the
        // hand enabled; as a ready non-declarer the south card is chosen by assignSeatCard and
        // played 400 ms later.
        if (winner != null && winner.getSeat() == Player.MY_SEAT) {
            if (winner.isTrumpCaller() && winner.getReady()) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.el_kazanma_2)});
                animating = false;
                turnPlayer = getGame().getSeat(winner.getSeat());
                if (DebugLog.enabled) {
                    getGame().peekSeatCard(getGame().getSeat(winner.getSeat()));
                }
            }
            if (!winner.isTrumpCaller() && winner.getReady()) {
                animating = true;
                turnPlayer = winner;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRestarting) {
                            new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.kart_atma_2)});
                            Card card = MainActivity.this.getGame().assignSeatCard(turnPlayer);
                            ImageView cardView = findCardView(southHandLayout, card);
                            if (cardView != null) {
                                onCardClicked(cardView, southFirstRow, southSecondRow);
                            }
                        }
                    }
                }, 400L);
            }
            if (!winner.isTrumpCaller() && !winner.getReady()) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.el_kazanma_2)});
                animating = false;
                turnPlayer = getGame().getSeat(winner.getSeat());
                if (DebugLog.enabled) {
                    getGame().peekSeatCard(getGame().getSeat(winner.getSeat()));
                }
            }
            setOpenHandPlayable(Boolean.FALSE);
            setSouthHandPlayable(Boolean.TRUE);
        }
        // North winner: as a ready non-declarer the human picks from north's open hand; as a ready
        // declarer or a not-ready non-declarer playNextTurn leads for it. Only the open hand is
        // enabled.
        if (winner != null && winner.getSeat() == Player.SEAT_TWO) {
            if (winner.isTrumpCaller() && winner.getReady()) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.el_kaybetme)});
                playNextTurn(winner);
            }
            if (!winner.isTrumpCaller() && winner.getReady()) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.el_kazanma_2)});
                animating = false;
                turnPlayer = getGame().getSeat(winner.getSeat());
                if (DebugLog.enabled) {
                    getGame().peekSeatCard(getGame().getSeat(winner.getSeat()));
                }
            }
            if (!winner.isTrumpCaller() && !winner.getReady()) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.el_kaybetme)});
                playNextTurn(winner);
            }
            setOpenHandPlayable(Boolean.TRUE);
            setSouthHandPlayable(Boolean.FALSE);
        }
        // East or west winner: playNextTurn leads in each listed case, and both human-controlled
        // hands are disabled.
        if (winner != null && (winner.getSeat() == Player.SEAT_THREE || winner.getSeat() == Player.SEAT_ONE)) {
            if (winner.isTrumpCaller() && winner.getReady()) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.el_kaybetme)});
                playNextTurn(winner);
            }
            if (!winner.isTrumpCaller() && winner.getReady()) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.el_kaybetme)});
                getGame().currentSeat = getGame().getSeat(Player.MY_SEAT);
                playNextTurn(winner);
            }
            if (!winner.isTrumpCaller() && !winner.getReady()) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.el_kaybetme)});
                playNextTurn(winner);
            }
            Boolean enabled = Boolean.FALSE;
            setOpenHandPlayable(enabled);
            setSouthHandPlayable(enabled);
        }
        // Sets currentSeat to SOUTH now and to turnPlayer 450 ms later. During that gap, code
        // that reads currentSeat sees SOUTH.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.getGame().currentSeat = turnPlayer;
            }
        }, 450L);
        // Playability is recomputed for both hands after the turn is settled.
        getGame().markAllPlayable(getGame().northSeat);
        markUnplayableCards(openHandLayout, getGame().northSeat);
        getGame().markAllPlayable(getGame().southSeat);
        markUnplayableCards(southHandLayout, getGame().southSeat);
    }

    /**
     * startRound lays the new hand out hidden; 200 ms later the turn index resets and the deal
     * animation reveals it. Exceptions from the deal are swallowed.
     */
    public final void startNewRound() {
        clearBoard();
        startRound(gameType);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MainActivity.this.getGame().resetTurnIndex();
                    if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) dealCards(); else animateDeal();
                } catch (Exception e) {}
            }
        }, 200L);
    }

    /**
     * Counts finished hands toward the next interstitial; each showGameOverDialog calls it.
     */
    public final void incrementAdCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        int count = sharedPreferences.getInt("totalAdd", 0) + 1;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalAdd", count);
        editor.apply();
    }

    /**
     * Applies the declarer's chosen trump and shows it; a computer declarer leads through
     * playNextTurn with the human hand disabled. Score labels then follow the mode.
     */
    public void onTrumpChosen(Player player) {
        getGame().setTrumpSuit(player.getChosenSuit());
        if (player.getSeat() == Player.MY_SEAT) {
            humanTurn = false;
        } else {
            humanTurn = true;
        }
        // humanTurn is false after this whichever branch ran.
        humanTurn = false;
        setTrumpBackground(player.getChosenSuit());
        if (player.getSeat() != Player.MY_SEAT) {
            playNextTurn(player);
            setSouthHandPlayable(Boolean.FALSE);
        }
        if (getGame().gameMode == BatakTable.GameMode.IHALELIBATAK) {
            resetScoresFourPlayers(player);
            return;
        }
        if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
            resetScoresThreePlayers(player);
            return;
        }
        if (getGame().gameMode == BatakTable.GameMode.ESLIBATAK) {
            showBids(player);
        }
    }

    // Shows "bid:tricks" for the declarer, otherwise only the tricks taken.
    public final void showScoreDelayed(Player player, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A bid of -1 shows the tricks alone.
                if (player != null) {
                    int tricks = player.getTricksWon();
                    if (player != null && player.getSeat() == Player.SEAT_THREE) {
                        if (player != null && player.isTrumpCaller() && player.getBid() != -1) {
                            westPointText.setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        westPointText.setText("" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.SEAT_TWO) {
                        if (player != null && player.isTrumpCaller() && player.getBid() != -1) {
                            northPointText.setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        northPointText.setText("" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.SEAT_ONE) {
                        if (player != null && player.isTrumpCaller() && player.getBid() != -1) {
                            eastPointText.setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        eastPointText.setText("" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.MY_SEAT) {
                        if (player != null && player.isTrumpCaller() && player.getBid() != -1) {
                            southPointText.setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        southPointText.setText("" + tricks);
                    }
                }
            }
        }, delay);
    }

    /**
     * Dispatch after each card lands: GOMMELIBATAK to onBuriedCardPlayed, ESLIBATAK to
     * onPairCardPlayed, IHALELIBATAK and KOZMACA to onAuctionCardPlayed.
     */
    public final void onCardPlayed(ImageView view) {
        if (getGame().gameMode != BatakTable.GameMode.IHALELIBATAK && getGame().gameMode != BatakTable.GameMode.KOZMACA) {
            if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
                onBuriedCardPlayed(view);
                return;
            }
            if (getGame().gameMode == BatakTable.GameMode.ESLIBATAK) {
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
                    int tricks = player.getTricksWon();
                    // E.g. west with 3 tricks and east with 2, when this player's bid is 8, shows
                    // "8:5" on both.
                    tricks += player.getPartner().getTricksWon();
                    if (player != null && (player.getSeat() == Player.SEAT_THREE || player.getSeat() == Player.SEAT_ONE)) {
                        // Both partners' views get the same text, built from this player's bid and
                        // the team's tricks.
                        if (player != null && (player.isTrumpCaller() || player.getPartner().isTrumpCaller()) && player.getBid() != -1) {
                            westPointText.setText(player.getBid() + ":" + tricks);
                            eastPointText.setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        westPointText.setText("" + tricks);
                        eastPointText.setText("" + tricks);
                        return;
                    }
                    if (player != null && (player.getSeat() == Player.SEAT_TWO || player.getSeat() == Player.MY_SEAT)) {
                        if (player != null && (player.isTrumpCaller() || player.getPartner().isTrumpCaller()) && player.getBid() != -1) {
                            northPointText.setText(player.getBid() + ":" + tricks);
                            southPointText.setText(player.getBid() + ":" + tricks);
                            return;
                        }
                        northPointText.setText("" + tricks);
                        southPointText.setText("" + tricks);
                    }
                }
            }
        }, delay);
    }

    public final void onPairCardPlayed(ImageView view) {
        // Four cards complete a trick in the paired mode. turnPlayer moves on before collectPlayedCards
        // runs.
        if (getGame().playedCards.size() == 4) {
            turnPlayer = getGame().getSeat(turnPlayer.getPosition());
            getGame().currentSeat = turnPlayer;
            trickCardViews.add(view);
            collectPlayedCards();
            return;
        }
        // A computer card landed: turnPlayer advances. When the new turnPlayer's getPosition() is
        // MY_SEAT or SEAT_TWO, and it is ready and not declarer, its card is chosen and played
        // from the open hand; otherwise playNextSeatCard plays for it.
        if (turnPlayer.getPosition() != Player.MY_SEAT && (turnPlayer.getPosition() != Player.SEAT_TWO || getGame().gameMode != BatakTable.GameMode.ESLIBATAK)) {
            if (turnPlayer.getPosition() != Player.MY_SEAT) {
                new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.kart_atma_2)});
                turnPlayer = getGame().getSeat(turnPlayer.getPosition());
                highlightTurn(getGame().currentSeat = turnPlayer, Boolean.FALSE);
                if (turnPlayer.getPosition() != Player.MY_SEAT && turnPlayer.getPosition() != Player.SEAT_TWO || !turnPlayer.getReady() || turnPlayer.isTrumpCaller()) {
                    playNextSeatCard(view);
                    return;
                }
                Card card = getGame().assignSeatCard(turnPlayer);
                ImageView cardView = findCardView(openHandLayout, card);
                if (cardView != null) {
                    onCardClicked(cardView, openHandFirstRow, openHandSecondRow);
                    trickCardViews.add(view);
                    return;
                }
            }
        } else {
            // The human or north card landed: both hands are disabled and re-marked before the
            // turn advances.
            if (turnPlayer.getPosition() == Player.SEAT_TWO) {
                Boolean enabled = Boolean.FALSE;
                setOpenHandPlayable(enabled);
                getGame().markAllPlayable(getGame().northSeat);
                markUnplayableCards(openHandLayout, getGame().northSeat);
                setSouthHandPlayable(enabled);
                markUnplayableCards(southHandLayout, getGame().southSeat);
            }
            if (turnPlayer.getPosition() == Player.MY_SEAT) {
                Boolean enabled = Boolean.FALSE;
                setSouthHandPlayable(enabled);
                getGame().markAllPlayable(getGame().southSeat);
                markUnplayableCards(southHandLayout, getGame().southSeat);
                setOpenHandPlayable(enabled);
                markUnplayableCards(openHandLayout, getGame().northSeat);
            }
            trickCardViews.add(view);
            turnPlayer = getGame().getSeat(turnPlayer.getPosition());
            highlightTurn(getGame().currentSeat = turnPlayer, Boolean.FALSE);
            if (DebugLog.enabled) {
                getGame().peekSeatCard(turnPlayer);
            }
            // When the next seat is SEAT_TWO and either not ready or the declarer, the computer
            // plays for it. When it is not the human, or the human is not ready or is declarer,
            // animating clears and a tap is awaited; otherwise the south card is chosen and
            // played.
            if (turnPlayer.getSeat() == Player.SEAT_TWO && (!turnPlayer.getReady() || turnPlayer.isTrumpCaller())) {
                playNextSeatCard(view);
                return;
            }
            if (turnPlayer.getSeat() != Player.MY_SEAT || !turnPlayer.getReady() || turnPlayer.isTrumpCaller()) {
                animating = false;
                return;
            }
            animating = true;
            Card card = getGame().assignSeatCard(turnPlayer);
            ImageView cardView = findCardView(southHandLayout, card);
            if (cardView != null) {
                onCardClicked(cardView, southFirstRow, southSecondRow);
            }
        }
    }

    // Always shows "bid:tricks" for the given seat.
    public final void showBidScoreDelayed(Player player, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    int tricks = player.getTricksWon();
                    if (player != null && player.getSeat() == Player.SEAT_THREE) {
                        westPointText.setText(player.getBid() + ":" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.SEAT_TWO) {
                        northPointText.setText(player.getBid() + ":" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.SEAT_ONE) {
                        eastPointText.setText(player.getBid() + ":" + tricks);
                        return;
                    }
                    if (player != null && player.getSeat() == Player.MY_SEAT) {
                        southPointText.setText(player.getBid() + ":" + tricks);
                    }
                }
            }
        }, delay);
    }

    /**
     * GOMMELIBATAK has three players, so the trick is full at three cards. A human card is
     * recorded and the turn advances with the hand re-marked; a computer card advances the turn
     * and has the next seat play through playNextSeatCard.
     */
    public final void onBuriedCardPlayed(ImageView view) {
        if (getGame().playedCards.size() == 3) {
            turnPlayer = getGame().getSeat(turnPlayer.getPosition());
            trickCardViews.add(view);
            collectPlayedCards();
            return;
        }
        if (turnPlayer.getPosition() == Player.MY_SEAT) {
            humanTurn = false;
            trickCardViews.add(view);
            highlightTurn(turnPlayer = getGame().getSeat(turnPlayer.getPosition()), Boolean.FALSE);
            getGame().markAllPlayable(getGame().southSeat);
            markUnplayableCards(southHandLayout, getGame().southSeat);
            if (DebugLog.enabled) {
                getGame().peekSeatCard(turnPlayer);
                return;
            }
        } else if (turnPlayer.getPosition() != Player.MY_SEAT) {
            new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.kart_atma_2)});
            highlightTurn(turnPlayer = getGame().getSeat(turnPlayer.getPosition()), Boolean.FALSE);
            playNextSeatCard(view);
        }
    }

    // Deals a new round and lays out the human player's two card rows.
    public final void startRound(BatakTable.GameMode type) {
        // computeCardSizes calls getGame first, so the new table exists and has its layout width
        // before startNewRound deals.
        logGameModeEvent(type);
        computeCardSizes(southHandLayout, null);
        // startNewRound receives the count before it is incremented. The first round passes 0 and the
        // label then reads "1/5".
        getGame().startNewRound(this, gameCount, type);
        // Each deal makes new seats, which take the saved names.
        loadPlayerNames();
        gameCount++;
        gameCountText.setText(gameCount + "/" + gameLimit);
        // Score labels are emptied for the new hand.
        resetScores();
        turnPlayer = getGame().getSeat(Player.MY_SEAT);
        List rows = getGame().getSeat(Player.MY_SEAT).getHandLists();
        for (int i = 0; i < ((List) rows.get(0)).size(); i++) {
            ((Card) ((List) rows.get(0)).get(i)).setOffsetY(firstRowCardSize);
        }
        for (int i = 0; i < ((List) rows.get(1)).size(); i++) {
            ((Card) ((List) rows.get(1)).get(i)).setOffsetY(handAreaHeight);
        }
        // Lists are cleared before layoutCards refills them; handCardViews restarts so its indices
        // match the new dealtCardViews.
        southFirstRow.clear();
        southSecondRow.clear();
        handCardViews.clear();
        layoutCards((List) rows.get(0), Card.FIRST_GROUP, southHandLayout);
        layoutCards((List) rows.get(1), Card.SECOND_GROUP, southHandLayout);
        // Bidding starts 2200 ms after the layout, giving the deal time to play.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.getGame().beginBidding(MainActivity.this);
            }
        }, 2200L);
    }

    /**
     * Four-player dispatch after a card lands, shaped like onBuriedCardPlayed but with the trick
     * full at four cards.
     */
    public final void onAuctionCardPlayed(ImageView view) {
        // Four cards complete a trick. turnPlayer is advanced before collectPlayedCards.
        if (getGame().playedCards.size() == 4) {
            turnPlayer = getGame().getSeat(turnPlayer.getPosition());
            trickCardViews.add(view);
            collectPlayedCards();
            return;
        }
        if (turnPlayer.getPosition() == Player.MY_SEAT) {
            humanTurn = false;
            trickCardViews.add(view);
            highlightTurn(turnPlayer = getGame().getSeat(turnPlayer.getPosition()), Boolean.FALSE);
            getGame().markAllPlayable(getGame().southSeat);
            markUnplayableCards(southHandLayout, getGame().southSeat);
            if (DebugLog.enabled) {
                getGame().peekSeatCard(turnPlayer);
                return;
            }
        } else if (turnPlayer.getPosition() != Player.MY_SEAT) {
            new PlaySoundTask().execute(new Integer[]{Integer.valueOf(R.raw.kart_atma_2)});
            highlightTurn(turnPlayer = getGame().getSeat(turnPlayer.getPosition()), Boolean.FALSE);
            playNextSeatCard(view);
        }
    }

    public void restoreHand() {
        // This rebuilds the south hand, buried cards out and extras in, as startRound does, but
        // without dealing or counting a round.
        getGame().giveExtraCards(buryCardViews);
        List rows = getGame().getSeat(Player.MY_SEAT).getHandLists();
        for (int i = 0; i < ((List) rows.get(0)).size(); i++) {
            ((Card) ((List) rows.get(0)).get(i)).setOffsetY(firstRowCardSize);
        }
        for (int i = 0; i < ((List) rows.get(1)).size(); i++) {
            ((Card) ((List) rows.get(1)).get(i)).setOffsetY(handAreaHeight);
        }
        // The dealt views make way for the new hand, which is shown at once; the bury is over.
        removeFromParents(handCardViews);
        handCardViews.clear();
        southFirstRow.clear();
        southSecondRow.clear();
        layoutCards((List) rows.get(0), Card.FIRST_GROUP, southHandLayout);
        layoutCards((List) rows.get(1), Card.SECOND_GROUP, southHandLayout);
        for (int i = 0; i < handCardViews.size(); i++) handCardViews.get(i).setVisibility(View.VISIBLE);
        // Leaving discard mode lets the next taps play cards.
        discardMode = false;
    }

    // Shows a centred image with two bursts of stars, then the result dialog.
    public final void showCelebration() {
        // Bursts start at 300 and 1000 ms, each up to 100 stars living 800 ms with a 200 ms fade;
        // the image leaves at 1850 ms and the next round starts even when the dialog was not
        // shown.
        RelativeLayout desk = (RelativeLayout) findViewById(R.id.desk);
        ImageView babyImage = new ImageView(this);
        babyImage.setImageResource(R.drawable.baby);
        babyImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) babyImage.getLayoutParams();
        // The image is centred on the desk.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        babyImage.setLayoutParams(layoutParams);
        desk.addView(babyImage);
        for (int i = 0; i < 2; i++) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ParticleSystem particles = new ParticleSystem(MainActivity.this, 100, R.drawable.star, 800L);
                    particles.m(0.7F, 1.6F);
                    particles.n(0.1F, 0.25F);
                    particles.setFadeOut(200L, new AccelerateInterpolator());
                    particles.j(desk, 200);
                }
            }, i * 700 + 300);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                desk.removeView(babyImage);
                try {
                    // The dialog is shown only while the activity is neither finishing nor
                    // destroyed. A failure to show it is reported rather than thrown.
                    if (!MainActivity.this.isFinishing() && !destroyed) {
                        MainActivity.this.resultDialog.show();
                    }
                } catch (Exception e) {
                    ErrorReporter.getInstance().recordException(e);
                }
                startNewRound();
            }
        }, 1850L);
    }

    // True when the activity can no longer show anything.
    public final boolean isInactive() {
        return isRestarting || isFinishing() || destroyed;
    }

  /**
   * Final-hand win: dim overlay and winner image with star bursts at 300 and 1300 ms, removed
   * after 2400 ms before the result dialog and the interstitial check. A setup failure still shows
   * the dialog.
   */
  public final void showWinnerOverlay() {
    try {
      final ImageView darkOverlay = new ImageView(this);
      darkOverlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      darkOverlay.setBackgroundColor(Color.argb(180, 0, 0, 0)); // yarı saydam siyah

      if (rootLayout != null) {
        rootLayout.addView(darkOverlay);
      }

      final ImageView winner = new ImageView(this);
      winner.setImageResource(R.drawable.winner);

      RelativeLayout.LayoutParams winnerParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT
      );

      winnerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      winner.setLayoutParams(winnerParams);

      if (rootLayout != null) {
        rootLayout.addView(winner);
      }

      for (int i = 0; i < 2; i++) {
        new Handler().postDelayed(new Runnable() {
          public void run() {
            try {
              com.plattysoft.leonids.ParticleSystem emitter = new com.plattysoft.leonids.ParticleSystem(MainActivity.this, 100, R.drawable.star, 1000L);
              emitter.m(0.7f, 2.6f);
              emitter.n(0.1f, 0.25f);
              
              emitter.setFadeOut(200, new AccelerateInterpolator());

              if (rootLayout != null) {
                emitter.j(rootLayout, 200);
              }
            } catch (Exception e) {
            }
          }
        }, 300 + i * 1000);
      }

      new Handler().postDelayed(new Runnable() {
        public void run() {
          if (rootLayout != null) {
            rootLayout.removeView(darkOverlay);
          }
          if (rootLayout != null) {
            rootLayout.removeView(winner);
          }
          
          try {
            // The dialog is skipped when the activity is finishing or destroyed.
            // The selection is cleared either way.
            if (!MainActivity.this.isFinishing() && !destroyed) {
              resultDialog.show();
            }
          } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
          }
          
          checkInterstitialAd();

        }
      }, 2400);
    } catch (Exception e) {
      ErrorReporter.getInstance().recordException(e);
      try {
        if (!MainActivity.this.isFinishing() && !destroyed) {
          resultDialog.show();
        }
      } catch (Exception showError) {
        ErrorReporter.getInstance().recordException(showError);
      }
    }
  }

  /**
   * Replaces any existing banner with a new adaptive one sized to the container width, sets the
   * container height to the banner height in pixels and adds it. E.g. a 50 dp banner at density
   * 2.75 makes the container 137 px.
   */
  public void setupBannerAd() {
    try {
      if (adContainer != null) {
        adContainer.destroy();
        ((ViewGroup) adContainer.getParent()).removeView(adContainer);
      }
    } catch (Exception ignored) {

    }

    final int densityDpi = getResources().getDisplayMetrics().densityDpi;

    adContainer = new AdView(this);

    final RelativeLayout rlBannerContainer = (RelativeLayout) findViewById(R.id.rlBannerContainer);

    adSize = getBannerAdSize(rlBannerContainer);

    adContainer.setAdSize(adSize);
    adContainer.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

    adContainer.setAdListener(new AdListener() {
      public void onAdLoaded() {

      }

      public void onAdFailedToLoad(LoadAdError error) {

      }
    });

    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density = outMetrics.density;

    int bannerHeight = (int) ((float) adSize.getHeight() * density);

    adContainer.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);

    final RelativeLayout.LayoutParams bannerLp = (RelativeLayout.LayoutParams) rlBannerContainer.getLayoutParams();

    bannerLp.height = bannerHeight;
    rlBannerContainer.setLayoutParams(bannerLp);
    rlBannerContainer.invalidate();
    rlBannerContainer.addView(adContainer);

    runOnUiThread(new Runnable() {
      public void run() {
        // The request is sent 4100 ms after setup.
        new Handler().postDelayed(new Runnable() {
          public void run() {
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.loadAd(adRequest);
          }
        }, 4100);
      }
    });
  }

  public void loadAndShowInterstitialAd() {
    // A cached ad is shown through showInterstitialAd. Otherwise one is loaded and, on success,
    // shown the same way.
    if (interstitialAd != null) {
      showInterstitialAd();
    } else {
      InterstitialAd.load(
              this,
              "YOUR_INTERSTITIAL_AD_UNIT_ID",
              new AdRequest.Builder().build(),
              new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(final InterstitialAd iAd) {
                  interstitialAd = iAd;
                  Log.i("BTK-InterstitialAd", "onAdLoaded");
                  showInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                  Log.d("BTK-InterstitialAd", loadAdError.toString());
                  interstitialAd = null;
                }
              });
    }
  }

  /**
   * Shows a seat's bid text during bidding.
   */
  public final void updateScoreLabel(final Player player) {
    if (player.getSeat() == Player.SEAT_ONE) {
      eastPointText.setText(player.getBidText());
    } else if (player.getSeat() == Player.SEAT_TWO) {
      northPointText.setText(player.getBidText());
    } else if (player.getSeat() == Player.SEAT_THREE) {
      westPointText.setText(player.getBidText());
    } else if (player.getSeat() == Player.MY_SEAT) {
      southPointText.setText(player.getBidText());
    }
  }

	/**
	 * Resets the hand counter to 0 and the seat labels; the next startRound makes the count 1.
	 */
	public final void prepareNewGame() {
		gameCount = 0;
		resetPlayerLabels();
	}

	/**
	 * Deals a new round after delayMillis through startNewRound.
	 */
	public final void startDealDelayed(long delayMillis) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startNewRound();
			}
		}, delayMillis);
	}

	// Clears the four seats' score labels for a new round.
	public final void resetScores() {
		northPointText.setText("");
		southPointText.setText("");
		eastPointText.setText("");
		westPointText.setText("");
	}

	/**
	 * Shows or hides all four score labels together.
	 */
	public final void setScoreVisibility(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		northPointText.setVisibility(visibility);
		southPointText.setVisibility(visibility);
		eastPointText.setVisibility(visibility);
		westPointText.setVisibility(visibility);
	}
}
