// Stand-in for the Mobile Ads SDK (not served by our registries): a plain grey banner-sized view
// that loads no advert.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The standard banner is 50dp high.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        // The height is always 50dp here, whatever ad size the layout asks for, whereas the SDK's
        // AdView sizes itself from its AdSize.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
