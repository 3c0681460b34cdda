/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: only what the app calls. The stand-in
 * ads never call it, since no ad is ever served.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
