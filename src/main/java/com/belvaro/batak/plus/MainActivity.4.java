package com.belvaro.batak.plus;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AnimRes;
import unnamed.Card;
import unnamed.ErrorReporter;
import unnamed.IdRes;
import unnamed.RawRes;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener
{
	public RelativeLayout boardLayout;
	public View popupView;
	public RelativeLayout tableLayout;
	public View secondPopupView;
	public ImageView backgroundImage;
	public View thirdPopupView;
	public ImageView eastCardImage;
	public ImageView menuView;
	public ImageView centerImage;
	public ImageView deckImage;
	public Player currentPlayer;
	public ImageView topCenterImage;
	public ImageView bottomCenterImage;
	public ImageView leftCenter;
	public ImageView rightCenter;
	public TextView northPointText;
	public TextView scoreText2;
	public TextView eastPointText;
	public TextView scoreText4;
	public TextView mBidCountTextView;
	public int northTotalPoint;
	public int eastTotalPoint;
	public int westTotalPoint;
	public int southTotalPoint;
	public Typeface typeface;
	public Button actionButton;
	public Game.GameType gameType;
	public int adFrequency;
	public RelativeLayout overlayLayout;
	public List cardViewBackup;
	public RelativeLayout rootLayout;
	public int[] cardOffsets;
	public RelativeLayout trickLayout;
	public RelativeLayout popupLayout;
	public int animationDuration = 550;
	public int cardBaseWidth = 500;
	public int gameLimit = 5;
	public List cardPile = new ArrayList<>();
	public List southCards = new ArrayList<>();
	public List centerPileCards = new ArrayList<>();
	public List northCards = new ArrayList<>();
	public List discardedCards = new ArrayList<>();
	public boolean animating = false;
	public int lastSelectedIndex = -1;
	public int gameCount = 0;
	public boolean buttonEnabled = false;
	public List bottomHandCards = new ArrayList<>();
	public List cardsOnTable = new ArrayList<>();
	public int gameLayoutId = 1;
	public int eslGameLayoutId = 2;
	public int sdkVersion = Build.VERSION.SDK_INT;
	public Game gameState = null;
	public ImageView selectedImage = null;

	// deals the cards from the center of the table to the players
	public final void animateDeal()
	{
		// The first pile card gives the width and height for every dealt copy, so cardPile must
		// not be empty here or get(0) throws.
		Card firstCard = (Card) ((ImageView) cardPile.get(0)).getTag();
		int cardWidth = firstCard.getWidth();
		int cardHeight = firstCard.getHeight();
		// The dealer image's location is the start point for every copy, and each translation
		// below subtracts it, because translation is measured from where the view was laid out.
		cardOffsets = getViewLocation(centerImage);
		cardViewBackup = new ArrayList<>();
		new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.coklu_dagitma) });
		for (int i = 0; i < getGame().deal.getCardCount(); i++)
		{
			View cardView = new ImageView(this);
			if (i < getGame().deal.getCardCount())
			{
				// Indices past the end of cardPile are read from southCards, shifted by the player
				// card count. For example, with 13 player cards and 13 pile views, copy 13 shows
				// southCards[0].
				Card card = i < cardPile.size() ? (Card) ((ImageView) cardPile.get(i)).getTag()
						: (Card) ((ImageView) southCards.get(i - getGame().deal.getPlayerCardCount())).getTag();
				cardView.setBackground(getResources().getDrawable(card.getImageResource()));
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
			params.leftMargin = cardOffsets[0];
			params.topMargin = cardOffsets[1];
			params.addRule(RelativeLayout.RIGHT_OF);
			if (i < getGame().deal.getCardCount())
			{
				rootLayout.addView(cardView, params);
				cardViewBackup.add(cardView);
			}
			else
			{
				boardLayout.addView(cardView, params);
				cardViewBackup.add(cardView);
			}
			// Copies are tagged with their index as a string, unlike the real card views, which
			// carry a Card tag.
			cardView.setTag("" + i);
		}

		// cardViewBackup holds the player's copies first, then the other copies starting at
		// getPlayerCardCount(). The rotation runnables are posted at 0 ms, so they run before the
		// 10 ms translation runnables and each copy is already turned when it starts moving.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for (int i = 0; i < getGame().deal.getPlayerCardCount(); i++)
				{
					View cardView = (ImageView) cardViewBackup.get(i);
					ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "rotation",
							new float[] { ((Card) ((ImageView) getPlayerCards(MainActivity.this).get(i)).getTag()).getRotation() });
					animator.setDuration(0L);
					animator.setStartDelay(0L);
					animator.start();
					// The pivot is the top-left corner, so the copy turns about its corner rather
					// than its center.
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
				for (int i = 0; i < getGame().deal.getPlayerCardCount(); i++)
				{
					ImageView cardView = (ImageView) cardViewBackup.get(i);
					Card card = (Card) ((ImageView) getPlayerCards(MainActivity.this).get(i)).getTag();
					// The target is the layout's screen position plus the card's own offset, minus
					// the start point. For example, layout x 100, card x 40 and start x 500 give
					// translationX -360.
					int[] location = locationOf(MainActivity.this, getTargetLayout(MainActivity.this));
					AnimatorSet set = new AnimatorSet();
					set.playTogether(ObjectAnimator.ofFloat(cardView, "translationX",
							new float[] { location[0] + card.getPosition().x - cardOffsets[0] }),
							ObjectAnimator.ofFloat(cardView, "translationY",
							new float[] { location[1] + card.getPosition().y + card.getOffsetY() - cardOffsets[1] }));
					set.setDuration(300L);
					// Copies start 100 ms apart and each move lasts 300 ms, so copy i lands at
					// i*100+300 ms after this runnable runs.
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
				for (int i = 0; i < getGame().deal.getOtherCardCount(); i++)
				{
					View cardView = (ImageView) cardViewBackup.get(getGame().deal.getPlayerCardCount() + i);
					ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "rotation",
							new float[] { ((Card) ((ImageView) getOtherCards(MainActivity.this).get(i)).getTag()).getRotation() });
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
				for (int i = 0; i < getGame().deal.getOtherCardCount(); i++)
				{
					View cardView = (ImageView) cardViewBackup.get(getGame().deal.getPlayerCardCount() + i);
					Card card = (Card) ((ImageView) getOtherCards(MainActivity.this).get(i)).getTag();
					int[] location = locationOf(MainActivity.this, getTargetLayout(MainActivity.this));
					AnimatorSet set = new AnimatorSet();
					set.playTogether(ObjectAnimator.ofFloat(cardView, "translationX",
							new float[] { location[0] + card.getPosition().x - cardOffsets[0] }),
							ObjectAnimator.ofFloat(cardView, "translationY",
							new float[] { location[1] + card.getPosition().y + card.getOffsetY() - cardOffsets[1] }));
					set.setDuration(300L);
					set.setStartDelay(i * 100);
					set.start();
					// The other copies are rotated again here, with the same value the 0 ms
					// runnable already applied.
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
				// dealing and busy flags stay set. This runs otherCardCount*230+200 ms after the
				// deal starts, e.g. 3190 ms for 13 cards, which is after the last staggered move
				// ends.
				if (!isFinishing() && !isStopped(MainActivity.this))
				{
					for (int i = 0; i < getGame().deal.getCardCount(); i++)
					{
						((ImageView) cardViewBackup.get(i)).setVisibility(View.INVISIBLE);
						((ImageView) discardedCards.get(i)).setVisibility(View.VISIBLE);
					}
					setDealingFlag(MainActivity.this, false);
					setBusyFlag(MainActivity.this, false);
				}
			}
		}, getGame().deal.getOtherCardCount() * 230 + 200);
		// This runs right away, before any posted runnable, so the deal animation is still in
		// progress when it is called.
		onCardsDealt();
	}

	/**
	 * The bidder's text shows "bid:0", e.g. "5:0", and the other two show "0". northPointText is
	 * not touched, and any other seat leaves every text unchanged.
	 */
	public final void resetScoresThreePlayers(Player player)
	{
		if (player.getSeat() == Player.EAST)
		{
			eastPointText.setText(player.getBid() + ":0");
			scoreText4.setText("0");
			scoreText2.setText("0");
			return;
		}
		if (player.getSeat() == Player.WEST)
		{
			scoreText4.setText(player.getBid() + ":0");
			scoreText2.setText("0");
			eastPointText.setText("0");
			return;
		}
		if (player.getSeat() == Player.SOUTH)
		{
			scoreText2.setText(player.getBid() + ":0");
			scoreText4.setText("0");
			eastPointText.setText("0");
		}
	}

	// computes the card size from the layout width and shrinks it on narrow screens
	public final void computeCardSizes(RelativeLayout layout, Player player)
	{
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		Point size = getDisplaySize(defaultDisplay);
		int displayWidth = size.x;
		try
		{
			DisplayMetrics metrics = new DisplayMetrics();
			defaultDisplay.getMetrics(metrics);
			int width = layout.getWidth();
			// Before the layout is measured its width is 0. The subtracted margin is density * 10
			// * 0.0, so the fallback equals the full display width.
			int layoutWidth = width <= 0 ? displayWidth - (int) (metrics.density * 10.0 * 0.0) : width;
			getGame().computeCardSize(layoutWidth, player);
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
			// Cards shrink only on displays at most 800 px tall or wider than 0.625 width/height.
			if (size.x > 0 && displayHeight > 0 && cardWidth > 0.0 && cardHeight > 0.0 && (displayHeight <= 800 || ratio > 0.625))
			{
				// A ratio above 0.75 removes a fifth, 0.7 to 0.75 a sixth, and anything lower a
				// tenth. For example, at 480x800 (ratio 0.6) a 100 px card becomes 90 px.
				double newWidth = cardWidth - cardWidth / (ratio > 0.75 ? 5.0 : ratio >= 0.7 ? 6.0 : 10.0);
				// The height scales by the same factor to keep the card's proportions, so 140 px
				// becomes 126 px in the example above.
				double newHeight = cardHeight / cardWidth * newWidth;
				getGame().setCardWidth(newWidth);
				getGame().setCardHeight(newHeight);
				// The four center images take the size from before shrinking, because cardWidth
				// and cardHeight still hold the earlier values.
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
			if (trickLayout != null && trickLayout.getWidth() > 0)
			{
				getGame().computeCardSize(trickLayout.getWidth(), player);
			}
			else
			{
				getGame().computeCardSize(displayWidth, player);
			}
		}
		// Both paths end with whole-pixel sizes, truncated toward zero.
		getGame().setCardWidth((int) getGame().getCardWidth());
		getGame().setCardHeight((int) getGame().getCardHeight());
	}

	/**
	 * The bidder's text shows "bid:0" and the other three show "0". Any other seat leaves every
	 * text unchanged.
	 */
	public final void resetScoresFourPlayers(Player player)
	{
		if (player.getSeat() == Player.EAST)
		{
			eastPointText.setText(player.getBid() + ":0");
			northPointText.setText("0");
			scoreText4.setText("0");
			scoreText2.setText("0");
			return;
		}
		if (player.getSeat() == Player.NORTH)
		{
			northPointText.setText(player.getBid() + ":0");
			eastPointText.setText("0");
			scoreText4.setText("0");
			scoreText2.setText("0");
			return;
		}
		if (player.getSeat() == Player.WEST)
		{
			scoreText4.setText(player.getBid() + ":0");
			northPointText.setText("0");
			scoreText2.setText("0");
			eastPointText.setText("0");
			return;
		}
		if (player.getSeat() == Player.SOUTH)
		{
			scoreText2.setText(player.getBid() + ":0");
			scoreText4.setText("0");
			northPointText.setText("0");
			eastPointText.setText("0");
		}
	}

	public final void startNewGame()
	{
		prepareNewGame();
		resetTotalPoints();
		new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.button_click_1) });
		// The deal starts 250 ms later, after the game is prepared and the totals are zeroed.
		startDealDelayed(250L);
	}

	public void resetTotalPoints()
	{
		eastTotalPoint = 0;
		westTotalPoint = 0;
		northTotalPoint = 0;
		southTotalPoint = 0;
	}

	// dims the cards in the layout that the player may not play
	public final void markUnplayableCards(RelativeLayout layout, Player player)
	{
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			// Every child must be a CardImageView tagged with a Card, or the cast throws. Cards
			// are only dimmed here, never un-dimmed.
			CardImageView cardView = (CardImageView) layout.getChildAt(i);
			Card card = (Card) cardView.getTag();
			Card matchingCard = getGame().findMatchingCard(card, player);
			if (matchingCard != null && !matchingCard.isPlayable())
			{
				cardView.dimmed = true;
				cardView.invalidate();
			}
		}
	}

	public void clearBoard()
	{
		// For ESLIBATAK the east and west views are shown again, and the table layout's offset and
		// rotation are reset with zero duration, so it jumps back at once.
		if (getGame().type == Game.GameType.ESLIBATAK)
		{
			updateTeamLayout(Boolean.FALSE);
			((VerticalTextView) findViewById(IdRes.eastTextView)).setVisibility(View.VISIBLE);
			eastCardImage.setVisibility(View.VISIBLE);
			eastPointText.setVisibility(View.VISIBLE);
			((VerticalTextView) findViewById(IdRes.westTextView)).setVisibility(View.VISIBLE);
			backgroundImage.setVisibility(View.VISIBLE);
			scoreText4.setVisibility(View.VISIBLE);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(tableLayout, "translationX", new float[] { 0.0F }),
					ObjectAnimator.ofFloat(tableLayout, "translationY", new float[] { 0.0F }));
			set.setStartDelay(0L);
			set.setDuration(0L).start();
			ObjectAnimator animator = ObjectAnimator.ofFloat(tableLayout, "rotation", new float[] { 0.0F });
			animator.setStartDelay(0L);
			animator.setDuration(0L).start();
		}
		else if (getGame().type == Game.GameType.GOMMELIBATAK)
		{
			menuView.setVisibility(View.INVISIBLE);
			((TextView) findViewById(IdRes.northTextView)).setVisibility(View.INVISIBLE);
		}
		// Views are detached from their parents before the lists are cleared. cardViewBackup is
		// detached but keeps its entries.
		removeFromParents(cardViewBackup);
		removeFromParents(cardPile);
		removeFromParents(southCards);
		removeFromParents(bottomHandCards);
		removeFromParents(centerPileCards);
		cardPile.clear();
		southCards.clear();
		trickLayout.removeAllViews();
		bottomHandCards.clear();
		tableLayout.removeAllViews();
		// The game state is dropped and animating is set to true before the popups and views are
		// torn down.
		gameState = null;
		animating = true;
		if (popupLayout != null && popupView != null)
		{
			popupLayout.removeView(popupView);
		}
		if (popupLayout != null && secondPopupView != null)
		{
			popupLayout.removeView(secondPopupView);
		}
		if (popupLayout != null && thirdPopupView != null)
		{
			popupLayout.removeView(thirdPopupView);
		}
		for (int i = 0; i < centerPileCards.size(); i++)
		{
			((ImageView) centerPileCards.get(i)).setVisibility(View.GONE);
		}
		centerPileCards.clear();
		boardLayout.removeAllViews();
		northPointText.setText("");
		scoreText2.setText("");
		eastPointText.setText("");
		scoreText4.setText("");
		((ImageView) findViewById(IdRes.kozImageView)).setVisibility(View.INVISIBLE);
		((Button) findViewById(IdRes.whichCardButton)).setVisibility(View.INVISIBLE);
		((Button) findViewById(IdRes.scoreButton)).setVisibility(View.INVISIBLE);
		buttonEnabled = false;
		getGame().tableCards.clear();
		getGame().reset();
	}

	/**
	 * A null list does nothing and null entries are skipped. Any exception, such as a
	 * non-ImageView entry, ends the loop silently and leaves the remaining views attached.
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

	public final void collectPlayedCards()
	{
		for (int i = 0; i < cardsOnTable.size(); i++)
		{
			ImageView cardView = (ImageView) cardsOnTable.get(i);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(cardView, "translationX", new float[] { 0.0F }),
					ObjectAnimator.ofFloat(cardView, "translationY", new float[] { 0.0F }));
			// Cards return to zero translation from 1800 ms to 2100 ms, so the 2150 ms cleanup
			// below runs after the last move ends.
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
					getTargetLayout(MainActivity.this).removeAllViews();
					onTrickCleared();
					nextTurn(MainActivity.this);
					for (int j = 0; j < getCollectedCards(MainActivity.this).size(); j++)
					{
						((ImageView) getCollectedCards(MainActivity.this).get(j)).setVisibility(View.INVISIBLE);
					}
					getCollectedCards(MainActivity.this).clear();
					return;
				}
				catch (Exception e)
				{
					for (; i < getCollectedCards(MainActivity.this).size(); i++)
					{
						((ImageView) getCollectedCards(MainActivity.this).get(i)).setVisibility(View.INVISIBLE);
					}
					getCollectedCards(MainActivity.this).clear();
					ErrorReporter.getInstance().report(e);
					return;
				}
			}
		}, 2150L);
	}

	public void playNextTurn(final Player player)
	{
		// currentPlayer changes at once, but the card is chosen 400 ms later and only if the round
		// is not over.
		currentPlayer = player;
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (!isRoundOver(MainActivity.this))
				{
					new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.kart_atma_2) });
					if (player != null)
					{
						Card card = getGame().chooseCard(player);
						// A null card is still recorded as the played card, but it is not
						// animated. A null player plays the sound and chooses nothing.
						setPlayedCard(MainActivity.this, card);
						if (card != null)
						{
							animatePlayedCard(MainActivity.this, card);
						}
					}
				}
			}
		}, 400L);
	}

	// initiates view for android
	public final void initViews()
	{
		typeface = Typeface.createFromAsset(getAssets(), "fonts/DroidSansMono.ttf");
		ActivityTracker.getInstance().attach(this);
		rootLayout = (RelativeLayout) findViewById(IdRes.rootLayout);
		trickLayout = (RelativeLayout) findViewById(IdRes.gameRelativeLayout);
		// These tags tell the two game layouts apart as 1 and 2.
		trickLayout.setTag(gameLayoutId);
		tableLayout = (RelativeLayout) findViewById(IdRes.eslIGameRelLaout);
		tableLayout.setTag(eslGameLayoutId);
		boardLayout = (RelativeLayout) findViewById(IdRes.otherCardsRelativeLayout);

		topCenterImage = (ImageView) findViewById(IdRes.topCenterImageview);
		topCenterImage.setVisibility(View.INVISIBLE);

		bottomCenterImage = (ImageView) findViewById(IdRes.bottomCenterImageview);
		bottomCenterImage.setVisibility(View.INVISIBLE);

		leftCenter = (ImageView) findViewById(IdRes.leftCenterImageview);
		leftCenter.setVisibility(View.INVISIBLE);

		rightCenter = (ImageView) findViewById(IdRes.rightCenterImageview);
		rightCenter.setVisibility(View.INVISIBLE);

		centerImage = (ImageView) findViewById(IdRes.cardDealerCenter);
		centerImage.setVisibility(View.INVISIBLE);

		Button dButton = (Button) findViewById(IdRes.whichCardButton);
		dButton.setSoundEffectsEnabled(false);
		dButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.button_click_1) });
				Card seatCard;
				// With no pending cards the seat card is peeked; otherwise the safe getter is
				// used.
				if (getPendingCards(MainActivity.this).size() == 0)
				{
					seatCard = getGame().peekSeatCard(getCurrentGame(MainActivity.this));
				}
				else
				{
					seatCard = getGame().getSeatCardSafe(getCurrentGame(MainActivity.this));
				}
				if (seatCard != null)
				{
					Toast.makeText(MainActivity.this, seatCard.getName() + " atabilirsiniz.", Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(MainActivity.this, "NULL KONTROL ET", Toast.LENGTH_LONG).show();
			}
		});

		Button yenileButton = (Button) findViewById(IdRes.buttonYenile);
		yenileButton.setSoundEffectsEnabled(false);
		yenileButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// play button sound
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.button_click_1) });
				resetCardFocus(MainActivity.this);
			}
		});

		Button scoreTable = (Button) findViewById(IdRes.scoreButton);
		scoreTable.setSoundEffectsEnabled(false);
		scoreTable.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.button_click_1) });
				collectTrick(MainActivity.this);
			}
		});

		Button options = (Button) findViewById(IdRes.buttonOptions);
		options.setSoundEffectsEnabled(false);

		options.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// play button sound
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.button_click_1) });
				showScoreDialog(MainActivity.this);
			}
		});

		final Button infoButton = (Button) findViewById(IdRes.infoButton);
		infoButton.setSoundEffectsEnabled(false);

		SharedPreferences prefs = getSharedPreferences("com.belvaro", Activity.MODE_PRIVATE);
		// The version is stored as a string, and parseInt throws if it is not numeric. That error
		// is not caught by the NameNotFoundException handler below.
		int version = Integer.parseInt(prefs.getString("version", "1"));

		try
		{
			// The info button appears only when the stored version is above the installed
			// versionCode. The dialog opens once per newer version, because lastVersionShowed
			// records the last one shown.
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
			// If the package lookup fails, the button is hidden as if no newer version exists.
			infoButton.setVisibility(View.INVISIBLE);
		}

		infoButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// play button sound
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.button_click_1) });

				showUpdateDialog();
			}
		});

		actionButton = (Button) findViewById(IdRes.changeCards);
		actionButton.setSoundEffectsEnabled(false);
		actionButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// play button sound
				new PlaySoundTask().execute(new Integer[] { Integer.valueOf(RawRes.button_click_1) });
				getPlayButton(MainActivity.this).setVisibility(View.GONE);
				recomputeLayout(MainActivity.this);
			}
		});

		actionButton.setVisibility(View.INVISIBLE);

		backgroundImage = (ImageView) findViewById(IdRes.westImageView);
		eastCardImage = (ImageView) findViewById(IdRes.eastImageView);
		menuView = (ImageView) findViewById(IdRes.northImageView);
		deckImage = (ImageView) findViewById(IdRes.sounthImageView);
		northPointText = (TextView) findViewById(IdRes.northPointTextView);
		scoreText2 = (TextView) findViewById(IdRes.southPointTextView);
		eastPointText = (TextView) findViewById(IdRes.eastPointTextView);
		scoreText4 = (TextView) findViewById(IdRes.westPointTextView);
		scoreText4.setTypeface(typeface);
		northPointText.setTypeface(typeface);
		scoreText2.setTypeface(typeface);
		eastPointText.setTypeface(typeface);

		TextView northTextView = (TextView) findViewById(IdRes.northTextView);
		TextView southTextView = (TextView) findViewById(IdRes.sounthTextView);
		TextView eastTextView = (VerticalTextView) findViewById(IdRes.eastTextView);
		TextView westTextView = (VerticalTextView) findViewById(IdRes.westTextView);
		loadPlayerNames2();
		AnimationSet anim = (AnimationSet) AnimationUtils.loadAnimation(this, AnimRes.myanim);
		anim.setFillAfter(true);

		mBidCountTextView = (TextView) findViewById(IdRes.gameCountTextview);
		mBidCountTextView.setTypeface(typeface);

		// The "el" preference is read as an int with a default of 5, unlike the string-valued keys
		// around it.
		gameLimit = prefs.getInt("el", 5);
		mBidCountTextView.setText(gameCount + "/" + gameLimit);

		northTextView.setTypeface(typeface);
		southTextView.setTypeface(typeface);
		eastTextView.setTypeface(typeface);
		westTextView.setTypeface(typeface);

		// The north name and image are hidden for GOMMELIBATAK, the same pair clearBoard hides for
		// that type.
		if (gameType == Game.GameType.GOMMELIBATAK)
		{
			northTextView.setVisibility(View.INVISIBLE);
			menuView.setVisibility(View.INVISIBLE);
		}
		else
		{
			northTextView.setVisibility(View.VISIBLE);
			menuView.setVisibility(View.VISIBLE);
		}

		overlayLayout = (RelativeLayout) findViewById(IdRes.rlBannerContainer);
		loadSpeedSetting();
		// The ad frequency is stored as a string with a default of "1", and parseInt throws if it
		// is not numeric.
		adFrequency = Integer.parseInt(prefs.getString("adFrequent", "1"));
	}
}
