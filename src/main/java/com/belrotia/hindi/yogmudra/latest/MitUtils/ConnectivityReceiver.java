/*
 * Reports whether a network is connected now, asking the system ConnectivityManager through the
 * application instance.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils.AppController;

public class ConnectivityReceiver {

    /**
     * Whether the device has a connected network now.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, for example after a test clears it, counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
