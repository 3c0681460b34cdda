package com.belrotia.hindi.yogmudra.latest.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.belrotia.hindi.yogmudra.latest.R;

/**
 * Opens store pages: the store app where one handles market:// links, else the store's web page.
 */
public class AdLinkOpener {

    public static void openAppPage(Activity activity, String packageName) {
        view(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * The publisher's page, named by the string publisher_name.
     */
    public static void openMoreApps(Activity activity) {
        String publisher = Uri.encode(activity.getString(R.string.publisher_name));
        view(activity, "market://search?q=pub:" + publisher,
                "https://play.google.com/store/apps/developer?id=" + publisher);
    }

    private static void view(Activity activity, String storeUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
