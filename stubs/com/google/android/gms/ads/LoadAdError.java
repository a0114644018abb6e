package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads' LoadAdError; the stand-in ads never fail to load.
public class LoadAdError extends AdError {
}
