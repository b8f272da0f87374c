// Stand-in for the ad network's SDK (not served here): an anchored banner is 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores both arguments and is always 50 dp high, unlike the SDK's adaptive size.
        return new AdSize(50);
    }
}
