package com.google.android.gms.ads.nativead;

/** Stand-in for a Google Mobile Ads native ad's media: a plain colour. */
public class MediaContent {
    final int color = 0xFF3949AB;
}
