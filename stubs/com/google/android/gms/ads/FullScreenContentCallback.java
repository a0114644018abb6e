package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads' FullScreenContentCallback, told what a shown interstitial does.
public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
