package com.belvaro.batak.plus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import unnamed.CardImages;
import unnamed.IdRes;
import unnamed.ErrorReporter;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {

  // ---- Dialogs & Layouts ----
  public Dialog resultDialog;
  public InterstitialAd interstitialAd;

  public RelativeLayout rootLayout;
  public RelativeLayout gameLayout;

  // Animation & positioning
  public int animationDuration = 550;
  public int cardBaseWidth = 500;

  public List cardPile = new ArrayList();
  public List centerPileCards = new ArrayList();

  public TextView scoreText3;
  public TextView eastPointText;
  public TextView scoreText2;
  public TextView scoreText4;
  public boolean dialogShowing = false;

  // Ad views
  public AdView adContainer;

  public Boolean destroyed;
  public AdSize adSize = AdSize.BANNER;

  /**
   * Dims the screen and shows the winner image over it, then fires two star bursts. After 2400 ms
   * it removes both views and shows the result dialog. If building any of this throws, the dialog
   * is shown at once instead.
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
      winner.setImageResource(CardImages.winner);

      RelativeLayout.LayoutParams winnerParams = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT
      );

      winnerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      winner.setLayoutParams(winnerParams);

      if (rootLayout != null) {
        rootLayout.addView(winner);
      }

      // Bursts start at 300 ms and 1300 ms (300 + i * 1000), both before the 2400 ms cleanup
      // begins.
      for (int i = 0; i < 2; i++) {
        new Handler().postDelayed(new Runnable() {
          public void run() {
            try {
              com.plattysoft.leonids.ParticleSystem emitter = new com.plattysoft.leonids.ParticleSystem(MainActivity.this, 100, CardImages.star, 1000L);
              emitter.m(0.7f, 2.6f);
              emitter.n(0.1f, 0.25f);
              
              emitter.setFadeOut(200, new AccelerateInterpolator());


              if (getOverlayLayout(MainActivity.this) != null) {
                // Each burst emits for 200 ms. Particle failures are swallowed so the winner flow
                // still reaches its cleanup.
                emitter.j(getOverlayLayout(MainActivity.this), 200);
              }
            } catch (Exception e) {
            }
          }
        }, 300 + i * 1000);
      }

      new Handler().postDelayed(new Runnable() {
        public void run() {
          if (getOverlayLayout(MainActivity.this) != null) {
            getOverlayLayout(MainActivity.this).removeView(darkOverlay);
          }
          if (getOverlayLayout(MainActivity.this) != null) {
            getOverlayLayout(MainActivity.this).removeView(winner);
          }
          
          try {
            // The dialog is skipped when the activity is finishing or getAdsDisabled returns true.
            // The selection is cleared either way.
            if (!MainActivity.this.isFinishing() && !getAdsDisabled(MainActivity.this)) {
              resultDialog.show();
            }
          } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
          }
          
          clearSelection(MainActivity.this);

        }
      }, 2400);
    } catch (Exception e) {
      ErrorReporter.getInstance().report(e);
      try {
        if (!MainActivity.this.isFinishing() && !destroyed) {
          resultDialog.show();
        }
      } catch (Exception showError) {
        ErrorReporter.getInstance().report(showError);
      }
    }
  }

  public void setupBannerAd() {
    try {
      // The previous banner is destroyed and detached before a new one is built, so repeated calls
      // never leave two AdViews in the container. A failure here is ignored.
      if (adContainer != null) {
        adContainer.destroy();
        ((ViewGroup) adContainer.getParent()).removeView(adContainer);
      }
    } catch (Exception ignored) {

    }

    final int densityDpi = getResources().getDisplayMetrics().densityDpi;

    adContainer = new AdView(this);

    final RelativeLayout rlBannerContainer = (RelativeLayout) findViewById(IdRes.rlBannerContainer);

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


    // The ad size is in dp, so it is converted to pixels for the container height. For example, 50
    // dp at density 2.0 gives 100 px.
    int bannerHeight = (int) ((float) adSize.getHeight() * density);

    adContainer.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);

    final RelativeLayout.LayoutParams bannerLp = (RelativeLayout.LayoutParams) rlBannerContainer.getLayoutParams();

    // The container is sized before the AdView is added, which reserves the banner space while the
    // request waits.
    bannerLp.height = bannerHeight;
    rlBannerContainer.setLayoutParams(bannerLp);
    rlBannerContainer.invalidate();
    rlBannerContainer.addView(adContainer);

    runOnUiThread(new Runnable() {
      public void run() {
        // The request is sent 4100 ms after setup, through getBannerAd rather than adContainer
        // directly.
        new Handler().postDelayed(new Runnable() {
          public void run() {
            AdRequest adRequest = new AdRequest.Builder().build();
            getBannerAd(MainActivity.this).loadAd(adRequest);
          }
        }, 4100);
      }
    });
  }

  public void showInterstitialAd3() {
    // A cached ad is shown through showInterstitialAd2. Otherwise one is loaded, and on success
    // the game moves on with nextTurn instead of showing it, so the ad stays cached for the next
    // call.
    if (interstitialAd != null) {
      showInterstitialAd2();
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
                  nextTurn(MainActivity.this);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                  Log.d("BTK-InterstitialAd", loadAdError.toString());
                  // Clearing the field makes the next call try a fresh load.
                  interstitialAd = null;
                }
              });
    }
  }

  /**
   * Maps each seat to its label. A seat matching none of the four constants changes nothing.
   */
  public final void updateScoreLabel(final Player player) {
    if (player.getSeat() == Player.SEAT_ONE) {
      eastPointText.setText(player.getBidText());
    } else if (player.getSeat() == Player.SEAT_TWO) {
      scoreText3.setText(player.getBidText());
    } else if (player.getSeat() == Player.SEAT_THREE) {
      scoreText4.setText(player.getBidText());
    } else if (player.getSeat() == Player.MY_SEAT) {
      scoreText2.setText(player.getBidText());
    }
  }

  public class PlaySoundTask extends AsyncTask {
    public Void playSoundEffect(Integer... resIds) {
      // Plays only when the "ses" preference is on, which is the default. Only the first resource
      // id is used, so an empty argument array throws here.
      if (getSharedPreferences("com.belvaro", MODE_PRIVATE).getBoolean("ses", true)) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(resIds[0]);

        try {
          // The shared player is reset before new data is set. Any failure while loading skips the
          // sound silently.
          getSoundPlayer(MainActivity.this).reset();
          getSoundPlayer(MainActivity.this).stop();
          getSoundPlayer(MainActivity.this).setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
          getSoundPlayer(MainActivity.this).prepare();
          getSoundPlayer(MainActivity.this).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
              try {
                if (getSoundPlayer(MainActivity.this) != null) {
                  getSoundPlayer(MainActivity.this).seekTo(0);
                  getSoundPlayer(MainActivity.this).start();
                }
              } catch (Exception e) {
                ErrorReporter.getInstance().report(e);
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
      return playSoundEffect((Integer[]) params);
    }
  }
}
