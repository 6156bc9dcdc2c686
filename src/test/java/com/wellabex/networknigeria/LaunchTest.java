/*
 * Tests the launch chain. The splash screen waits, starts the intro and finishes. The intro's next
 * button moves through its pages until start appears; start fills the database, opens the main
 * screen and finishes the intro. After that, a new intro goes straight to the main screen.
 */
package com.wellabex.networknigeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensIntroAfterItsWait() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        // The splash delay runs on real time, so the test polls every 100 ms up to 50 times, about
        // five seconds, rather than idling the looper.
        for (int tries = 0; next == null && tries < 50; tries++) {
            Thread.sleep(100);
            next = App.nextStartedActivity();
        }
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introPagesThenStartFillsDatabaseAndOpensMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View next = intro.findViewById(R.id.btnNext);
        View start = intro.findViewById(R.id.btnStart);
        // Start stays hidden until the last page.
        assertEquals(View.INVISIBLE, start.getVisibility());
        // Three taps reach pages 1, 2 and 3, and on page 3 start replaces next.
        for (int page = 1; page <= 3; page++) {
            next.performClick();
            App.idle();
            assertEquals(page, ((ViewPager) intro.findViewById(R.id.viewPagerIntroPage)).getCurrentItem());
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());

        start.performClick();
        assertEquals(MainActivity.class.getName(), App.nextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        try (Cursor prefixes = db.getNetworkPrefixes(); Cursor banks = db.getBankNames()) {
            // The intro stores 37 network prefixes and 17 banks.
            assertEquals(37, prefixes.getCount());
            assertEquals(17, banks.getCount());
        } finally {
            db.close();
        }

        // A later launch skips the intro.
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), App.nextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
