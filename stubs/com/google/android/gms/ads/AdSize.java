package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for Google Mobile Ads' AdSize: a banner size; only its height (in dp) is read.
public final class AdSize {

    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    // The anchored adaptive banner for the given width in dp: 50 dp high, 90 dp from 728 dp wide.
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width >= 728 ? 90 : 50);
    }

    public int getHeight() {
        return height;
    }
}
