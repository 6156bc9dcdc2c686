/*
 * Shows a full-screen splash layout whose background image is chosen by comparing the screen's
 * width to its height. After a three-second pause on a background thread, it opens IntroActivity
 * and finishes itself, so the splash leaves the back stack.
 */
package com.wellabex.networknigeria;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The status bar is hidden before the layout is set, so the splash covers the whole
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        LinearLayout linearLayout = findViewById(R.id.linearLayoutSplashScreen);

        //Measure the device orientation, then assign an image background based on the orientation.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Only a display that is strictly wider than tall counts as landscape; a square 1080 by
        // 1080 screen takes the portrait image.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels)
        {
            linearLayout.setBackgroundResource(R.drawable.ic_splash_screen_landscape);

        }
        else
            {
            linearLayout.setBackgroundResource(R.drawable.ic_splash_screen_potrait);

        }

        //After the splashscreen is shown for 3 seconds, proceed to the next activity.
        Thread splashScreen = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // The 3000 ms wait runs on this separate thread, so the main thread stays free
                    // to draw the splash meanwhile.
                    sleep(3000);

                    Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
                    startActivity(intent);
                    // Finishing here means Back from the intro does not return to the splash.
                    finish();

                }
                catch (InterruptedException e)
                {
                    // An interrupted wait only prints the trace, and IntroActivity is not started
                    // in that case.
                    e.printStackTrace();
                }
            }
        };
        splashScreen.start();
    }
}
