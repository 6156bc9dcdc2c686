/*
 * Hosts the app's single screen: a toolbar with a navigation drawer, a frame whose fragment is
 * swapped, and a banner ad. During onCreate it publishes the action bar, layout inflater, fragment
 * manager, navigation view and a list of bank names through static fields that fragments and
 * dialogs read, so they must not run before it. Drawer items either replace the content fragment
 * and add it to the back stack, or open a dialog fragment. Back pops everything to the home
 * fragment when there is history, and otherwise exits only on a second press within two seconds.
 */
package com.wellabex.networknigeria;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String homePageTitle = "Nigeria Networks Code";
    public static NavigationView navigationView;
    /**
     * Filled once by setBankNames during onCreate. It holds only the rows read before any failure,
     * possibly none.
     */
    public static String[] BANK_NAMES;
    public static ActionBar actionBar;
    public static LayoutInflater layoutInflater;
    /**
     * Static copy of fragmentManager, so fragments can show dialogs through
     * getSharedFragmentManager.
     */
    private static FragmentManager sharedFragmentManager;
    /**
     * Set by the first back press and cleared by a delayed runnable after 2000 ms.
     */
    boolean doubleBackToExitPressedOnce = false;
    private DrawerLayout drawerLayout;
    private FragmentManager fragmentManager;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize a new instance of the Toolbar view
        Toolbar toolbar = findViewById(R.id.toolbar_custom);
        setSupportActionBar(toolbar);
        ImageButton imageButtonRateApp = findViewById(R.id.imageButtonRateApp);

        // The static fields are assigned before any fragment is attached below, because fragments
        // read actionBar and layoutInflater when they create their views.
        actionBar = getSupportActionBar();
        layoutInflater = getLayoutInflater();
        fragmentManager = getSupportFragmentManager();
        sharedFragmentManager = fragmentManager;
        // The application context is used for the database and the package name.
        context = getApplicationContext();
        setBankNames(context);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar's drawer indicator match the drawer's current open or closed
        // state.
        actionBarDrawerToggle.syncState();

        // Initialize a new instance of NavigationView using defined id
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        imageButtonRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateAppInGooglePlayStore();
            }
        });



        // On recreation the fragment manager restores the previous content fragment itself, so
        // home is added only on a fresh start.
        if (savedInstanceState == null) {
            setUpHomeFragment();
        }

        // Banner advert
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Get a reference to the AdView which is declared in the layout XML file.
        AdView adView = findViewById(R.id.adView);
        // The ad request is built right after initialize is called. The empty listener means
        // nothing waits for initialization to complete.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private void setUpHomeFragment() {
        // Home is not put on the back stack, so it is the bottom screen that back returns to.
        fragmentManager.beginTransaction().replace(R.id.frameLayoutContainer, new HomeFragment()).commit();
        navigationView.setCheckedItem(R.id.nav_home);
        actionBar.setTitle(homePageTitle);
    }

    @Override
    public void onBackPressed() {
        // Close Nav drawer if open
        // If the fragment exists and has some back-stack entry
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Popping inclusively to the first entry's id empties the whole back stack in one
            // step, however many screens were opened, and home is then shown again.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setUpHomeFragment();
        } else if (doubleBackToExitPressedOnce) {
            // A second press inside the 2000 ms window finishes the activity normally.
            super.onBackPressed();
            return;
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The runnable resets the flag after 2000 ms, so a later single press shows the toast
            // again instead of exiting.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
        // Runs after every branch except the exit branch, which returns first.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                setUpHomeFragment();
                break;
            case R.id.nav_network_prefixes:
                // Added to the back stack so that a back press takes the branch in onBackPressed
                // that returns home.
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new NetworkPrefixesFragment()).addToBackStack(null).commit();
                break;
            case R.id.nav_loadairtime:
                // Dialog items open over the current content without touching the back stack. The
                // localized title also serves as the fragment tag.
                openDialogRecharge(getResources().getText(R.string.load_airtime).toString());
                break;
            case R.id.nav_data_balance:
                openDialogDataBalance(getResources().getText(R.string.data_balance).toString());
                break;
            case R.id.nav_bank_balance:
                openDialogBank(getResources().getText(R.string.bank_acct_balance).toString());
                break;
            case R.id.nav_jamb_profile_reg:
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new JambFragment()).addToBackStack(null).commit();
                break;
            case R.id.nav_rate_app:
                rateAppInGooglePlayStore();
                break;
            case R.id.nav_contact_dev:
                contactDeveloper();
                break;
            default:
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    private void openDialogRecharge(String mDialogTitle) {
        RechargeDialogFragement rechargeDialog = new RechargeDialogFragement(mDialogTitle);
        rechargeDialog.show(fragmentManager, mDialogTitle);
    }


    private void openDialogBank(String mDialogTitle) {
        BankDialogFragement bankDialog = new BankDialogFragement(mDialogTitle);
        bankDialog.show(fragmentManager, mDialogTitle);
    }

    private void openDialogDataBalance(String mDialogTitle) {
        DataBalanceDialogFragement dataBalanceDialog = new DataBalanceDialogFragement(mDialogTitle);
        dataBalanceDialog.show(fragmentManager, mDialogTitle);
    }

    /**
     * Reads every row from DBAdapter.getBankNames and keeps column index 1 of each, in cursor
     * order. The finally block closes the adapter whether or not the query throws. Only
     * SQLException is caught, and it is logged.
     */
    private void setBankNames(Context context) {
        DBAdapter myDBAdapter = new DBAdapter(context);
        ArrayList<String> bank_names_list = new ArrayList<>();
        try {
            // Open adapter database
            myDBAdapter.open();
            Cursor AllBanks = myDBAdapter.getBankNames();
            // Loop through the entries in the database
            if (AllBanks.moveToFirst()) {
                do {
                    bank_names_list.add(AllBanks.getString(1));
                } while (AllBanks.moveToNext());
            }
            AllBanks.close();
        } catch (SQLException sqle) {
            Log.e("Database Error ", "Error getting bank names from database " + sqle.getMessage());
        } finally {
            myDBAdapter.close();
        }
        // Example: three rows read give a three-element array. With no rows, or a failure before
        // the first row, the array is empty.
        BANK_NAMES = bank_names_list.toArray(new String[bank_names_list.size()]);


    }

    @Nullable
    @Override
    public ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    /**
     * Returns null until the first onCreate runs. After recreation it holds the newest activity's
     * manager.
     */
    public static FragmentManager getSharedFragmentManager() {
        return sharedFragmentManager;
    }

    private void contactDeveloper() {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@appdeveloper.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "User's Feedback Network Nigeria");
        intent.putExtra(Intent.EXTRA_TEXT, "Leave app feedback or share your ideas here...");
        // resolveActivity checks that some app handles mailto before launching, because
        // startActivity would otherwise throw. The chooser lets the user pick among several apps.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "Send Email with..."));
        } else {
            // Notify the user that the device has no email app
            Snackbar.make(findViewById(android.R.id.content), "This device has no suitable application to perform the requested operation", Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Marked for API 21 because FLAG_ACTIVITY_NEW_DOCUMENT exists from that level on.
     */
    @TargetApi(21)
    private void rateAppInGooglePlayStore() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW,uri);
        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        goToMarketIntent.addFlags(flags);
        try {
            startActivity(goToMarketIntent);
        } catch (ActivityNotFoundException anf) {
            // Falls back to the web listing when no app handles the market: scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
