package com.belvaro.batak.plus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.Card;
import com.belvaro.batak.plus.DrawableIds;
import unnamed.ErrorReporter;
import com.belvaro.batak.plus.SoundIds;
import com.belvaro.batak.plus.ViewIds;

// Main game screen: card layout on the table, round setup and end-of-round animations.
@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener
{
	public RelativeLayout boardLayout;
	public View themeView;
	public RelativeLayout tableLayout;
	public View menuView;
	public ImageView backgroundImage;
	public View clickedCardView;
	public ImageView tableImage;
	public ImageView eastCardImage;
	public Dialog resultDialog;
	public ImageView bottomCenterImage;
	public Dialog secondaryDialog;
	public ImageView centerImage;
	public Player currentCard;
	public InterstitialAd interstitialAd;
	public ImageView trumpImage;
	public Dialog infoDialog;
	public ImageView deckImage;
	public ImageView markerImage;
	public ImageView dealerImage;
	public TextView scoreText1, scoreText2, eastPointText,
			scoreText4;
	public TextView bidLabel;
	public int displayHeight;
	public int displayWidth;
	public int boardHeight;
	public int cardSpacing;
	public Typeface typeface;
	public Button actionButton;
	public Game.GameType gameType;
	public int bidIndex;
	public SharedPreferences prefs;
	public FirebaseAnalytics analytics;
	public Boolean destroyed;
	public AdView adView;
	public RelativeLayout adLayout;
	public List<ImageView> cardViewBackup;
	public RelativeLayout rootLayout;
	public int[] cardOffsets;
	public RelativeLayout overlayLayout;
	public RelativeLayout centerBoardLayout;

	public int animationDuration = 550;
	public int cardBaseWidth = 500;
	public int adFrequency = 5;

	public List<ImageView> cardPile = new ArrayList<ImageView>();
	public List<ImageView> southCards = new ArrayList<ImageView>();
	public List<ImageView> centerPileCards = new ArrayList<ImageView>();
	public List<ImageView> eastCards = new ArrayList<ImageView>();
	public List<ImageView> northCards = new ArrayList<ImageView>();
	public List<ImageView> discardedCards = new ArrayList<ImageView>();
	public boolean animating = false;
	public int lastSelectedIndex = -1;
	public int roundCount = 0;
	public int cardSize = 0;
	public int trickCount = 0;
	public boolean buttonEnabled = false;
	public List<ImageView> bottomPlayedCards = new ArrayList<ImageView>();
	public List<ImageView> topPlayedCards = new ArrayList<ImageView>();
	public final int[] cardPositions = new int[4];
	// layout tags that tell the two card layouts apart
	public int gameLayoutId = 1;
	public int eslGameLayoutId = 2;

	public int sdkVersion = Build.VERSION.SDK_INT;
	public Game gameState = null;
	public boolean dialogShowing = false;
	public boolean interstitialShown = false;
	public AdSize adSize = AdSize.BANNER;

	private static final String KOZMACA_EVENT = "koz_maca";
	private static final String GOMMELI_BATAK_EVENT = "gommeli_batak";
	private static final String IHALELI_BATAK_EVENT = "ihaleli_batak";
	private static final String ESLI_BATAK_EVENT = "esli_batak";

	/**
	 * Taps on any hand card land here. While buttonEnabled is set a tap only toggles selection.
	 * Otherwise it plays the card, but only on its owner's turn and only while no play animation
	 * is running.
	 */
	public View.OnClickListener cardClickListener = new Button.OnClickListener()
	{
		@Override
		public void onClick(View cardView)
		{
			Card card = (Card) cardView.getTag();

			new PlaySoundTask().execute(new Integer[] { SoundIds.button_click_1 });
			// A card the game already holds is ignored, though the click sound has already played.
			if (getGame().containsCard(card))
				return;

			prefs = MainActivity.this.getSharedPreferences("com.belvaro", 0);
			// trump may not be led before it has been played, unless disabled in settings
			if (!prefs.getBoolean("kozAtma", true)
					&& !buttonEnabled
					&& card.getSuit() == currentCard.getTrumpSuit()
					&& !currentCard.isTrumpNotAllSeen()
					&& currentCard.tableCards.size() == 0
					&& currentCard.getOffSuitCards().size() != 0) {
				Toast.makeText(
						MainActivity.this,
						"Koz \u00e7\u0131kmadan koz at\u0131lamaz. Ayarlardan bu \u00f6zelli\u011fi kapatabilirsiniz.",
						Toast.LENGTH_LONG).show();
				return;
			}

			if (buttonEnabled) {
				int[] offsets = getViewLocation(cardView);
				if (!card.isSelected())
					selectCard((ImageView) cardView, offsets);
				else {
					card.setSelected(false);
					animateCardBack((ImageView) cardView, offsets);
				}
			} else if (currentCard.getSeat() == Player.MY_SEAT && !animating
					&& card.isPlayable()
					&& card.getOwner().getSeat() == Player.MY_SEAT) {

				// Set before the animation starts, so a second tap during the flight cannot play
				// another card.
				animating = true;
				int[] offsets = getViewLocation(cardView);
				playCardAnimation((ImageView) cardView, offsets);
				// The view leaves its hand list before the model hand changes, so the remaining
				// views re-fan around the gap.
				removeCardFromHand(cardView, cardPile, southCards);
				currentCard.removeFromHand(card);
				new PlaySoundTask().execute(new Integer[] { SoundIds.kart_atma_2 });
			} else if (currentCard.getSeat() == Player.SEAT_TWO && !animating
					&& card.isPlayable()
					&& card.getOwner().getSeat() == Player.SEAT_TWO) {
				// The SEAT_TWO hand is played through onCardClicked, using the eastCards and
				// northCards lists rather than the south lists.
				animating = true;
				onCardClicked(cardView, eastCards, northCards);
				return;
			}

		}
	};

	public ImageView selectedImage = null;
	public int gameCount = 0;

	public View.OnClickListener dealClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			new PlaySoundTask().execute(new Integer[] { SoundIds.button_click_1 });
			// The bid button's tag must be a numeric string, or parseInt throws
			// NumberFormatException.
			int bid = Integer.parseInt((String) v.getTag());
			getGame().southSeat.setBid(bid);
			updateScoreLabel(getGame().southSeat);
			getGame().beginTrick(MainActivity.this);
			// The bid view is removed and its reference cleared only after the trick has begun.
			centerBoardLayout.removeView(MainActivity.this.clickedCardView);
			MainActivity.this.clickedCardView = null;
		}
	};

	public MediaPlayer mediaPlayer = new MediaPlayer();

	public void addPendingCard(ImageView card)
	{
		final Card pendingCard = getGame().getSeatCard(currentCard);
		if (pendingCard != null)
		{
			addCardView(pendingCard);
			centerPileCards.add(card);
		}
	}

	public final void showSplashImage()
	{
		final RelativeLayout deskLayout = (RelativeLayout) findViewById(ViewIds.desk);
		final ImageView splash = new ImageView(MainActivity.this);
		splash.setImageResource(DrawableIds.sadd);
		splash.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) splash
				.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		splash.setLayoutParams(params);
		deskLayout.addView(splash);
		// The dialog is shown only while the activity is alive. Any exception from showing it is
		// reported, not thrown. The interstitial check runs either way.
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
					ErrorReporter.getInstance().report(e);
				}
				maybeShowInterstitial();
			}
		}, 1400);
	}

	public final void addCardView(Card card)
	{
		int[] coord = getPlayerOffset(currentCard);
		ImageView cardView = new ImageView(MainActivity.this);
		cardView.setBackground(MainActivity.this.getResources().getDrawable(
				card.getDrawableRes()));
		// Width is taken from card height and height from card width, so the played card lies
		// turned on its side.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) getGame().getCardHeight(), (int) getGame()
						.getCardWidth());

		params.leftMargin = coord[0];
		params.topMargin = coord[1];

		if (currentCard.getSeat() == Player.SEAT_ONE)
		{
			// For SEAT_ONE the card sits three card heights to the right, e.g. a height of 80
			// gives 240 px.
			params.leftMargin = coord[0]
					+ (int) getGame().getCardHeight()
					* 3;
			// coord is shifted too, so the animation target matches the new margin.
			coord[0] += (int) getGame().getCardHeight() * 3;
		}

		params.addRule(RelativeLayout.RIGHT_OF);
		cardView.setTag(card);
		cardView.setOnClickListener(cardClickListener);
		boardLayout.addView(cardView, params);
		playCardAnimation(cardView, coord);
	}

	public final void showWinAnimation()
	{
		final View imgView = new ImageView(MainActivity.this);
		imgView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		// Alpha 180 of 255 dims the screen to about 70% black behind the image.
		imgView.setBackgroundColor(Color.argb(180, 0, 0, 0));
		rootLayout.addView(imgView);

		final ImageView tuvsud = new ImageView(MainActivity.this);
		tuvsud.setImageResource(DrawableIds.lose);
		tuvsud.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tuvsud
				.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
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
					ErrorReporter.getInstance().report(e);
				}
				maybeShowInterstitial();
			}
		}, 2400);

	}

	/**
	 * The layout's tag must be an Integer. A null tag throws on unboxing. A tag other than
	 * gameLayoutId or eslGameLayoutId adds the views but puts them in no hand list.
	 */
	public final void layoutCards(List<Card> cards, int group,
			RelativeLayout layout)
	{
		List<Card> fannedCards = getGame().layoutFan(cards);
		for (int i = 0; i < fannedCards.size() - 1; i++)
		{
			Card card = fannedCards.get(i);
			card.setGroup(group);
			CardImageView cardView = new CardImageView(MainActivity.this);

			// setBackground exists only from API 16. Older versions need setBackgroundDrawable.
			if (sdkVersion < 16)
				cardView.setBackgroundDrawable(MainActivity.this.getResources()
						.getDrawable(card.getDrawableRes()));
			else
				cardView.setBackground(MainActivity.this.getResources()
						.getDrawable(card.getDrawableRes()));

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					card.getWidth(), card.getHeight());

			params.leftMargin = card.getPosition().x;
			params.topMargin = card.getPosition().y + card.getYOffset();
			params.addRule(RelativeLayout.RIGHT_OF);

			cardView.setTag(card);
			cardView.setOnClickListener(cardClickListener);
			cardView.setSoundEffectsEnabled(false);

			layout.addView(cardView, params);
			// Cards are added hidden and shown together once both groups are laid out.
			cardView.setVisibility(View.INVISIBLE);
			// Every created view is also kept in discardedCards, whichever hand list it joins.
			discardedCards.add(cardView);

			if ((int) (layout.getTag()) == eslGameLayoutId)
			{
				if (group == Card.FIRST_GROUP)
					eastCards.add(cardView);
				else
					northCards.add(cardView);
			}
			else if ((int) (layout.getTag()) == gameLayoutId)
			{
				if (group == Card.FIRST_GROUP)
					cardPile.add(cardView);
				else
					southCards.add(cardView);
			}
		}

		// Rotation runs once per group, after all its views exist, so the fan angles apply to the
		// whole list.
		if ((int) (layout.getTag()) == eslGameLayoutId)
		{
			if (group == Card.FIRST_GROUP)
				getGame().rotateCards(eastCards, fannedCards, 0);
			else
				getGame().rotateCards(northCards, fannedCards, 0);
		}
		else if ((int) (layout.getTag()) == gameLayoutId)
		{
			if (group == Card.FIRST_GROUP)
				getGame().rotateCards(cardPile, fannedCards, 0);
			else
				getGame().rotateCards(southCards, fannedCards, 0);
		}
	}

	public final void openThemeScreen()
	{
		Intent intent = new Intent(MainActivity.this, ThemeActivity.class);
		intent.putExtra("fromSplash", false);
		// This request code identifies the theme screen's result when it returns.
		startActivityForResult(intent, 90123);
	}

	public final void logGameModeEvent(Game.GameType type)
	{
		// Types other than the four listed log no event.
		Bundle bundle = new Bundle();
		if (type == Game.GameType.KOZMACA)
		{
			bundle.putString(KOZMACA_EVENT, "KOZ MACA");
			analytics.logEvent(KOZMACA_EVENT, bundle);
		}
		else if (type == Game.GameType.IHALELIBATAK)
		{
			bundle.putString(IHALELI_BATAK_EVENT, "IHALELI BATAK");
			analytics.logEvent(IHALELI_BATAK_EVENT, bundle);
		}
		else if (type == Game.GameType.GOMMELIBATAK)
		{
			bundle.putString(GOMMELI_BATAK_EVENT, "GOMMELI BATAK");
			analytics.logEvent(GOMMELI_BATAK_EVENT, bundle);
		}
		else if (type == Game.GameType.ESLIBATAK)
		{
			bundle.putString(ESLI_BATAK_EVENT, "ESLI BATAK");
			analytics.logEvent(ESLI_BATAK_EVENT, bundle);
		}
	}

	public void setupRoundTable(Player player)
	{
		eastCards.clear();
		northCards.clear();
		resizeLayoutForCards(tableLayout, player);
		List<List<Card>> handLists = player.getHandLists();
		// The first group gets the full card size and the second 0.6 of the card width, e.g. a
		// width of 100 gives 60.
		for (int i = 0; i < handLists.get(0).size(); i++)
		{
			handLists.get(0).get(i).setSize(cardSize);
		}
		for (int i = 0; i < handLists.get(1).size(); i++)
		{
			handLists.get(1).get(i).setSize((int) (getGame().getCardWidth() * 0.6));
		}
		layoutCards(handLists.get(0), Card.FIRST_GROUP, tableLayout);
		layoutCards(handLists.get(1), Card.SECOND_GROUP, tableLayout);
		Player master = getGame().getSeat(Player.MY_SEAT);
		getGame().currentSeat = master;
		// Shows the views that layoutCards left invisible.
		for (int i = 0; i < tableLayout.getChildCount(); i++)
		{

			View child = tableLayout.getChildAt(i);
			if (child instanceof ImageView)
				child.setVisibility(View.VISIBLE);

		}
		ObjectAnimator animator;

		int angle;
		View givenView;

		if (player.getSeat() == Player.SEAT_ONE)
		{
			VerticalTextView vt = (VerticalTextView) MainActivity.this
					.findViewById(ViewIds.eastTextView);
			vt.setVisibility(View.INVISIBLE);
			tableImage.setVisibility(View.INVISIBLE);

			eastPointText.setVisibility(View.INVISIBLE);
			givenView = tableImage;

			angle = -90;
		}
		else
		{
			VerticalTextView vt = (VerticalTextView) MainActivity.this
					.findViewById(ViewIds.westTextView);
			vt.setVisibility(View.INVISIBLE);
			backgroundImage.setVisibility(View.INVISIBLE);

			scoreText4.setVisibility(View.INVISIBLE);
			givenView = backgroundImage;
			angle = +90;
		}
		player.setOpened(true);
		// With zero delay and duration the rotation applies at once. The location reads below see
		// the rotated layout.
		animator = ObjectAnimator.ofFloat(tableLayout, "rotation", angle);
		animator.setStartDelay(0);
		animator.setDuration(0);
		animator.start();
		int[] testLayout = getViewLocation(tableLayout);
		int[] backgroundImageLayout = getViewLocation(givenView);
		// The table's anchor point sits 1.12 card heights to the side, e.g. a card height of 100
		// gives 112 px. SEAT_THREE mirrors both offsets.
		int xTestLayout = (testLayout[0] + ((int) (gameState
				.getCardHeight() * 1.12)));
		int yTestLayout = testLayout[1] - tableLayout.getMeasuredWidth() / 2;
		if (player.getSeat() == Player.SEAT_THREE)
		{
			xTestLayout = testLayout[0] - ((int) (gameState
					.getCardHeight() * 1.12));
			yTestLayout = testLayout[1] + tableLayout.getMeasuredWidth() / 2;
		}
		int xBackground = backgroundImageLayout[0]
				+ givenView.getMeasuredWidth()
				/ 2;
		int yBackground = backgroundImageLayout[1]
				+ givenView.getMeasuredHeight() / 2;
		// The table is moved so that anchor lands on the centre of the hidden seat view it
		// replaces.
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(tableLayout, "translationX",
				(xBackground - xTestLayout)), ObjectAnimator.ofFloat(
				tableLayout, "translationY", (yBackground - yTestLayout)));
		set.setStartDelay(0);
		set.setDuration(0);
		set.start();

	}

	public final void removeCardFromHand(View cardView, List<ImageView> firstList,
			List<ImageView> secondList)
	{
		final int group = ((Card) cardView.getTag()).getGroup();
		if (group == Card.FIRST_GROUP)
		{
			firstList.remove(cardView);
			// Re-fanning is skipped once the group is empty.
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
	 * Same as setupRoundTable for SEAT_TWO, but the second group is 3/4 of the card width, e.g.
	 * 100 gives 75. No rotation or move is applied.
	 */
	public final void setupPlayLayout()
	{
		eastCards.clear();
		northCards.clear();
		resizeLayoutForCards(tableLayout, getGame().getSeat(Player.SEAT_TWO));
		List<List<Card>> handLists = getGame().getSeat(Player.SEAT_TWO)
				.getHandLists();
		for (int i = 0; i < handLists.get(0).size(); i++)
		{
			handLists.get(0).get(i).setSize(cardSize);
		}
		for (int i = 0; i < handLists.get(1).size(); i++)
		{
			handLists.get(1).get(i)
					.setSize((int) (getGame().getCardWidth() * 3.0 / 4.0));
		}
		layoutCards(handLists.get(0), Card.FIRST_GROUP, tableLayout);
		layoutCards(handLists.get(1), Card.SECOND_GROUP, tableLayout);
		Player master = getGame().getSeat(Player.MY_SEAT);
		getGame().currentSeat = master;

		for (int i = 0; i < tableLayout.getChildCount(); i++)
		{
			View child = tableLayout.getChildAt(i);
			if (child instanceof ImageView)
				child.setVisibility(View.VISIBLE);
		}
	}

}
