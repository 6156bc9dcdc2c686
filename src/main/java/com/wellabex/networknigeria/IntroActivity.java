package com.wellabex.networknigeria;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {

    ViewPager viewPager;
    Button btnNext, btnStart;
    int position = 0;
    TabLayout tabLayout;
    Animation btnAnimation;

    private DBAdapter dbAdapter;
    private NetworkItem networkItem;
    private String TAG = "Database";



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isOpen = restorePreference();

        if (isOpen){

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }

        dbAdapter = new DBAdapter(getApplicationContext());
        networkItem = new NetworkItem();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);


        setContentView(R.layout.activity_intro);

        final List<ViewPagerItem> viewPagerItems = new ArrayList<>();

        viewPagerItems.add(new ViewPagerItem("Code Retrieval",
                "Get major Nigeria network data/voice codes without stress, utilize the time it takes to" +
                        " recall these codes for something else", R.drawable.ic_intro_image_app));

        viewPagerItems.add(new ViewPagerItem("Bank Codes",
                "Start your offline bank related transactions with this app, all Nigeria bank ussd codes available at your finger tip",
                R.drawable.ic_intro_image_banks));

        viewPagerItems.add(new ViewPagerItem("Custom Codes",
                "Add and save other codes of your choice that may not be available on this app for easy recovery",
                R.drawable.ic_add_custom_code));

        viewPagerItems.add(new ViewPagerItem("Jamb Profile",
                "Complete the first step of your Jamb registration to get your profile code",
                R.drawable.ic_vector_jamb));


         viewPager= findViewById(R.id.viewPagerIntroPage);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, viewPagerItems);
        viewPager.setAdapter(viewPagerAdapter);

         tabLayout = findViewById(R.id.tabLayoutIntroPage);
          btnNext = findViewById(R.id.btnNext);
          btnStart = findViewById(R.id.btnStart);

          btnAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.button_animation);

        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == viewPagerItems.size() -1){
                    loadLastIntroPageScreen();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                position = viewPager.getCurrentItem();
                if (position < viewPagerItems.size()){
                    position++;
                    viewPager.setCurrentItem(position);
                }
                if (position == viewPagerItems.size() -1){
                    loadLastIntroPageScreen();
                }
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                savePrefsData();
                finish();
            }
        });

    }

    private boolean restorePreference(){
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("myPrefs", MODE_PRIVATE);

        return sharedPreferences.getBoolean("hasIntroActivityBeenOpened", false);
    }

    private void savePrefsData(){
        setUpDataBase();

        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("myPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasIntroActivityBeenOpened", true);
        editor.apply();
    }

    private void loadLastIntroPageScreen(){
        btnNext.setVisibility(View.INVISIBLE);
        tabLayout.setVisibility(View.INVISIBLE);
        btnStart.setAnimation(btnAnimation);
        btnStart.setVisibility(View.VISIBLE);
    }

    private void setUpDataBase(){
        insertNetworkPrefixesToDb();
        insertBankNamesToDb();
    }

    private void insertBankNamesToDb(){
        ArrayList<String> arrayListBankNames = networkItem.getBankNames();
        long id = 0;

        try {
            dbAdapter.open();
            for (String bankName : arrayListBankNames) {
                id = dbAdapter.insertBankName(bankName);
            }

            if (id > 0){
                Log.i(TAG, "bank names successfully inserted to database");
            }

        }catch (SQLException e){
            Log.e(TAG, "Error inserting bank names to database");
        }finally {
            dbAdapter.close();
        }
    }

    private void insertNetworkPrefixesToDb(){
        ArrayList<String> arrayListNetworkPrefixes = networkItem.getNetworkPrefixes();
        long id = 0;

        try{
            dbAdapter.open();

            for (String networkPrefix : arrayListNetworkPrefixes){
                id = dbAdapter.insertNetworkPrefix(networkPrefix);
            }
            if (id > 0){
                Log.i(TAG, "Network Prefixes successfully inserted to database");
            }

        }catch (SQLException e){
            Log.e(TAG, "Error inserting Network Prefixes to database");
        }finally {
            dbAdapter.close();
        }
    }
}
