package com.belvaro.batak.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import unnamed.AdSettings;
import com.belvaro.batak.plus.AppConfig;
import unnamed.Card;
import com.belvaro.batak.plus.DrawableIds;
import unnamed.ErrorReporter;
import unnamed.LayoutIds;
import com.belvaro.batak.plus.SoundIds;
import unnamed.StyleIds;
import com.belvaro.batak.plus.ViewIds;

/**
 * Silences lint's API-level checks for the whole class, for example setBackground in the reveal
 * step.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {
	public View menuView;
	public RelativeLayout rootLayout;
	public View overlayView;
	public ImageView trumpImage;
	public ImageView deckImage;
	public Dialog resultDialog;
	public ImageView eastCenterImage;
	public ImageView northCenterImage;
	public Player currentPlayer;
	public ImageView westCenterImage;
	public ImageView bottomCenterImage;
	public TextView infoText;
	public int northTotalPoint;
	public int southTotalPoint;
	public int eastTotalPoint;
	public int westTotalPoint;
	public Typeface typeface;
	/**
	 * A boxed Boolean with no initializer starts as null, not false.
	 */
	public Boolean destroyed;
	public RelativeLayout overlayLayout;
	public List cardViewBackup;
	public RelativeLayout tableLayout;
	public RelativeLayout centerBoardLayout;
	
	/**
	 * Milliseconds for each played-card move in playCardAnimation.
	 */
	public int animationDuration = 550;
	public int cardBaseWidth = 500;	
	/**
	 * Shown as the denominator in the game count on the game over dialog.
	 */
	public int gameLimit = 5;
	
	public List cardPile = new ArrayList<>();
	
	// Oyuncu kartları
	public List southCards = new ArrayList<>();
	public List centerPileCards = new ArrayList<>();
	public List eastCards = new ArrayList<>();
	public List northCards = new ArrayList<>();
	public List discardedCards = new ArrayList<>();
	
	public boolean animating = false;
	
	public int gameCount = 0;
	public boolean buttonEnabled = false;
	
	public List bottomHandCards = new ArrayList<>();
    
    public final int[] cardPositions = new int[4];
    
    public int okeyGameLayoutId = 1;

    public int eslGameLayoutId = 2;
	
	/**
	 * Read once when the activity object is created.
	 */
	public int sdkVersion = Build.VERSION.SDK_INT;
	
	public boolean dialogShowing = false;
	
	// Seçili kart
	public ImageView selectedImage = null;
		
	 public final void animateCardsOffScreen() {
	        Display display = getWindowManager().getDefaultDisplay();
	        Point size = new Point();
	        display.getSize(size);
	        int targetHeight = size.y;
	        int targetWidth = size.x;    	            	                	
	         
	        List<Animator> animatorList = new ArrayList<Animator>();
	        for (int i = 0; i < bottomHandCards.size(); i++) {
	        	ImageView cardImage = (ImageView)bottomHandCards.get(i);
	           
	        	int[] centerCardPos = getViewLocation(cardImage);
	            
	        	// Move each card to the horizontal center and above the screen
	        	int targetX = targetWidth/2 - centerCardPos[0] - cardImage.getMeasuredWidth()/2;
	            // Moving up by the full screen height puts the card above the top edge for any
	            // starting y inside the screen.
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
	    	    	for (int i = 0; i < getHandCardViews(MainActivity.this).size(); i++) {
	    	    		ImageView cardImage = (ImageView)getHandCardViews(MainActivity.this).get(i);
	    	    		cardImage.setVisibility(View.INVISIBLE);
	    	        }    	            
	    	    	
	    	    	for (int i = 0; i < getPlayedCardViews(MainActivity.this).size(); i++) {	    	    		
	    	    		final ImageView cardImage = (ImageView)getPlayedCardViews(MainActivity.this).get(i);
	    	    		final Card card = (Card)cardImage.getTag();	    	    		    	    		
	    	    		
	    	    		// Reveal the card faces one after another
	    	    		new Handler().postDelayed(new Runnable() {
			   	         	@Override
			   	            public void run() {
				   	       		cardImage.setBackground(MainActivity.this.getResources().getDrawable(card.getDrawableId()));
			     	         }
			   	        }, i * 200);	    	    		    	    		
	    	    	}    	            
	    	    	
	    	    	finishCardAnimation(MainActivity.this);
	    	    }

	    	    @Override
	    	    public void onAnimationCancel(Animator animation) {}

	    	    @Override
	    	    public void onAnimationRepeat(Animator animation) {}

	    	});                
			
			set.start();
	 }	
	 
	public final void showGameOverDialog2() {		
		resultDialog = new Dialog(this, StyleIds.Transparent2) {
			@Override
			public void onCreate(Bundle bundle) {
				super.onCreate(bundle);
				// Full screen dialog
				getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		};
		// The platform requires window features to be requested before setContentView.
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = resultDialog.getWindow().getAttributes();	
		// Takes effect together with FLAG_DIM_BEHIND added below.
		lp.dimAmount = 0.6F; // Dark Amount . 1.0 is completely dark
		resultDialog.getWindow().setAttributes(lp);
						
		resultDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		resultDialog.setContentView(LayoutIds.dilaog_game_over_dialog);
		resultDialog.setCancelable(true);		
        resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {        	
        	@Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        		// Dismiss dialog
        		if(keyCode == KeyEvent.KEYCODE_BACK) {
        			resultDialog.dismiss();
        		 }
        		
        		// Returning true consumes every key, not only Back, while the dialog has focus.
        		return true;
            }
        });
        
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {	   				
				// Every way of closing the dialog (close button or Back) re-enables the round.
				// onShow disables it.
				setRoundActive(MainActivity.this, true);				
			}
		});
        
        resultDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				setRoundActive(MainActivity.this, false);		
				
				// The dialog may be dismissed within these 100 ms, so it is checked before the ad
				// is shown.
				new Handler().postDelayed(new Runnable() {
		            @Override
		            public void run() {		            
		               try {
		            	    if (resultDialog != null && resultDialog.isShowing()) {
			            		 AdView adView = (AdView)resultDialog.findViewById(ViewIds.adViewGameOver);
			         			  if (adView != null) {
			         				  adView.setVisibility(View.VISIBLE);		         				 
			         			  }
			            	}			        			            		            	
						} catch (Exception e) {
							ErrorReporter.getInstance().report(e);
						}		               
		            }
		        }, 100);	
			}
        });
		
		TextView currentSounthPointTextView = (TextView)resultDialog.findViewById(ViewIds.currentSounthPointTextView);
		TextView currentEastPointTextView = (TextView)resultDialog.findViewById(ViewIds.currentEastPointTextView);
		TextView currentNorthPointTextView = (TextView)resultDialog.findViewById(ViewIds.currentNorthPointTextView);
		TextView currentWestPointTextView = (TextView)resultDialog.findViewById(ViewIds.currentWestPointTextView);
		
		currentSounthPointTextView.setText(""+ (getGame().getSeat(Player.MY_SEAT).getBidCount()));
		currentEastPointTextView.setText(""+ (getGame().getSeat(Player.SEAT_ONE).getBidCount()));
		
		// In GOMMELIBATAK the north column is hidden. Its current value is then left unset.
		if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
			currentNorthPointTextView.setVisibility(View.GONE);
		} else {
			currentNorthPointTextView.setText(""+ (getGame().getSeat(Player.SEAT_TWO).getBidCount()));
			currentNorthPointTextView.setVisibility(View.VISIBLE);
		}
		
		currentWestPointTextView.setText(""+ (getGame().getSeat(Player.SEAT_THREE).getBidCount()));			
		
		TextView player1TextView = (TextView)resultDialog.findViewById(ViewIds.player1);
		TextView player2TextView = (TextView)resultDialog.findViewById(ViewIds.player2);
		TextView player3TextView = (TextView)resultDialog.findViewById(ViewIds.player3);
		TextView player4TextView = (TextView)resultDialog.findViewById(ViewIds.player4);
			
		player4TextView.setText(getGame().fourthPlayer.getName());
		player2TextView.setText(getGame().secondPlayer.getName());
		player3TextView.setText(getGame().thirdPlayer.getName());
		player1TextView.setText(getGame().firstPlayer.getName());	
		
		TextView totalTextView = (TextView)resultDialog.findViewById(ViewIds.total);	
		TextView currentTextView = (TextView)resultDialog.findViewById(ViewIds.current);
		
		player1TextView.setTypeface(typeface);
		player2TextView.setTypeface(typeface);
		player3TextView.setTypeface(typeface);

		// The third player's name label follows the same GOMMELIBATAK rule as the north scores.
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
		
		TextView totalSounthPointTextView = (TextView)resultDialog.findViewById(ViewIds.totalSounthTextView);
		TextView totalEastPointTextView = (TextView)resultDialog.findViewById(ViewIds.totalEasthTextView);
		TextView totalNorthPointTextView = (TextView)resultDialog.findViewById(ViewIds.totalNorthTextView);
		TextView totalWestTextTextView = (TextView)resultDialog.findViewById(ViewIds.totalWestTextView);
		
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
		
		Button button = (Button)resultDialog.findViewById(ViewIds.closeButton);
		button.setBackgroundResource(DrawableIds.kapat);	
		button.setSoundEffectsEnabled(false);
		// Close
		button.setOnClickListener(new View.OnClickListener() {			
       	 		@Override
        	 	public void onClick(View view) {
       	 			try {
       	 				// The ad view is removed and destroyed on close. Later lookups of
       	 				// adViewGameOver in this dialog return null, which the null checks allow.
       	 				AdView adView = (AdView)resultDialog.findViewById(ViewIds.adViewGameOver);			
            			if (adView != null) {
            				adView.setVisibility(View.INVISIBLE);
            				   				
            				ViewGroup parent = (ViewGroup)adView.getParent();
            				parent.removeView(adView);
            				adView.destroy();	  						  					
            			} 
					} catch (Exception e) {
						ErrorReporter.getInstance().report(e);
					}     				
            					
            		new PlaySoundTask().execute(new Integer[]{SoundIds.button_click_1});
            		resultDialog.dismiss();	    					
        	 	}
    	});	
		button.setTypeface(typeface);
		
		TextView totalGameCountTextView = (TextView)resultDialog.findViewById(ViewIds.totalGameCount);	
		// Example: gameCount 3 with gameLimit 5 shows "Oyun: 3/5".
		totalGameCountTextView.setText("Oyun: "+gameCount+"/"+gameLimit);
		totalGameCountTextView.setTypeface(typeface);
		
		// The dialog opens 300 ms later. The ad request below is sent first, so loading overlaps
		// that delay.
		new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
        	  // Start dialog    					
        	  resultDialog.show();    					      	          
          }
        }, 300);	
		
		try {
			if (AdSettings.isAdsAllowed() == true) {		
		        AdView adView = (AdView)resultDialog.findViewById(ViewIds.adViewGameOver);
		        if (adView != null) {
		        	adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		        	// The ad stays invisible until 100 ms after the dialog is shown.
		        	adView.setVisibility(View.INVISIBLE);
		            
		            AdRequest adRequest = new AdRequest.Builder().build();
		            // Start loading the ad now so that it is ready once the dialog is shown
		            adView.loadAd(adRequest);		            
		        }
	        }
		} catch (Exception e) {
			ErrorReporter.getInstance().report(e);
		}
	}
		
	/**
	 * currentSeat is switched to MY_SEAT only while the card view is added, then restored. It is
	 * restored only if the steps in between complete normally.
	 */
	public final void returnCardToHand(ImageView selectedImage) {
		Player current = getGame().currentSeat;
		getGame().currentSeat = getGame().getSeat(Player.MY_SEAT);
			
		Card card = (Card)selectedImage.getTag();
		addCardView(card);
		
		selectedImage.setVisibility(View.GONE);
		// The hidden view is kept in centerPileCards rather than discarded.
		centerPileCards.add(selectedImage);
		
		currentPlayer.removeFromHand(card);
		
		getGame().currentSeat = current;
	}
	
    /**
     * Shows the suit picker in the center board. animating is set to true here and is not cleared
     * by any of the suit buttons.
     */
    public void showSuitSelection() {    	
    	animating = true;	
    	highlightSeat(currentPlayer, false);
    	
    	// Remove menu if any
    	if (centerBoardLayout != null && menuView != null) {
    		// Removing any earlier menu keeps at most one picker on the board.
    		centerBoardLayout.removeView(menuView);  
		}
    	
    	if (getGame().gameMode == BatakTable.GameMode.IHALELIBATAK) {
    		// Player only
    		showScores(getGame().getSeat(Player.MY_SEAT));
    	} else if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
    		// Player only    
    		updateScoreLabels(getGame().getSeat(Player.MY_SEAT));
    	} else if (getGame().gameMode == BatakTable.GameMode.ESLIBATAK) {
    		// Player only        		
    		updateAllScoreLabels(getGame().getSeat(Player.MY_SEAT));
    		// Score labels are made visible only in ESLIBATAK.
    		setScoreVisibility(true);	
    	} 
    	
    	final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		
  		// RelativeLayout.TRUE is -1, so this centers the menu in its parent.
  		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);   
  		
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with a null root, so only the layoutParams passed to addView apply. The buttons
		// are still wired when centerBoardLayout is null.
		menuView = (View)inflater.inflate(LayoutIds.dialog_select_koz, null);
		
		if (centerBoardLayout != null) {
			centerBoardLayout.addView(menuView, layoutParams);
		}		
		
		// Maca button
		Button b1 = (Button)menuView.findViewById(ViewIds.macaButton);
		b1.setSoundEffectsEnabled(false);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				new PlaySoundTask().execute(new Integer[]{SoundIds.button_click_1});
				
				// All four suit buttons follow the same order: play the sound, set the chosen
				// suit, set the turn index, remove the menu, optionally peek, then refresh.
				getGame().setChosenSuit(Card.SPADES);
				setTurnIndex(MainActivity.this, Card.SPADES);				
				centerBoardLayout.removeView(menuView);	
				
		    	if (AppConfig.enabled == true) {
		    		getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));	    		
		    	}	
				
				refreshCards(MainActivity.this);	
			}
		});
		
		// Kupa button
		Button b2 = (Button)menuView.findViewById(ViewIds.kupaButton);
		b2.setSoundEffectsEnabled(false);
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new PlaySoundTask().execute(new Integer[]{SoundIds.button_click_1});
				
				getGame().setChosenSuit(Card.HEARTS);
				setTurnIndex(MainActivity.this, Card.HEARTS);				
				centerBoardLayout.removeView(menuView);	
				
		    	if (AppConfig.enabled == true) {
		    		getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));	    		
		    	}	
				
				refreshCards(MainActivity.this);
			}
		});
		
		// Karo button
		Button b3 = (Button)menuView.findViewById(ViewIds.karoButton);
		b3.setSoundEffectsEnabled(false);
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				new PlaySoundTask().execute(new Integer[]{SoundIds.button_click_1});
				
				getGame().setChosenSuit(Card.DIAMONDS);
				setTurnIndex(MainActivity.this, Card.DIAMONDS);				
				centerBoardLayout.removeView(menuView);				
				
		    	if (AppConfig.enabled == true) {
		    		getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));	    		
		    	}	
				
				refreshCards(MainActivity.this);	
			}
		});
		
		// Sinek button
		Button b4 = (Button)menuView.findViewById(ViewIds.sinekButton);
		b4.setSoundEffectsEnabled(false);
		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				new PlaySoundTask().execute(new Integer[]{SoundIds.button_click_1});
				
				getGame().setChosenSuit(Card.CLUBS);
				setTurnIndex(MainActivity.this, Card.CLUBS);				
				centerBoardLayout.removeView(menuView);		
				
		    	if (AppConfig.enabled == true) {
		    		getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));	    		
		    	}
		    	
				refreshCards(MainActivity.this);	
			}
		});
    }
    
	public final void playCardAnimation(ImageView card, int [] centerCardPos) {    	
    	final Card dragCard = (Card)card.getTag();
    	// The card is recorded as played and the seats are updated before any animation runs, so
    	// game state does not wait for the animation.
    	getGame().addPlayedCard(dragCard);
    	
    	getGame().updateSeatsWith(dragCard);		
    	
    	// card end position on the screen
    	int[] centerPos = getViewLocation(getPlayerView(currentPlayer));        
        
        if (currentPlayer.getSeat() == Player.MY_SEAT) {        	        	
        	selectedImage = card;        	
        	
        	AnimatorSet animatorSet = new AnimatorSet();  
            
        	// Target translation for the player's own card. Example: centerPos x 400,
        	// bottomCenterImage width 100, current translationX 20, card x 300, card height 160
        	// gives 400 + 50 + 20 - 300 - 80 = 90. Half the card height is subtracted because the
        	// card's laid-out width is taken from getCardHeight.
        	int targetX = centerPos[0] + bottomCenterImage.getMeasuredWidth()/2 + (int)card.getTranslationX() - centerCardPos[0] - (int)getGame().getCardHeight()/2;
            int targetY = centerPos[1] + (int)card.getTranslationY() - centerCardPos[1];                     
            
            dragCard.setTargetX(targetX);
            dragCard.setTargetY(targetY);
        	
        	ObjectAnimator animationX = ObjectAnimator.ofFloat(selectedImage, "translationX", dragCard.getTargetX());        	        	
            ObjectAnimator animationY = ObjectAnimator.ofFloat(selectedImage, "translationY", dragCard.getTargetY());   
            
            animatorSet.playTogether(animationX, animationY);
        	// The listener is attached after start(). The end callback still arrives because the
        	// set ends on a later frame. Any start callback may be missed, but it is empty.
        	animatorSet.setDuration(animationDuration).start();
            animatorSet.addListener(new Animator.AnimatorListener() {
        	    @Override
        	    public void onAnimationStart(Animator animation) {}

        	    @Override
        	    public void onAnimationEnd(Animator animation) {
        	    	// This reads the field selectedImage when the animation ends, not the card
        	    	// passed in, so if another card is played before then, that newer view is the
        	    	// one moved.
        	    	if (selectedImage != null && selectedImage.getParent() != null) {    
        	    		int [] screenLoc = getViewCenter(MainActivity.this, selectedImage);    

        	    		// Move the played card into the card layout at its current position
                		ViewGroup vg = (ViewGroup)selectedImage.getParent();
                        vg.removeView(selectedImage);
                        
                        // Width comes from getCardHeight and height from getCardWidth, matching
                        // the half-height offset used for the target X.
                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int)MainActivity.this.getGame().getCardHeight(), (int)MainActivity.this.getGame().getCardWidth());
            	        rlp.leftMargin = screenLoc[0];
            	        rlp.topMargin = screenLoc[1];        	
            	        
                        getCardLayout(MainActivity.this).addView(selectedImage, rlp);    

                        // Translation and the card's targets are reset to 0 only after the view is
                        // re-added at the margins, so the card stays where the animation left it.
                        selectedImage.setTranslationX(0);
                        selectedImage.setTranslationY(0);
                              
                       Card dragCard = ((Card)selectedImage.getTag());
                       dragCard.setTargetX(0);
                       dragCard.setTargetY(0);
                       
                       highlightCard(MainActivity.this, selectedImage);	                 
                     }
        	    }

        	    @Override
        	    public void onAnimationCancel(Animator animation) {}

        	    @Override
        	    public void onAnimationRepeat(Animator animation) {}

        	});
        } else {
            // Rotate card as player position
            ObjectAnimator animation = ObjectAnimator.ofFloat(card, "rotation", getPositionOffset());
        	animation.setDuration(0);
        	animation.start();
        	
        	// Enemy cards played animation
            selectedImage = card;       		             
            
            // Same target rule as the player's card, but it uses the player view's width and adds
            // no current translation.
            dragCard.setTargetX(centerPos[0] + getPlayerView(currentPlayer).getMeasuredWidth()/2 - centerCardPos[0] - (int)getGame().getCardHeight()/2);
            dragCard.setTargetY(centerPos[1] - centerCardPos[1]);
                     
            AnimatorSet animatorSet = new AnimatorSet();             
             
            animatorSet.playTogether(
            		ObjectAnimator.ofFloat(selectedImage, "translationX", centerPos[0] + getPlayerView(currentPlayer).getMeasuredWidth()/2 - centerCardPos[0] - (int)getGame().getCardHeight()/2),
            		ObjectAnimator.ofFloat(selectedImage, "translationY", centerPos[1] - centerCardPos[1])
            		);
                
            animatorSet.setDuration(animationDuration).start();
	        animatorSet.addListener(new Animator.AnimatorListener() {
	    	    @Override
	    	    public void onAnimationStart(Animator animation) {}
	
	    	    @Override
	    	    public void onAnimationEnd(Animator animation) {	   
	    	    	if (selectedImage != null && selectedImage.getParent() != null) {
	    	    		// Only cards of other seats are moved into the card layout here, checked
	    	    		// against the current player at end time. The view is added without layout
	    	    		// params.
	    	    		if (getCurrentPlayer(MainActivity.this).getPosition() != Player.MY_SEAT) {
	                		ViewGroup vg = (ViewGroup)selectedImage.getParent();
	                        vg.removeView(selectedImage);

	                        getCardLayout(MainActivity.this).addView(selectedImage);  
	    	    		}                      
	                       
	                       highlightCard(MainActivity.this, selectedImage);
	                 }
	    	    }
	
	    	    @Override
	    	    public void onAnimationCancel(Animator animation) {}
	
	    	    @Override
	    	    public void onAnimationRepeat(Animator animation) {}
	
	    	});
        }        	
    }
}
