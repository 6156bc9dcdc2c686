/*
 * Tests the main screen. The home tabs and banner are checked. Back from a drawer screen returns
 * home, and back on home needs two presses before the activity finishes. The prefix screen must
 * name a network for every stored prefix. Rate app opens the store listing, and contact developer
 * shows a snackbar unless a mailto handler is installed.
 */
package com.wellabex.networknigeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void homeShowsTabsAndBannerAndBackReturnsHomeThenExits() {
        MainActivity main = App.startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayoutHomeFragment);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Network codes", tabs.getTabAt(0).getText().toString());
        assertEquals("Custom code", tabs.getTabAt(1).getText().toString());
        // Only the banner view's presence is checked, not any ad loading.
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);

        App.openDrawerItem(R.id.nav_jamb_profile_reg);
        assertTrue(App.screen(main) instanceof JambFragment);
        // Back from a drawer screen goes to home rather than leaving the app.
        main.onBackPressed();
        App.idle();
        assertTrue(App.screen(main) instanceof HomeFragment);

        // The first back on home leaves the activity open, and the second one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void networkPrefixesNameTheNetworkOfEveryStoredPrefix() {
        MainActivity main = App.startMain();
        App.openDrawerItem(R.id.nav_network_prefixes);
        Spinner prefixes = main.findViewById(R.id.spinnerConfirmNetwork);
        TextView network = main.findViewById(R.id.textViewNetworkName);
        // This text shows until a prefix is picked.
        assertEquals("No selection made", network.getText().toString());

        App.select(prefixes, "0803");
        assertEquals("MTN", network.getText().toString());
        App.select(prefixes, "0702");
        assertEquals("Smile", network.getText().toString());
        // The loop starts at 1, skipping the first entry; every other prefix must map to a network
        // name.
        for (int position = 1; position < prefixes.getCount(); position++) {
            prefixes.setSelection(position);
            App.idle();
            assertFalse(prefixes.getSelectedItem().toString(),
                    network.getText().toString().equals("No selection made"));
        }
    }

    @Test
    public void rateAppOpensTheStoreListing() {
        App.startMain();
        App.openDrawerItem(R.id.nav_rate_app);
        Intent market = App.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI carries the app's own package id.
        assertEquals("market://details?id=com.wellabex.networknigeria", market.getDataString());
    }

    @Test
    public void contactDeveloperNeedsAMailApp() {
        MainActivity main = App.startMain();
        App.openDrawerItem(R.id.nav_contact_dev);
        // With no app for mailto, nothing starts and a snackbar explains why.
        assertNull(App.nextStartedActivity());
        assertTrue(App.snackbarText(main).startsWith("This device has no suitable application"));

        ComponentName mailApp = new ComponentName("example.mail", "example.mail.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        App.openDrawerItem(R.id.nav_contact_dev);
        Intent chooser = App.nextStartedActivity();
        // The mail intent is wrapped in a chooser, and the inner intent is a bare mailto:.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
    }
}
