package com.wellabex.networknigeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

public class HomeFragmentItem extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View homeFragmentItem = inflater.inflate(R.layout.item_fragment_home, container, false);

        CardView cardViewGlo = homeFragmentItem.findViewById(R.id.cardView1Glo);
        CardView cardViewMtn = homeFragmentItem.findViewById(R.id.cardView1Mtn);
        CardView cardViewAirtel = homeFragmentItem.findViewById(R.id.cardView1Airtel);
        CardView cardViewMobile = homeFragmentItem.findViewById(R.id.cardView19mobile);
        CardView cardViewBankCodes = homeFragmentItem.findViewById(R.id.cardView1BankCode);


        cardViewGlo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getSharedFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new GLOFragment()).addToBackStack(null).commit();
            }
        });
        cardViewMtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getSharedFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new MTNFragment()).addToBackStack(null).commit();
            }
        });

        cardViewMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getSharedFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new NineMobileFragment()).addToBackStack(null).commit();
            }
        });

        cardViewAirtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getSharedFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new AirtelFragment()).addToBackStack(null).commit();
            }
        });

        cardViewBankCodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getSharedFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new BankFragment()).addToBackStack(null).commit();
            }
        });



        return homeFragmentItem;
    }

}
