package com.belvaro.batak.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;
import unnamed.Card;
import unnamed.DebugLog;
import unnamed.Drawables;
import unnamed.RawRes;

@SuppressLint("NewApi") public class MainActivity extends Activity implements
View.OnClickListener {
    
    public List<ImageView> dealtCardViews; // card views animated during the deal
    public int[] deckLocation; // location of the center view the deal starts from
    
    
    public RelativeLayout bottomLayout;
    public RelativeLayout leftLayout;
    public RelativeLayout topLayout;
    public RelativeLayout openHandLayout; // open hand
    
    public ImageView leftTurnIndicator;
    public ImageView rightTurnIndicator;
    public ImageView northTurnIndicator;
    public ImageView centerView;
    public ImageView southTurnIndicator;
    
    public Player winner;
    public ImageView lastTrickWinnerView;
   
    public TextView leftBidText;
    public TextView bottomBidText;
    public TextView topBidText;
    public TextView rightBidText;

    public TextView lastTrickWinnerText;
    
    public int counter;
    
    public Button discardButton; // gommeli discard button
    
    public Game.GameType gameType;
    
    /**
     * Milliseconds. onHandFinished waits twice this.
     */
    public int shortDelay = 500;
    
    public List<ImageView> myCards = new ArrayList<ImageView>(); // game cards (me)
    public List<ImageView> myExtraCards = new ArrayList<ImageView>(); // extra cards (me)
    public List<ImageView> savedCards = new ArrayList<ImageView>();
    public List<ImageView> placedCardViews = new ArrayList<ImageView>(); // cards that replace the dealt views

    public boolean isLocked = false;
    public boolean isDiscardPhase = false;
    public List<ImageView> selectedDiscards = new ArrayList<ImageView>();
    public List<ImageView> extraCardViews = new ArrayList<ImageView>();
    /**
     * Four screen x slots for the gommeli extra cards, filled in dealCards and reused by
     * moveExtraCards.
     */
    public final int[] extraCardPositions = new int[4];
    
    public int longDelay = 550;
    public Game game = null;
    
    public boolean isRestarting = false;
    
    public AdSize adSize = AdSize.BANNER;
    
    public final void dealCards(){
        
        Card cards = (Card) myCards.get(0).getTag();
        final int width = cards.getWidth();
        int height = cards.getHeight();
        
        deckLocation = getViewLocation(centerView);
        
        dealtCardViews = new ArrayList<ImageView>();

        // dealtCardViews layout: indices 0 to handSize-1 are face-up cards, then 6 covered cards
        // in gommeli or 3 otherwise. Every delayed runnable below addresses views by these
        // indices.
        int extraCardCount = (getGame().gameType == Game.GameType.GOMMELIBATAK)? 6 : 3;	

        for (int x = 0; x < (getGame().hands.getHandSize() + extraCardCount); x++) {

            ImageView view = new ImageView(this);
            
            // The first myCards.size() views take my game cards. Later indices read myExtraCards
            // at x minus getFirstHandSize(), so myCards.size() must equal the first hand size or
            // the extra index shifts.
            if(x < getGame().hands.getHandSize()){
                if(x < myCards.size())
                    cards = (Card) myCards.get(x).getTag();            
                else cards = (Card) myExtraCards.get((x - getGame().hands.getFirstHandSize())).getTag();

                view.setBackground(getResources().getDrawable(cards.getImageResId()));
            }else view.setBackground(getResources().getDrawable(Drawables.cover2ee));
            
           
            RelativeLayout.LayoutParams params;
            
            if(x < getGame().hands.getHandSize()){
                params = new RelativeLayout.LayoutParams(
                        width, height);

                
                params.leftMargin = deckLocation[0];
                params.topMargin = deckLocation[1];
                params.addRule(RelativeLayout.RIGHT_OF);            

                
               bottomLayout.addView(view,params);
               dealtCardViews.add(view);
            }else{
                
                if(gameType == Game.GameType.GOMMELIBATAK)
                    params = new RelativeLayout.LayoutParams(
                        3 * width/4, 3 * height/4);
                else params = new RelativeLayout.LayoutParams(
                        width, height);

                
                params.leftMargin = deckLocation[0];
                params.topMargin = deckLocation[1];
                params.addRule(RelativeLayout.RIGHT_OF);            

                
               topLayout.addView(view,params);               
               dealtCardViews.add(view);
            }
            // The index string identifies the view until a card tag replaces it.
            view.setTag("" + x);
        }
        
final int southHandSize = getGame().hands.getHandSize();   
        
Handler h0 = new Handler();

// A zero delay still runs after this method returns, when the views are already added. It
// pre-rotates each card and pins the pivot to its top-left corner before the move that follows.
h0.postDelayed( new Runnable() {
	@Override
public void run() {
		try{
int i ; 
	i =0;
	for(  i =0; i <getGame().hands.getFirstHandSize(); i++){
final	ImageView item   = dealtCardViews.get(i);
		ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  { ((Card) ((ImageView) getFirstHandCards(MainActivity.this).get(i)).getTag()).getRotation() });
anim.setDuration(0);
		anim.setStartDelay(0);	    	
		anim.start();		
item.setPivotY(0f); 
item.setPivotX(0f);
	}
		}catch(Exception x){}
}
}, 0);

// The 10 ms delay keeps this after the zero-delay rotation. Each card starts 100 ms after the
// previous one, so 12 cards finish at about 1100 + 300 ms.
new Handler().postDelayed(new Runnable() {
@Override
public void run() {

new PlaySoundTask().execute(RawRes.coklu_dagitma);

for(int i = 0; i <getGame().hands.getFirstHandSize(); i++){
final	ImageView item   = dealtCardViews.get(i);			

Card c  = (Card) ((ImageView) getFirstHandCards(MainActivity.this).get(i)).getTag();			
int[] centerTrickLayout  = getViewCenter( MainActivity.this,   getTrickLayout(MainActivity.this));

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

// Covered cards go out after the first hand has landed, at firstHandSize*140 ms, which is 1680 ms
// for 12 cards.
new Handler().postDelayed(new Runnable() {

   @Override
   public void run() {
        
       int[] positions = computeCardPositions(MainActivity.this, 1);

 int rotation = countCardsInRound(MainActivity.this, 1);
 
 // This loop runs exactly once, for index southHandSize, the first covered card.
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
                  
                  // Covered cards for other seats are hidden once they arrive; only the gommeli
                  // extras stay visible.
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
}, getGame().hands.getFirstHandSize()*140);


if(getGame().gameType != Game.GameType.GOMMELIBATAK)
new Handler().postDelayed(new Runnable() {

   @Override
   public void run() {
try{  
int[] positions = computeCardPositions(MainActivity.this, 2);

 int rotation = countCardsInRound(MainActivity.this, 2);
 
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
}, getGame().hands.getFirstHandSize()*140);

else{
	Display display = getWindowManager().getDefaultDisplay();
	Point size = new Point();
	display.getSize(size);
	
	// four extra cards at 3/4 size with 7px gaps, centered horizontally
	int startPos = (size.x - cards.getWidth() * 12 / 4 - 21) / 2;
	
	// With a 720 px screen and 80 px cards (60 px shown): startPos = (720 - 240 - 21) / 2 = 229.
	// The slots are 229, 296, 363 and 430, which leaves 230 px on each side.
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
     int rotation = countCardsInRound(MainActivity.this, 2);
      
      // Indices southHandSize+1 to +4 map to slots y = 0..3 and to game.extraCards.get(y). They
      // land 5 px below the layout top.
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
    		
    		// This replaces the index-string tag set during creation with the extra card, so later
    		// code can read the card from the view.
    		item.setTag(getGame().extraCards.get(y));
    		getBottomPlayedCards(MainActivity.this).add(item);    		                 
      }
        	}catch(Exception e){}
        }
	}, getGame().hands.getFirstHandSize()*140);
}

// The extra 100 ms orders this after the seat 1 and seat 2 moves. Its start delay is 2*300 or
// 5*300 ms.
Handler h3 = new Handler();

h3.postDelayed( new Runnable() {

   @Override
   public void run() {
       try{int[] positions = computeCardPositions(MainActivity.this, 3);

 int rotation = countCardsInRound(MainActivity.this, 3);
 
 // This picks the last covered view: index hs+2 with 3 extras, hs+5 with 6. In gommeli that skips
 // the four extras placed above.
 int extraCardCount = (getGame().gameType == Game.GameType.GOMMELIBATAK)? 5 : 2;	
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
}}, getGame().hands.getFirstHandSize()*140 + 100);

new Handler().postDelayed(new Runnable() {
@Override
public void run() {
		try{
int i ; 
	i =0;
	for(  i =0; i <getGame().hands.getSecondHandCount(); i++){
// The second hand's views follow the first hand in dealtCardViews. Their rotations come from
// getLeftPlayedCards at the same index.
final	ImageView item   = dealtCardViews.get(getGame().hands.getFirstHandSize() + i);		
		ObjectAnimator anim = ObjectAnimator.ofFloat(item, "rotation", new float[]  { ((Card) ((ImageView) getLeftPlayedCards(MainActivity.this).get(i)).getTag()).getRotation() });
anim.setDuration(0);
		anim.setStartDelay(0);	    	
		anim.start();		
item.setPivotY(0f); 
item.setPivotX(0f);
	}
		}catch(Exception x){}
}
}, 0);

new Handler().postDelayed(new Runnable() {
@Override
public void run() {
	try{
new PlaySoundTask().execute(RawRes.coklu_dagitma);

for(int i = 0; i <getGame().hands.getSecondHandCount(); i++){
final	ImageView item   = dealtCardViews.get(getGame().hands.getFirstHandSize() + i);		
	
Card c = null;
try {
	c = (Card) ((ImageView) getLeftPlayedCards(MainActivity.this).get(i)).getTag();
	int[] centerTrickLayout  = getViewCenter( MainActivity.this,   getTrickLayout(MainActivity.this));

  	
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

}, getGame().hands.getSecondHandCount()*250);

// Once each card has landed, its dealt view is hidden and its placedCardViews counterpart shown.
// Any exception ends the loop with the remaining views unchanged.
new Handler().postDelayed( new Runnable() {
	@Override
public void run() {
	try{
for(int i = 0; i < getGame().hands.getHandSize(); i++){

	if(placedCardViews.get(i) != null)dealtCardViews.get(i).setVisibility(View.INVISIBLE);

	if(placedCardViews.get(i) != null)placedCardViews.get(i).setVisibility(View.VISIBLE);

}	}catch(Exception x){}

}}, getGame().hands.getSecondHandCount()*230 +1000);

        // This runs immediately, before any of the posted animations above.
        bringOverlayToFront();
        
    }
    
    public final void onHandFinished(Player p){
    	
    	// A player with no cards left only gets hand sizes refreshed after 2*shortDelay ms (1000
    	// ms by default). No sound, lock change or winner update happens.
    	if(p != null && p.getTotalCardCount() == 0){	
    		  
    		new Handler().postDelayed(new Runnable() {

    	        @Override
    	        public void run() {

    	            updateHandSizes(MainActivity.this);
    	        }
    	}, shortDelay * 2);
    	  
    	
    		return;
    	}
    	
    	
    	// ESLIBATAK hands are handled entirely by applyRoundResult.
    	if(getGame().gameType == Game.GameType.ESLIBATAK){
			applyRoundResult(p);
			return;
		}

    	// A null player falls into the else branch and is treated as a win for MY_SEAT.
    	if(p != null && p.getSeat() != Player.MY_SEAT){
new PlaySoundTask().execute(RawRes.el_kaybetme);    		playCard(p);
		

		resetZCards(false);
    	}
    	else{ 
    		new PlaySoundTask().execute(RawRes.el_kazanma_2);
    		
    		// Unlocks input and makes me the winner, whose player view is the discard target in
    		// selectDiscardCard.
    		isLocked = false;
    		winner = getGame().getSeat(Player.MY_SEAT);  
    		
    		
    		resetZCards(true);
    		
    		if(DebugLog.enabled ) getGame().peekSeatCard(getGame().getSeat(Player.MY_SEAT));
    	} 
    }
    
    public final void selectDiscardCard(final ImageView cardView, int[] coordinates) {
        
        bottomLayout.bringChildToFront((RelativeLayout) leftLayout.getParent());
        bringOverlayToFront();

        // At most four cards can be selected; further taps are ignored.
        if (selectedDiscards.size() < 4) {

            Card card = (Card) cardView.getTag();
           ObjectAnimator.ofFloat(cardView, "rotation", new float[]  { card.getRotation() }).setDuration(0).start();

            int[] playerViewCoordinates = getViewLocation(getPlayerView(winner));

            // Offsets are stored on the card, relative to its on-screen coordinates, and point at
            // the horizontal center of the winner's player view.
            card.setOffsetX(playerViewCoordinates[0] + getPlayerView(winner).getMeasuredWidth()/2 - coordinates[0] - (int)getGame().getCardHeight()/2);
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

            card.view = cardView;

            selectedDiscards.add(cardView);

            // The discard button is enabled only at exactly four selections, matching the disabled
            // state set in setupActionButton.
            if (selectedDiscards.size() == 4) {

                discardButton.setClickable(true);
                discardButton.setAlpha(1f);

            } else {

                discardButton.setClickable(false);
                discardButton.setAlpha(0.4f);
            }

        }
    }
    
    /**
     * isRestarting is set before the new instance starts, so it is already true while this one
     * winds down.
     */
    public final void restartActivity(long delayMillis){
        
        isRestarting = true;
        
        Intent intent = new Intent(this, MainActivity.class);
        
        startActivity(intent);
        
        // The new instance is started first; finishing at once or after the delay only affects how
        // long the old one stays visible.
        if(delayMillis <= 0)finish();
        
        else new Handler().postDelayed(new Runnable() {
            
            @Override
            public void run() {
                
                finish();
            }
        }, delayMillis);
        
    }
    
    
    public void highlightTurn(Player p, Boolean b) {
        
        // All indicators are reset first, so at most one is active. A null player leaves all of
        // them inactive.
        resetTurnIndicators();
        
        if (p != null){
            
            if (p.getSeat() == Player.SEAT_ONE) {
                
            	
            	// b only controls the click sound; the highlight is shown either way.
            	if(b)new PlaySoundTask().execute(RawRes.button_click_2);
            	
                rightTurnIndicator.setBackgroundResource(Drawables.right_active);
           
            } else if (p.getSeat() == Player.SEAT_TWO) {
                
                northTurnIndicator.setBackgroundResource(Drawables.north_active);
                
                if(b)new PlaySoundTask().execute(RawRes.button_click_2);
            
            }else if (p.getSeat() == Player.SEAT_THREE) {
            	
            	if(b)new PlaySoundTask().execute(RawRes.button_click_2);
            	
                leftTurnIndicator.setBackgroundResource(Drawables.left_active);
            
            } else if (p.getSeat() == Player.MY_SEAT) {
            	
            	if(b)new PlaySoundTask().execute(RawRes.button_click_2);
            	
                southTurnIndicator.setBackgroundResource(Drawables.south_active);
            }
       }
    }
    
    public final void setupActionButton(){
        
        isLocked = false;
        
        // Gommeli starts in the discard phase with the button visible but disabled until four
        // cards are chosen.
        if (getGame().gameType == Game.GameType.GOMMELIBATAK) {
            
            discardButton.setVisibility(View.VISIBLE);
            discardButton.setClickable(false);
            discardButton.setAlpha(0.4f);            
            isDiscardPhase = true;
            
        }else { 
            
            discardButton.setVisibility(View.INVISIBLE); 
            isDiscardPhase = false;
            
            if(getGame().gameType == Game.GameType.ESLIBATAK)
            	setupPlayLayout();
        }   
    }
    
    public final void resetTurnIndicators() {
        
        leftTurnIndicator.setBackgroundResource(Drawables.left);
        northTurnIndicator.setBackgroundResource(Drawables.north);
        southTurnIndicator.setBackgroundResource(Drawables.south);
        rightTurnIndicator.setBackgroundResource(Drawables.right);            
    }
	
	/**
	 * Each extraCardViews entry uses extraCardPositions at the same index, so there can be at most
	 * four entries.
	 */
	public final void moveExtraCards(final float viewHeight){

		int[] centerDiscardLayout = getViewLocation(centerView);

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
     * Bid texts change in fixed pairs, top with right and bottom with left. Depending on the seat,
     * one pair shows "bid:0" and the other "0".
     */
    public final void showBids(Player p){
        
        if(p.getSeat() == Player.SEAT_ONE){
            
            topBidText.setText(p.getBid() + ":0");
            leftBidText.setText("0");
            rightBidText.setText(p.getBid() + ":0");
            bottomBidText.setText("0");     
                                                                                                                                
        }else if(p.getSeat() == Player.SEAT_TWO){
            
            leftBidText.setText(p.getBid() + ":0");
            topBidText.setText("0");
            rightBidText.setText("0");
            bottomBidText.setText(p.getBid() + ":0");
            
        }else if(p.getSeat() == Player.SEAT_THREE){
            
            rightBidText.setText(p.getBid() + ":0");
            leftBidText.setText("0");
            bottomBidText.setText("0");
            topBidText.setText(p.getBid() + ":0");

        }else if(p.getSeat() == Player.MY_SEAT){
            
            bottomBidText.setText(p.getBid() + ":0");
            rightBidText.setText("0");
            leftBidText.setText(p.getBid() + ":0");
            topBidText.setText("0");        
        }
    }

}
