/*
 * Shows an animated launch screen, waits three seconds, then opens AddMember when MemberPrefs
 * holds a non-empty login status and Registration otherwise. The status is read once in onCreate,
 * before the delay starts. Both connectivity branches choose the destination by login status
 * alone. A pending delayed jump is cancelled in onDestroy, so leaving the screen early does not
 * start another activity.
 */
package com.melratro.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melratro.Helper.RequiredFunction;
import com.melratro.Helper.URL;
import com.melratro.R;

public class Splash extends AppCompatActivity {

    /**
     * Delay in milliseconds before the screen moves on.
     */
    private static int SPLASH_TIME_OUT = 3000;
    RelativeLayout relativeLayout;
    String login_status,user_id;
    SharedPreferences prefs;
    URL url = new URL();
    int backButtonCount;
    RequiredFunction rf = new RequiredFunction();
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        relativeLayout = findViewById(R.id.activity_splash);

        Animation pulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash_animation);
        relativeLayout.setAnimation(pulse);

        // Reads the same file and keys that Registration.showJSON writes; a missing status
        // defaults to "", which means not registered.
        prefs = getSharedPreferences(Registration.GHUGE_SHARED_PREFS, Context.MODE_PRIVATE);
        login_status = prefs.getString(Registration.GHUGE_LOGIN_STATUS,"");
        user_id = prefs.getString(Registration.GHUGE_USER_ID,"");

        load();
    }


    /**
     * Posts one delayed task on the handler, which belongs to the main thread because it is
     * created with the activity; the task starts the next activity and finishes this one.
     */
    public void load(){
        handler.postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer. This will be useful when you
             * want to show case your app logo / company
             */

            @Override
            public void run() {
                // Both branches start the same activity for a given login_status, so connectivity
                // does not change the destination.
                if (rf.isConnected(Splash.this)){
                    if (!login_status.equals("")){
                        Intent i = new Intent(Splash.this, AddMember.class);
                        startActivity(i);

                        // close this activity
                        finish();
                    }else{
                        Intent i = new Intent(Splash.this, Registration.class);
                        startActivity(i);

                        // close this activity
                        finish();
                    }
                }else{
                    if (!login_status.equals("")){
                        Intent i = new Intent(Splash.this, AddMember.class);
                        startActivity(i);

                        // close this activity
                        finish();
                    }else{
                        Intent i = new Intent(Splash.this, Registration.class);
                        startActivity(i);

                        // close this activity
                        finish();
                    }
                }


            }
        }, SPLASH_TIME_OUT);
    }
    /**
     * The first back press only shows a toast; a second press sends the user to the home screen
     * and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if (backButtonCount >= 1) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            try {
                Toast.makeText(Splash.this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            } catch (Exception e){

            }

            // The count is never reset, so any later back press on this screen exits directly.
            backButtonCount++;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed task, so an exit through the back button does not later open
        // AddMember or Registration.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
