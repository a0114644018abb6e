package com.belvaro.batak.plus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.Card;
import com.belvaro.batak.plus.DrawableIds;
import unnamed.ErrorReporter;
import unnamed.LayoutIds;
import com.belvaro.batak.plus.SoundIds;
import unnamed.StyleIds;
import com.belvaro.batak.plus.ViewIds;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements OnClickListener {

  /**
   * Request codes matched in onActivityResult.
   */
  private static final int ACTIVITY_PLAYERS = 1;
  private static final int ACTIVITY_THEME = 90123;

  public View kozCountDialogView;
  public ImageView firstImage;
  public ImageView secondImage;
  public Dialog secondaryDialog;
  public ImageView thirdImage;
  public Dialog auxiliaryDialog;
  public ImageView fourthImage;
  public int northTotalPoint;
  public int eastTotalPoint;
  public int westTotalPoint;
  public int pendingCount;
  public FirebaseAnalytics analytics;
  public Boolean destroyed;
  public AdView adContainer;
  public RelativeLayout overlayLayout;
  public RelativeLayout rootLayout;
  public RelativeLayout trickLayout;
  public int defaultCount = 5;
  public List firstList = new ArrayList<>();
  public List secondList = new ArrayList<>();
  public int boardHeight = 0;
  public List thirdList = new ArrayList<>();
  public List fourthList = new ArrayList<>();
  public final int[] seatValues = new int[4];
  /**
   * Captured once and compared against API levels before calling setBackground.
   */
  public int sdkVersion = Build.VERSION.SDK_INT;
  public BatakTable gameState = null;
  public boolean dialogShowing = false;
  public int stepCount = 0;
  /**
   * Nulled in onBackPressed, so later users must check for null.
   */
  public MediaPlayer mediaPlayer = new MediaPlayer();

  /**
   * Builds and shows the full-screen settings dialog. The round is paused while it is visible and
   * resumed on dismiss, whichever button closes it.
   */
  public final void showSettingsDialog() {
    // Create the custom dialog.
    secondaryDialog = new Dialog(this, StyleIds.Transparent3) {
      @Override
      public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in the dialog's own onCreate, once its window exists, so the dialog fills the
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    };

    secondaryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

      public void onDismiss(DialogInterface arg0) {
        setRoundActive(MainActivity.this, true);
      }
    });
    secondaryDialog.setOnShowListener(new DialogInterface.OnShowListener() {

      public void onShow(DialogInterface dialogInterface) {
        setRoundActive(MainActivity.this, false);
      }
    });

    // requestWindowFeature must come before setContentView below, or Android throws.
    secondaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    WindowManager.LayoutParams lp = secondaryDialog.getWindow().getAttributes();
    // dimAmount 0.6 takes effect only with FLAG_DIM_BEHIND, added below.
    lp.dimAmount = 0.6f;
    secondaryDialog.getWindow().setAttributes(lp);
    secondaryDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    // A transparent window background lets the layout's own drawables show through.
    secondaryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    secondaryDialog.setContentView(LayoutIds.dialog_setting);

    final Button closeButton = (Button) secondaryDialog.findViewById(ViewIds.closeButton);
    // Platform click sounds are off because every handler plays button_click_1 itself.
    closeButton.setSoundEffectsEnabled(false);
    final Button ihaleliButton = (Button) secondaryDialog.findViewById(ViewIds.ihaleliButton);
    ihaleliButton.setSoundEffectsEnabled(false);
    final Button kozMacaButton = (Button) secondaryDialog.findViewById(ViewIds.kozMacaButton);
    kozMacaButton.setSoundEffectsEnabled(false);
    final Button gommeliButton = (Button) secondaryDialog.findViewById(ViewIds.gommeliButton);
    gommeliButton.setSoundEffectsEnabled(false);
    final Button esliButton = (Button) secondaryDialog.findViewById(ViewIds.esliButton);
    esliButton.setSoundEffectsEnabled(false);
    final Button oyunHiziButton = (Button) secondaryDialog.findViewById(ViewIds.oyunhiziButton);
    oyunHiziButton.setSoundEffectsEnabled(false);
    final Button sesButton = (Button) secondaryDialog.findViewById(ViewIds.sesButton);
    sesButton.setSoundEffectsEnabled(false);
    final Button elButton = (Button) secondaryDialog.findViewById(ViewIds.elButton);
    elButton.setSoundEffectsEnabled(false);
    final Button paylasButton = (Button) secondaryDialog.findViewById(ViewIds.paylasButton);
    paylasButton.setSoundEffectsEnabled(false);
    final Button oyuncularButton = (Button) secondaryDialog.findViewById(ViewIds.oyuncularButton);
    oyuncularButton.setSoundEffectsEnabled(false);
    final Button kozButton = (Button) secondaryDialog.findViewById(ViewIds.kozButton);
    kozButton.setSoundEffectsEnabled(false);
    final Button themeButton = (Button) secondaryDialog.findViewById(ViewIds.themeButton);
    themeButton.setSoundEffectsEnabled(false);

    final SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);

    // An unset "kozAtma" counts as true. The button image mirrors the stored value.
    boolean kozatiliyor = sharedPreferences.getBoolean("kozAtma", true);
    if (kozatiliyor) {
      // setBackground(Drawable) needs API 16, so older devices take the resource path. The
      // class-level NewApi suppression covers these field-based checks.
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        kozButton.setBackgroundResource(DrawableIds.koz_at);
      }
      else {
        kozButton.setBackground(getResources().getDrawable(DrawableIds.koz_at));
      }
    }
    else {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        kozButton.setBackgroundResource(DrawableIds.koz_atma);
      }
      else {
        kozButton.setBackground(getResources().getDrawable(DrawableIds.koz_atma));
      }
    }

    kozButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        Bundle params = new Bundle();
        params.putString("ilkElden_kozbuton", "ilk elden kozbuton basildi");
        getAnalytics(MainActivity.this).logEvent("ilkElden_kozbuton", params);
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        boolean kozatiliyor = sharedPreferences.getBoolean("kozAtma", true);
        Editor editor = sharedPreferences.edit();
        // This flips the stored flag read fresh on each click. apply() updates the in-memory prefs
        // at once and writes to disk later.
        if (kozatiliyor) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            kozButton.setBackgroundResource(DrawableIds.koz_atma);
          }
          else {
            kozButton.setBackground(getResources().getDrawable(DrawableIds.koz_atma));
          }
          editor.putBoolean("kozAtma", false).apply();
          Toast.makeText(
              MainActivity.this,
              "Koz çıkmadan koz atılamaz. Ayarlardan bu özelliği kapatabilirsiniz",
              Toast.LENGTH_LONG).show();
        }
        else {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            kozButton.setBackgroundResource(DrawableIds.koz_at);
          }
          else {
            kozButton.setBackground(getResources().getDrawable(DrawableIds.koz_at));
          }
          editor.putBoolean("kozAtma", true).apply();
          Toast.makeText(MainActivity.this, "Ilk elden koz çıkabilecek şekilde ayarlandı.", Toast.LENGTH_LONG).show();
        }
      }
    });
    closeButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        secondaryDialog.dismiss();
      }
    });
    ihaleliButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        // Every game-type button stores its "gameType" string and then calls scheduleDelay with
        // 250 ms.
        resetTricks();
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gameType", "IHALELIBATAK");
        editor.apply();
        scheduleDelay(MainActivity.this, 250L);
      }
    });
    gommeliButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        resetTricks();
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gameType", "GOMMELIBATAK");
        editor.apply();
        scheduleDelay(MainActivity.this, 250L);
      }
    });

    // runOnUiThread runs the body at once when already on the UI thread. In that case the dialog
    // shows before the listeners below are attached.
    try {
      runOnUiThread(new Runnable() {
        public void run() {
          // Without a window token, show() would throw BadTokenException, so the dialog is skipped
          // while finishing or detached.
          if (isFinishing() || getWindow().getDecorView().getRootView().getWindowToken() == null) {
            return;
          }

          if (!getAdsDisabled(MainActivity.this)) {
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
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        resetTricks();
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gameType", "KOZMACA");
        editor.apply();
        scheduleDelay(MainActivity.this, 250L);
      }
    });
    esliButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        resetTricks();
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("gameType", "ESLIBATAK");
        editor.apply();
        scheduleDelay(MainActivity.this, 250L);
      }
    });

    // An unset "ses" counts as true.
    boolean sesDurumu = sharedPreferences.getBoolean("ses", true);
    if (sesDurumu) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        sesButton.setBackgroundResource(DrawableIds.ses_acik);
      }
      else {
        sesButton.setBackground(getResources().getDrawable(DrawableIds.ses_acik));
      }
    }
    else {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        sesButton.setBackgroundResource(DrawableIds.ses_kapali);
      }
      else {
        sesButton.setBackground(getResources().getDrawable(DrawableIds.ses_kapali));
      }
    }

    sesButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        boolean sesVar = sharedPreferences.getBoolean("ses", true);
        Editor editor = sharedPreferences.edit();
        Bundle params = new Bundle();
        params.putString("sesAcKapatButon", "sesAcKapatButon basildi");
        getAnalytics(MainActivity.this).logEvent("sesAcKapatButon", params);

        if (sesVar) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            sesButton.setBackgroundResource(DrawableIds.ses_kapali);
          }
          else {
            sesButton.setBackground(getResources().getDrawable(DrawableIds.ses_kapali));
          }
          editor.putBoolean("ses", false).apply();
        }
        else {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            sesButton.setBackgroundResource(DrawableIds.ses_acik);
          }
          else {
            sesButton.setBackground(getResources().getDrawable(DrawableIds.ses_acik));
          }
          editor.putBoolean("ses", true).apply();
        }
      }
    });

    // Speed is 0, 1 or 2 and defaults to 1. Any other stored value leaves the button image
    // unchanged.
    int hiz = sharedPreferences.getInt("hiz", 1);
    if (hiz == 0) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        oyunHiziButton.setBackgroundResource(DrawableIds.oyun_hizi);
      }
      else {
        oyunHiziButton.setBackground(getResources().getDrawable(DrawableIds.oyun_hizi));
      }
    }
    else if (hiz == 1) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        oyunHiziButton.setBackgroundResource(DrawableIds.oyun_hizi2);
      }
      else {
        oyunHiziButton.setBackground(getResources().getDrawable(DrawableIds.oyun_hizi2));
      }
    }
    else if (hiz == 2) {
      if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
        oyunHiziButton.setBackgroundResource(DrawableIds.oyun_hizi3);
      }
      else {
        oyunHiziButton.setBackground(getResources().getDrawable(DrawableIds.oyun_hizi3));
      }
    }

    oyunHiziButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        Bundle params = new Bundle();
        params.putString("oyunHiziButon", "oyunHiziButon basildi");
        getAnalytics(MainActivity.this).logEvent("oyunHiziButon", params);
        SharedPreferences sharedPreferences = getSharedPreferences("com.belvaro", MODE_PRIVATE);
        int hiz = sharedPreferences.getInt("hiz", 1);
        Editor editor = sharedPreferences.edit();
        // This cycles 0→1→2→0. For example, a stored 2 becomes 3 % 3 = 0.
        hiz++;
        hiz %= 3;
        editor.putInt("hiz", hiz);
        editor.apply();
        if (hiz == 0) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            oyunHiziButton.setBackgroundResource(DrawableIds.oyun_hizi);
          }
          else {
            oyunHiziButton.setBackground(getResources().getDrawable(DrawableIds.oyun_hizi));
          }
          Toast.makeText(MainActivity.this, "Yavaş Oyun", Toast.LENGTH_SHORT).show();
          // Each speed step passes one height/width pair: 850/800, 550/500 and 390/320. Slower
          // steps pass larger values.
          setCardBaseHeight(MainActivity.this, 850);
          setCardBaseWidth(MainActivity.this, 800);
        }
        else if (hiz == 1) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            oyunHiziButton.setBackgroundResource(DrawableIds.oyun_hizi2);
          }
          else {
            oyunHiziButton.setBackground(getResources().getDrawable(DrawableIds.oyun_hizi2));
          }
          Toast.makeText(MainActivity.this, "Normal Oyun", Toast.LENGTH_SHORT).show();
          setCardBaseHeight(MainActivity.this, 550);
          setCardBaseWidth(MainActivity.this, 500);
        }
        else if (hiz == 2) {
          if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            oyunHiziButton.setBackgroundResource(DrawableIds.oyun_hizi3);
          }
          else {
            oyunHiziButton.setBackground(getResources().getDrawable(DrawableIds.oyun_hizi3));
          }
          Toast.makeText(MainActivity.this, "Hızlı Oyun", Toast.LENGTH_SHORT).show();
          setCardBaseHeight(MainActivity.this, 390);
          setCardBaseWidth(MainActivity.this, 320);
        }
      }
    });

    // The dialog is dismissed first. resetBidding runs 250 ms later on this thread's looper.
    elButton.setOnClickListener(new OnClickListener() {

      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        secondaryDialog.dismiss();
        Bundle params = new Bundle();
        params.putString("elSayisiButon", "elSayisiButon basildi");
        getAnalytics(MainActivity.this).logEvent("elSayisiButon", params);
        new Handler().postDelayed(new Runnable() {
          public void run() {
            resetBidding(MainActivity.this);
          }
        }, 250);
      }
    });

    paylasButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        Bundle params = new Bundle();
        params.putString("paylasButton", "paylasButton basildi");
        getAnalytics(MainActivity.this).logEvent("paylasButton", params);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "En hızlı batak oyunu Batak Plus: "
            + "https://play.google.com/store/apps/details?id=com.example.batak.plus");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
      }
    });

    // The result returns to onActivityResult under ACTIVITY_PLAYERS, where the seat labels are
    // refreshed.
    oyuncularButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        Bundle params = new Bundle();
        params.putString("oyuncularButton", "oyuncularButton basildi");
        getAnalytics(MainActivity.this).logEvent("oyuncularButton", params);

        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        Intent editorIntent = new Intent(MainActivity.this, PlayerActivity.class);
        startActivityForResult(editorIntent, ACTIVITY_PLAYERS);
        secondaryDialog.dismiss();
      }
    });

    // Same view id as closeButton, so this listener replaces the one set earlier.
    final Button closeButton2 = (Button) secondaryDialog.findViewById(ViewIds.closeButton);
    closeButton2.setSoundEffectsEnabled(false);
    closeButton2.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        secondaryDialog.dismiss();
      }
    });

    themeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // An analytics failure must not stop the theme screen from opening.
        try {
          getAnalytics(MainActivity.this).logEvent("ayarlarTemaButton", null);
        }
        catch (Exception e) {
          // ignored
        }
        new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});
        launchTheme(MainActivity.this);
        if (secondaryDialog != null) {
          secondaryDialog.dismiss();
        }
      }
    });

    try {
      // destroyed is set in onCreate and onDestroy. Any exception from show() is reported rather
      // than crashing the activity.
      if (!isFinishing() && !destroyed) {
        secondaryDialog.show();
      }
    }
    catch (Exception e) {
      ErrorReporter.getInstance().recordException(e);
    }
  }

  /**
   * Labels are refreshed only on RESULT_OK. loadPlayerNames must run first so the names are
   * current. Each label reads "name total", e.g. a seat named "Bot" with 12 points shows "Bot 12".
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == ACTIVITY_PLAYERS) {
      if (resultCode == RESULT_OK) {
        TextView northTextView = (TextView) findViewById(ViewIds.northTextView);
        VerticalTextView eastTextView = (VerticalTextView) findViewById(ViewIds.eastTextView);
        VerticalTextView westTextView = (VerticalTextView) findViewById(ViewIds.westTextView);
        loadPlayerNames();
        westTextView.setText(getGame().westSeat.getName() + " " + westTotalPoint);
        eastTextView.setText(getGame().eastSeat.getName() + " " + eastTotalPoint);
        northTextView.setText(getGame().northSeat.getName() + " " + northTotalPoint);
      }
    }
    else if (requestCode == ACTIVITY_THEME) {
      if (resultCode == RESULT_OK) {
        // A theme change only repaints the background.
        applyThemeBackground(true);
      }
    }
  }

  /**
   * super runs first; the player is then stopped and dropped.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (mediaPlayer != null) {
      mediaPlayer.stop();
    }
    mediaPlayer = null;
  }

  /**
   * Bid buttons route here. Each tag must be "pass" or a decimal string. "pass" is mapped only in
   * gommeli, esli and ihaleli modes; in any other mode it reaches parseInt, which throws
   * NumberFormatException.
   */
  @Override
  public void onClick(View v) {
    new PlaySoundTask().execute(new Integer[] {SoundIds.button_click_1});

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
    // flag and the trick begins.
    getGame().southSeat.setBid(bid);
    updateScoreLabel(getGame().southSeat);
    getGame().queueSouthTurn(pass);
    getGame().beginTrick(this);
    // The bid view is detached and the field cleared only after the trick has begun.
    trickLayout.removeView(kozCountDialogView);
    kozCountDialogView = null;
    // Only in gommeli mode are the cards fanned out right after bidding.
    if (getGame().gameMode == BatakTable.GameMode.GOMMELIBATAK) {
      fanOutCards(0);
    }
  }

  /**
   * requestWindowFeature must precede setContentView. The window stays awake and full-screen for
   * the whole game.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(LayoutIds.activity_main);
    dialogShowing = false;
    gameState = null;

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setWindowLayoutMode();

    analytics = FirebaseAnalytics.getInstance(this);

    // Hardware volume keys adjust the music stream used for game sounds.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    // Cleared before anything can call showSettingsDialog, which reads it.
    destroyed = Boolean.valueOf(false);
    loadGameType();
    initViews();

    final RelativeLayout rlBannerContainer = (RelativeLayout) findViewById(ViewIds.rlBannerContainer);

    // This listener stays registered and fires on every layout pass. The flag set through
    // setInterstitialShown keeps the body from running again while it stays set.
    rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        if (!isInterstitialShown(MainActivity.this)) {
          setInterstitialShown(MainActivity.this, true);
          // Banner and board layout are set up only while boardHeight is still 0.
          if (boardHeight == 0) {
            setupBannerAd();
            updateGameLayout();
          }
          System.out.println("XX:initialLayoutComplete");
          // The round starts 400 ms after the first layout: results are shown and state saved
          // before beginRound.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              System.out.println("XX:postDelayed");
              showResults(MainActivity.this);
              saveState(MainActivity.this);
              beginRound(MainActivity.this);
              if (getGameMode(MainActivity.this) == BatakTable.GameMode.KOZMACA) {
                setTurnIndex(MainActivity.this, Card.J);
              }
            }
          }, 400);
        }
      }
    });

    applyThemeBackground(false);
    logGameSettings();

    // The stored log is cleared before it is reported, so each entry is sent at most once. An
    // empty default means nothing is sent. Any failure here is swallowed so startup continues.
    try {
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
   * The ad view is released before the activity tears down. Errors from it are ignored.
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
   * The ad is paused before super.onPause and resumed before super.onResume. Ad errors never block
   * the lifecycle.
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
}
