/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served here): only what the
 * app calls. No ad service stands behind it, so no ad is ever served.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
