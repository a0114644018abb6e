package com.belvaro.batak.plus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import unnamed.AdsConfig;
import unnamed.Card;
import com.belvaro.batak.plus.DrawableIds;
import unnamed.ErrorReporter;
import unnamed.LayoutIds;
import com.belvaro.batak.plus.SoundIds;
import unnamed.StyleIds;
import com.belvaro.batak.plus.ViewIds;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {
	
	// UI Components
	public InterstitialAd interstitialAd;
	public ImageView tableImage, backgroundImage;
	public AdView adContainer;
	
	// Layouts
	public RelativeLayout overlayLayout, tableLayout;
	
	// Game logic
	public Game gameState = null;
	public Game.GameType gameType;

	public Dialog resultDialog, infoDialog;
	public int m_iAnimationTime = 550;
	public Typeface typeface;
	
	public Player currentPlayer;
	public List cardPile = new ArrayList<>();
	public List southCards = new ArrayList<>();
	public List centerPileCards = new ArrayList<>();
	public List eastCards = new ArrayList<>();
	public List northCards = new ArrayList<>();
	
	public boolean dialogShowing = false;
	public boolean interstitialShown = false;
	public int clickCounter = 0;
	
	public Boolean destroyed;
	public int southTotalPoint;
	public int eastTotalPoint;
	public int northTotalPoint;
	public int westTotalPoint;
	public int adFrequency;
	public int gameLimit = 5; // number of total games for a set
	public int gameCount = 0;
	
	public List<ImageView> bottomPlayedCards = new ArrayList<ImageView>();
	public int level = 2;
	public int SDK_INT = Build.VERSION.SDK_INT;
	
	public ImageView bottomIcon, bottomCenterImage;
	
	/**
	 * Returns the points gained in a round
	 * @param player
	 * @return
	 */
	public final int getRoundPoints(Player player) {
		// Kozmaca rounds are scored by getPoint, not by the bid and declarer rules below.
		if(gameType == Game.GameType.KOZMACA) {
			return getPoint(player);
		}
		// A player with no declarer scores 0 for the round.
		if(player.getDeclarer() != null) {
            int bid = player.getDeclarer().getBid();
            
            // In this mode any bid below 5 is scored as 4. For example, a missed bid of 2 costs
            // -4, not -2.
            if (gameType == Game.GameType.IHALELIBATAK && bid < 5     ) {
                bid = 4;
            }
            // In these two modes any bid below 8 is scored as 7. A missed bid of 5 therefore costs
            // -7.
            if ((gameType == Game.GameType.GOMMELIBATAK || gameType == Game.GameType.ESLIBATAK) && bid < 8  ) {
                bid = 7;
            }
            // A player who neither called trump nor is ready keeps whatever tricks they took. Only
            // a player who took no trick loses the adjusted bid.
            if (!player.isTrumpCaller() && !player.getReady()) {
                if( player.getBidCount() > 0) {
                         return player.getBidCount();
                }else{
                         return bid * -1;
                }
            } else if (player.getBidCount() >= bid) {
                return player.getBidCount();
            } 
			return bid*-1;
		}
		return 0;
	}
	
	public final void setAdVisible(boolean visible) {
		try {
			if(adContainer != null) {
				// INVISIBLE hides the banner but keeps its space in the layout.
				adContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
			}
		}
		catch(Exception ex) {
			ErrorReporter.getInstance().report(ex);
		}
		
    }
	
	public final int getPoint(Player oyuncu) {
         int bid = oyuncu.getBid();
         int taken = oyuncu.getBidCount();
         // tıkandı mı?
         if( bid == 0 ) {
                  // A zero bid is all or nothing: taking no tricks scores +50, and taking any
                  // trick scores -50.
                  if( bid == taken ) {
                	  	
                           return 50;

                  }else{

                           return -50;
                  }

         }

         // toplam yan alma kontrolü
         if (  taken - bid  > 2  ) {

                  // More than two tricks over the bid loses the bid even though taken >= bid. This
                  // check must stay ahead of the made-bid check below. For example, bid 3 and
                  // taken 6 gives -30.
                  int puan = bid * -10;

                  // The warning toast appears only for the local seat. Every seat gets the same
                  // penalty.
                  if( oyuncu.getSeat() == Player.MY_SEAT ) {

                           Toast 
                           .makeText(this, " 2'den fazla yan alındığınız için batırıldınız.", Toast.LENGTH_LONG)
                           .show();

                  }

                  return puan;

         }

         // yan alındı ise
         if( taken  >= bid ) {

                  // A made bid scores ten per bid trick plus one per extra trick. For example, bid
                  // 3 and taken 5 gives 32. A short bid falls through and loses ten per bid trick.
                  return (10 * bid)  + (taken - bid);

         }
         //rehbere yazıldı ise
         return bid * -10;
}

	/**
	 * Shows a dialog where user can select the number of rounds
	 */
	public final void showRoundCountDialog() {
		final Dialog dialog = new Dialog(MainActivity.this, StyleIds.Transparent2) {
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
		dialog.setContentView(LayoutIds.elsayisi);
		dialog.setCancelable(true);
		
		SharedPreferences settings = getSharedPreferences("com.belvaro",0); 
	    final SharedPreferences.Editor editor = settings.edit();
		
		// 3
		Button ucButton = (Button) dialog.findViewById(ViewIds.ucButton);
		ucButton.setSoundEffectsEnabled(false);
		ucButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(SoundIds.button_click_1);
				// The chosen round count goes under the "el" key. apply writes it asynchronously,
				// and the short delayed step follows the dismiss.
				editor.putInt("el",3);
		            editor.apply();
		            
		        dialog.dismiss();
		        scheduleDelay(MainActivity.this, 250L);
			}
		});
		
		// 5
		Button besButton = (Button) dialog.findViewById(ViewIds.besButton);
		besButton.setSoundEffectsEnabled(false);
		besButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(SoundIds.button_click_1);
	            editor.putInt("el",5);
	            editor.apply();
	            dialog.dismiss();
	            scheduleDelay(MainActivity.this, 250L);
			}
		});
		
		// 7
		Button yediButton = (Button) dialog.findViewById(ViewIds.yediButton);
		yediButton.setSoundEffectsEnabled(false);
		yediButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(SoundIds.button_click_1);
	            editor.putInt("el",7);
	            editor.apply();
	            dialog.dismiss();
	            scheduleDelay(MainActivity.this, 250L);
			}
		});
		
		// 11
		Button onbirButton = (Button) dialog.findViewById(ViewIds.onbirButton);
		onbirButton.setSoundEffectsEnabled(false);
		onbirButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(SoundIds.button_click_1);
	            editor.putInt("el",11);
	            editor.apply();
	            dialog.dismiss();
	            scheduleDelay(MainActivity.this, 250L);
			}
		});
		
		try {
			// The dialog is shown only while the activity is neither finishing nor destroyed.
			// Failures are reported rather than thrown.
			if(!isFinishing() && destroyed == false)
				dialog.show();
		}
		catch(Exception ex) {
			ErrorReporter.getInstance().report(ex);
		}
	}
	
	/**
	 * Returns the shared game instance, fetching it on first use
	 * @return
	 */
	public Game getGame() {
		// The instance is looked up lazily and then cached in gameState.
		if(gameState == null) {
			gameState = Game.getInstance();
		}
		return gameState;
	}
	
	/**
	 * Shows a dialog that sends the user to the store page to update the app
	 */
	public void showUpdateDialog() {
		final Dialog dialog = new Dialog(MainActivity.this, StyleIds.Transparent2) {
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
		dialog.setContentView(LayoutIds.update);
		dialog.setCancelable(true);
		
		((Button) dialog.findViewById(ViewIds.okButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Opening the market scheme fails without a store app. The web store page is
					// opened instead.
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
		
		Button kapatButton = (Button) dialog.findViewById(ViewIds.kapatButton);
		kapatButton.setSoundEffectsEnabled(false);
		kapatButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new PlaySoundTask().execute(SoundIds.button_click_1);
				dialog.dismiss();
			}
		});
		
		try {
			if(!isFinishing() && destroyed == false)
				dialog.show();
		}
		catch(Exception ex) {
			ErrorReporter.getInstance().report(ex);
		}
	}
	
	/**
	 * Returns the rotation used for the given seat
	 * @param seat
	 * @return
	 */
	public final int getSeatRotation(int seat) {
		// Seat 1 maps to 90 degrees, seat 3 to -90, and every other seat to 0.
		int rotation = seat == 1 ? 90 : 0;
		if(seat == 3) {
			rotation = -90;
		}
		if(seat == 2) {
			return 0;
		}
		return rotation;
	}
	
	public final void checkInterstitialAd() {
		// The stored count defaults to 1 when unset. An adFrequency of 1 or less therefore
		// requests an interstitial on every check.
		if(getSharedPreferences("com.belvaro", 0).getInt("totalAdd", 1) >= adFrequency) {
			requestInterstitialAd();
		}
	}
	
	/**
	 * Returns the offset belonging to the seat of the current player
	 * @return
	 */
	public final int getCurrentSeatOffset() {
		// East gives +10, west gives -10, and every other seat gives 0. currentPlayer must be set
		// before calling.
		int offset = currentPlayer.getSeat() == Player.EAST_SEAT ? 10 : 0;
		if(currentPlayer.getSeat() == Player.WEST_SEAT) {
			offset = -10;
		}
		if(currentPlayer.getSeat() == Player.NORTH_SEAT) {
			return 0;
		}
		return offset;
	}
	
	public final void showInterstitialAd() {
		if(interstitialAd == null) {
			return;
		}
		// The show callback runs before the ad is displayed. It is skipped when no interstitial
		// has been loaded.
		onInterstitialShow();
		interstitialAd.show(this);
	}
	
	/**
	 * Returns the current leading player
	 * @return
	 */
	public final Player getLeadingPlayer() {
		List players = new ArrayList<>();
		players.add(getGame().southSeat);
		players.add(getGame().eastSeat);
		players.add(getGame().northSeat);
		players.add(getGame().westSeat);
		
		Player leadingPlayer = getGame().southSeat;
		// The comparison is strict, so a tie keeps the earlier seat, in the order south, east,
		// north, west.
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
		ImageView trumpImage = (ImageView) findViewById(ViewIds.kozImageView);
		trumpImage.setVisibility(View.VISIBLE);
		((Button) findViewById(ViewIds.whichCardButton)).setVisibility(View.VISIBLE);
		((Button) findViewById(ViewIds.buttonYenile)).setVisibility(View.VISIBLE);
		((Button) findViewById(ViewIds.scoreButton)).setVisibility(View.VISIBLE);
		// A trump value matching none of the four suits leaves the previous background in place.
		if(trump==Card.DIAMONDS){
			trumpImage.setBackgroundResource(DrawableIds.sp4);
		}
		if(trump==Card.HEARTS){	
			trumpImage.setBackgroundResource(DrawableIds.sp1);
		}
		if(trump==Card.CLUBS){
			trumpImage.setBackgroundResource(DrawableIds.sp3);
		}
		if(trump==Card.SPADES){
			trumpImage.setBackgroundResource(DrawableIds.sp2);
		}
	}
	
	/**
	 * Returns the position of the view in its window
	 * @param view
	 * @return
	 */
	public final int[] getViewLocation(View view) {
		int[] location = new int[2];
		// A null view yields {0, 0} instead of throwing.
		if(view != null) {
			view.getLocationInWindow(location);
		}
		return location;
	}
	
	/**
	 * Asks the user to rate the app once the show count has been reached
	 */
	public final void showRateDialog() {
		if(!shouldSkipRating()) {
			final SharedPreferences settings = getSharedPreferences("com.belvaro", 0);
			int ratingCount = settings.getInt("ratingCount", 1);
			int normalShowCount = settings.getInt("normalShowCount", 20);
			boolean showRateDialog = settings.getBoolean("showRateDialog", true);
			// The prompt appears once the count reaches the threshold, which defaults to 20, and
			// only until the user has chosen to rate.
			if(normalShowCount <= ratingCount && showRateDialog) {
				infoDialog = new Dialog(MainActivity.this, StyleIds.Transparent2) {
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
				infoDialog.setContentView(LayoutIds.rate_dialog);
				// The dialog cannot be cancelled, so only the close or rate buttons dismiss it.
				infoDialog.setCancelable(false);
				
				Button closeButton = (Button) infoDialog.findViewById(ViewIds.closeButton);
				closeButton.setSoundEffectsEnabled(false);
				closeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						new PlaySoundTask().execute(SoundIds.button_click_1);
						// Closing without rating pushes the next prompt 80 counts further. For
						// example, a threshold of 20 becomes 100.
						int nextShowCount = settings.getInt("normalShowCount", 20) + 80;
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("normalShowCount", nextShowCount);
						editor.apply();
						infoDialog.dismiss();
					}
				});
				
				Button rateButton = (Button) infoDialog.findViewById(ViewIds.rateButton);
				rateButton.setSoundEffectsEnabled(false);
				rateButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						new PlaySoundTask().execute(SoundIds.button_click_1);
						SharedPreferences.Editor editor = settings.edit();
						// Choosing to rate turns the prompt off for good, and then opens the store
						// page.
						editor.putBoolean("showRateDialog", false);
						editor.apply();
						infoDialog.dismiss();
						MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.belvaro.batak.plus")));
					}
				});
				infoDialog.show();
			}
		}
	}
	
	/**
	 * Moves the played cards towards the winner of the trick and hands them over
	 * @param player
	 */
	public void collectTrick(final Player player) {
		int[] offset = getOpponentOffset(player);
		for(int i = 0; i < bottomPlayedCards.size(); i++) {
			ImageView cardView = bottomPlayedCards.get(i);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(cardView, "translationX", new float[]{offset[0]}),
					ObjectAnimator.ofFloat(cardView, "translationY", new float[]{offset[1]}));
			set.setDuration(700L);
			set.start();
		}
		// The delay matches the 700 ms animation, so cards are handed over and hidden only after
		// they finish moving.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				List cards = player.getWonCards();
				player.moveCards(cards, getGame().trickCards);
				for(int i = 0; i < getPlayedCardViews(MainActivity.this).size(); i++) {
					((ImageView) getPlayedCardViews(MainActivity.this).get(i)).setVisibility(View.INVISIBLE);
				}
				// The view list is cleared only after hiding, so the next trick starts with no
				// stale card views.
				getPlayedCardViews(MainActivity.this).clear();
				onTrickCollected(player);
			}
		}, 700L);
	}
	
	public final void showGameOverDialog() {
		new PlaySoundTask().execute(SoundIds.el_bitis);
		resetSeatIndicators();
		resultDialog = new Dialog(MainActivity.this, StyleIds.Transparent2) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		};
		resultDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				setRoundActive(MainActivity.this, false);
				// The banner is revealed 100 ms after the dialog appears. The load further down
				// leaves it invisible, and this callback is what shows it.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							if (resultDialog != null && resultDialog.isShowing()) {
								AdView admobContainer = (AdView) resultDialog.findViewById(ViewIds.adViewGameOver);
								if (admobContainer != null) {
									admobContainer.setVisibility(View.VISIBLE);
								}
							}
						} catch (Exception exception) {
							ErrorReporter.getInstance().report(exception);
						}
					}
				}, 100L);
			}
		});
		resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				setRoundActive(MainActivity.this, true);
			}
		});
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = resultDialog.getWindow().getAttributes();
		wmlp.dimAmount = 0.60f;
		resultDialog.getWindow().setAttributes(wmlp);
		resultDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		resultDialog.setContentView(LayoutIds.dilaog_game_over_dialog);
		resultDialog.setCancelable(true);
		
		resultDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                    KeyEvent event) {
                // Back on the result dialog closes the whole activity. Returning true for every
                // key also swallows all other keys while the dialog is open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                	MainActivity.this.finish();
                	resultDialog.dismiss();
                }                    
                return true;
            }
        });
		
		TextView currentUserPoint = (TextView) resultDialog.findViewById(ViewIds.currentSounthPointTextView);
		TextView currentEastPoint = (TextView) resultDialog.findViewById(ViewIds.currentEastPointTextView);
		TextView currentNorthPoint = (TextView) resultDialog.findViewById(ViewIds.currentNorthPointTextView);
		TextView currentWestPoint = (TextView) resultDialog.findViewById(ViewIds.currentWestPointTextView);
		
		currentUserPoint.setText("" + getRoundPoints(getGame().southSeat));
		currentEastPoint.setText("" +  getRoundPoints(getGame().eastSeat));
		// In GOMMELIBATAK the north result fields are hidden. North's round points are still
		// computed and added to the totals.
		if(getGame().gameMode == Game.GameType.GOMMELIBATAK)
			currentNorthPoint.setVisibility(View.GONE);
			else
				currentNorthPoint.setVisibility(View.VISIBLE);
		
		currentNorthPoint.setText("" + getRoundPoints(getGame().northSeat));
		currentWestPoint.setText("" + getRoundPoints(getGame().westSeat));
		
		if(getRoundPoints(getGame().southSeat) < 1)
			currentUserPoint.setTextColor(Color.RED);
		if(getRoundPoints(getGame().eastSeat) < 1)
			currentEastPoint.setTextColor(Color.RED);
		if(getRoundPoints(getGame().northSeat) < 1)
			currentNorthPoint.setTextColor(Color.RED);
		if(getRoundPoints(getGame().westSeat) < 1)
			currentWestPoint.setTextColor(Color.RED);

		TextView firstSeatName = (TextView) resultDialog.findViewById(ViewIds.player1);
		TextView secondSeatName = (TextView) resultDialog.findViewById(ViewIds.player2);
		TextView thirdSeatName = (TextView) resultDialog.findViewById(ViewIds.player3);
		TextView fourSeatName = (TextView) resultDialog.findViewById(ViewIds.player4);
		
		fourSeatName.setText(getGame().westSeat.getName());
		secondSeatName.setText(getGame().eastSeat.getName());
		thirdSeatName.setText(getGame().northSeat.getName());
		firstSeatName.setText(getGame().southSeat.getName());
		
		TextView totalTextView = (TextView) resultDialog.findViewById(ViewIds.total);
		TextView currentTextView = (TextView) resultDialog.findViewById(ViewIds.current);
		
		firstSeatName.setTypeface(typeface);
		secondSeatName.setTypeface(typeface);
		thirdSeatName.setTypeface(typeface);
		
		if(getGame().gameMode == Game.GameType.GOMMELIBATAK)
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
		
		// Totals grow each time this method runs, so it must run exactly once per finished round.
		// Otherwise the round's points are counted twice.
		southTotalPoint +=  getRoundPoints(getGame().southSeat);
		eastTotalPoint  +=  getRoundPoints(getGame().eastSeat);
		northTotalPoint +=  getRoundPoints(getGame().northSeat);
		westTotalPoint  +=  getRoundPoints(getGame().westSeat);
	
		getGame().southSeat.setPoints(southTotalPoint) ;
		getGame().eastSeat.setPoints(eastTotalPoint);
		getGame().northSeat.setPoints(northTotalPoint);
		getGame().westSeat.setPoints(westTotalPoint) ;
		
		TextView northTextView = (TextView) findViewById(ViewIds.northTextView);  
		VerticalTextView eastTextView = (VerticalTextView) findViewById(ViewIds.eastTextView);			
		VerticalTextView westTextView = (VerticalTextView) findViewById(ViewIds.westTextView);
		TextView sounthTextView = (TextView) findViewById(ViewIds.sounthTextView);
		
		westTextView.setText(getGame().westSeat.getName() + " " + getGame().westSeat.getPoints());
		eastTextView.setText(getGame().eastSeat.getName() + " " + getGame().eastSeat.getPoints());
		northTextView.setText(getGame().northSeat.getName() + " " + getGame().northSeat.getPoints());
		sounthTextView.setText("Siz" + " " + getGame().southSeat.getPoints());
		
		TextView sounthPointTextView = (TextView) resultDialog.findViewById(ViewIds.totalSounthTextView);
		TextView eastPointTextView = (TextView) resultDialog.findViewById(ViewIds.totalEasthTextView);
		TextView northPointTextView = (TextView) resultDialog.findViewById(ViewIds.totalNorthTextView);
		TextView westPointTextView = (TextView) resultDialog.findViewById(ViewIds.totalWestTextView);
		
		sounthPointTextView.setText("" + southTotalPoint);
		eastPointTextView.setText("" + eastTotalPoint);
		northPointTextView.setText("" + northTotalPoint);
		
		if(getGame().gameMode == Game.GameType.GOMMELIBATAK)
			northPointTextView.setVisibility(View.GONE);
		else
			northPointTextView.setVisibility(View.VISIBLE);
		
		westPointTextView.setText("" + westTotalPoint);
		
		sounthPointTextView.setTypeface(typeface);
		eastPointTextView.setTypeface(typeface);
		northPointTextView.setTypeface(typeface);
		westPointTextView.setTypeface(typeface);
		
		Button closeButton = (Button) resultDialog.findViewById(ViewIds.closeButton);
		if(gameCount == gameLimit) {
			// setBackground(Drawable) exists only from API 16, so older devices use the resource
			// setter.
			if(SDK_INT < 16)
				closeButton.setBackgroundResource(DrawableIds.yenioyun);
			else
				closeButton.setBackground(getResources().getDrawable(DrawableIds.yenioyun));
			// Totals reset only after they were written to the seats and the dialog. The final
			// set's totals stay on screen, and the next set starts from 0.
			southTotalPoint = 0;
			eastTotalPoint  = 0;
			northTotalPoint  = 0;
			westTotalPoint = 0;
			loadPlayerNames2();
		}
		closeButton.setSoundEffectsEnabled(false);
    	closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				try {
					// The banner is taken out of its parent and destroyed before dismiss, so the
					// ad view is not reused by a later result dialog.
					AdView wonUserView = (AdView) resultDialog.findViewById(ViewIds.adViewGameOver);
					if (wonUserView != null) {
						wonUserView.setVisibility(View.INVISIBLE);
						((ViewGroup) wonUserView.getParent()).removeView(wonUserView);
						wonUserView.destroy();
					}
				} catch (Exception ex) {
					ErrorReporter.getInstance().report(ex);
				}
		    	new PlaySoundTask().execute(SoundIds.button_click_1);
				// The dealer index wraps back to 0 once it equals the stored round count. The
				// state is saved after this, so the saved value already holds the wrap.
				if(getDealerIndex(MainActivity.this) == getRoundCount(MainActivity.this))
					setDealerIndex(MainActivity.this, 0);
				saveState(MainActivity.this);
				// Kozmaca rounds restart with the turn index set to Card.SPADES before the state
				// is saved.
				if(getGameMode(MainActivity.this) == Game.GameType.KOZMACA)
					setTurnIndex(MainActivity.this, Card.SPADES);
				resultDialog.dismiss();
			}
		});
		closeButton.setTypeface(typeface);
		
		TextView totalGameCount = (TextView) resultDialog.findViewById(ViewIds.totalGameCount);
		totalGameCount.setText("Oyun: " + gameCount + "/" + gameLimit);
		totalGameCount.setTypeface(typeface);
		
		incrementAdCount();
		  
        if(gameCount == gameLimit && getLeadingPlayer().getSeat() == Player.MY_SEAT) {
        	showWinnerOverlay();
        }
        else if(gameCount != gameLimit && getTopPlayer().getSeat() == Player.MY_SEAT) {
        	showWinAnimation2();      
        }
        else if(gameCount != gameLimit && getTopPlayer().getSeat() == Player.MY_SEAT && getTopPlayer().isTrumpCaller()) {   	
        	showSplashImage();
        }
        else if(gameCount == gameLimit && getLeadingPlayer().getSeat() != Player.MY_SEAT) {
        	showWinAnimation();
        }
        else {      	
            // The dialog is shown, and new cards are dealt, only after 300 ms. resetTable below
            // runs right away, before both.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(!isFinishing() &&  getAdsDisabled(MainActivity.this) == false)
                            resultDialog.show();
                    }
                    catch(Exception ex) {
                        ErrorReporter.getInstance().report(ex);
                    }
                    dealNewCards(MainActivity.this);
                    clearSelection(MainActivity.this);
                }
            }, 300L);
        }
		
		// This runs before the delayed dialog and deal above.
		resetTable();
		try {
			if(AdsConfig.isEnabled()) {
	        	// A software layer is set and the view kept invisible before loading. The onShow
	        	// callback above makes it visible once the dialog is up.
	        	AdView admobContainer = (AdView) resultDialog.findViewById(ViewIds.adViewGameOver);
				if (admobContainer != null) {
					admobContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					admobContainer.setVisibility(View.INVISIBLE);
					AdRequest adRequest = new AdRequest.Builder().build();
					admobContainer.loadAd(adRequest);
				}
			}
		} catch (Exception ex) {
			ErrorReporter.getInstance().report(ex);
		}
	}
}
