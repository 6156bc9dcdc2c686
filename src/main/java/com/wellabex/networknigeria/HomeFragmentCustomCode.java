package com.wellabex.networknigeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

public class HomeFragmentCustomCode extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View homeFragmentCustomCode = inflater.inflate(R.layout.fragment_custom_code, container, false);
        CardView addCustomCode = homeFragmentCustomCode.findViewById(R.id.cardViewAddCustomCode);
        CardView cardViewCustomCode = homeFragmentCustomCode.findViewById(R.id.cardViewViewCustomCode);

        addCustomCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddCustomCodeDialog dialog = new AddCustomCodeDialog();
                dialog.show(MainActivity.getSharedFragmentManager(), "Add custom code dialog");
            }
        });

        cardViewCustomCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.getSharedFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new ViewCustomCodeFragment()).addToBackStack(null).commit();

            }
        });
        return homeFragmentCustomCode;
    }
}
