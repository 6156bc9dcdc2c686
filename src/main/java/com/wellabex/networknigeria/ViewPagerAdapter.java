/*
 * Supplies ViewPager pages from a list of ViewPagerItem. For each position, instantiateItem
 * inflates the intro page layout, fills its title, description and image from the matching item,
 * and adds the view to the container. It returns that view as the page key, which destroyItem
 * removes and isViewFromObject compares by identity. getCount follows the list size.
 */
package com.wellabex.networknigeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Using a View Pager for the IntroActivity.
 */

public class ViewPagerAdapter extends PagerAdapter
{
    //Context of the application and the list of items in the view pager.
    private Context context;
    /**
     * Indexed by page position.
     */
    private List<ViewPagerItem> viewPagerItems;

    //Constructor.
    ViewPagerAdapter(Context context, List<ViewPagerItem> viewPagerItems)
    {
        this.viewPagerItems = viewPagerItems;
        this.context = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        LayoutInflater layoutInflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent; container.addView below attaches it.
        View view = layoutInflater.inflate(R.layout.screen_intro_view_pager, null);

        TextView txtViewTitle = view.findViewById(R.id.txtViewTitleIP);
        TextView txtViewDescription = view.findViewById(R.id.txtViewDescriptionIP);
        ImageView imgViewImage = view.findViewById(R.id.imageViewIP);

        txtViewTitle.setText(viewPagerItems.get(position).getViewPagerTextTitle());
        txtViewDescription.setText(viewPagerItems.get(position).getViewPagerTextDescription());
        imgViewImage.setImageResource(viewPagerItems.get(position).getViewPagerImage());

        container.addView(view);
        // The intro animation is set on the whole container each time a page is created.
        container.setAnimation
                (AnimationUtils.loadAnimation(view.getContext(), R.anim.intro_animation));

        return view;
    }

    @Override
    public int getCount()
    {
        return viewPagerItems.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
