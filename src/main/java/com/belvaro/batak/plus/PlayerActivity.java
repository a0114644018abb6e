/*
 * Lets the user edit the names of three players (west, north, east) and stores them in the
 * "com.belvaro" shared preferences. The fields are prefilled from saved values, with built-in
 * names when nothing is stored yet. Tapping the image validates all three names: none may be empty
 * and each must be at most 10 characters. On success it saves the names, hides the soft keyboard
 * and, 200 ms later, returns `RESULT_OK` to the caller and finishes. On failure it shows a Turkish
 * toast and stays open so the user can correct the names.
 */
package com.belvaro.batak.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;


public class PlayerActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before `setContentView`, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.oyuncular);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        final EditText westEdit = (EditText)findViewById(R.id.editText1);
        final EditText northEdit = (EditText)findViewById(R.id.editText2);
        final EditText eastEdit = (EditText)findViewById(R.id.editText3);

        // Same preference file that `SplashActivity` uses, so the "west", "north" and "east" keys
        // share one namespace with its config keys.
        final SharedPreferences prefs = getSharedPreferences(
                "com.belvaro", Context.MODE_PRIVATE);

        // The second argument is used only when the key has never been saved.
        String west = prefs.getString("west", "Zafer");
        String north = prefs.getString("north", "Ceren");
        String east = prefs.getString("east", "Teoman");

        westEdit.setText(west);
        eastEdit.setText(east);
        northEdit.setText(north);

        westEdit.setFocusable(true);
        westEdit.setFocusableInTouchMode(true);
        // Puts the cursor in the west field first.
        westEdit.requestFocus();

        ImageView image = (ImageView)findViewById(R.id.imageView1);
        // Disables the click sound for the image used as the confirm button.
        image.setSoundEffectsEnabled(false);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptiness is checked before length, so a mix of an empty name and an over-long
                // name shows the empty-name message.
                if(!westEdit.getText().toString().equals("") && !eastEdit.getText().toString().equals("") && !northEdit.getText().toString().equals("")){
                    // `< 11` allows up to 10 characters. For example, "Ayşegülnaz" (10) passes,
                    // while an 11-character name shows the length toast and nothing is saved.
                    if(westEdit.getText().toString().length() < 11 && eastEdit.getText().toString().length() < 11 && northEdit.getText().toString().length() < 11){
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        prefsEditor.putString("west", westEdit.getText().toString());
                        prefsEditor.putString("north", northEdit.getText().toString());
                        prefsEditor.putString("east", eastEdit.getText().toString());
                        // `apply` updates the in-memory preferences at once and writes to disk in
                        // the background, so a reader right after `finish` sees the new names.
                        prefsEditor.apply();
                        // hide virtual keyboard
                        InputMethodManager inputMgr = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Uses the clicked view's window token, which belongs to this activity's
                        // window, so the keyboard opened for the edit fields is closed.
                        inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // The result `Intent` carries no extras; the names reach other screens
                        // only through the preferences saved above.
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run(){
                                Intent mIntent = new Intent();
                                setResult(RESULT_OK, mIntent);
                                finish();
                            }
                        }, 200);
                    } else{
                        Toast.makeText(PlayerActivity.this, "Oyuncu ismi 10 haneden fazla olamaz!" , Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(PlayerActivity.this, "Oyuncu ismi boş olamaz!" , Toast.LENGTH_LONG).show();
                }
            }

        });
    }
}
