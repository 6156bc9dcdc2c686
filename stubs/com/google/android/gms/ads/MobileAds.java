// Stand-in for the Mobile Ads SDK (not served by our registries): no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports initialization as complete at once; there is nothing to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The callback runs before initialize returns, whereas the SDK reports completion later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
