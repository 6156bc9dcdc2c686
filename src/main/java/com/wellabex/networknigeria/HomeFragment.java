package com.wellabex.networknigeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View homeFragment = inflater.inflate(R.layout.fragment_home, container, false);

        TabLayout tabLayoutHomeFragment = homeFragment.findViewById(R.id.tabLayoutHomeFragment);
        ViewPager viewPagerHomeFragment = homeFragment.findViewById(R.id.viewPagerHomeFragment);
        Animation btnAnimation = AnimationUtils.loadAnimation(homeFragment.getContext(), R.anim.button_animation);


        tabLayoutHomeFragment.setupWithViewPager(viewPagerHomeFragment);
        setUpHomeFragmentAdapter(viewPagerHomeFragment);

        homeFragment.setAnimation(btnAnimation);

        return homeFragment;
    }

    private void setUpHomeFragmentAdapter(ViewPager viewPagerHomeFragment){
        HomePageFragmentAdapter homePageFragmentAdapter = new HomePageFragmentAdapter(getChildFragmentManager());

        homePageFragmentAdapter.addFragmentPage(new HomeFragmentItem(), getResources().getString(R.string.network_codes));
        homePageFragmentAdapter.addFragmentPage(new HomeFragmentCustomCode(), getResources().getString(R.string.custom_code));
        viewPagerHomeFragment.setAdapter(homePageFragmentAdapter);
    }

    public class HomePageFragmentAdapter extends FragmentPagerAdapter{

        private List<Fragment> fragmentPage = new ArrayList<>();
        private List<String> fragmentTitle = new ArrayList<>();

        HomePageFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentPage.get(position);
        }

        void addFragmentPage(Fragment fragment, String title){
            fragmentPage.add(fragment);
            fragmentTitle.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitle.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
