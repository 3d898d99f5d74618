package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads request (play-services-ads is not served; ad services are not rebuilt). */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
