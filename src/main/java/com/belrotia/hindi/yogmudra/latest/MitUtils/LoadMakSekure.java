/*
 * Loads a native library when the class is initialized and exposes one native method whose string
 * the ad classes use as their request base URL.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    Context context;

    static {
        System.loadLibrary("MakSekure");
    }

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    public native String MitAdsService();
}
