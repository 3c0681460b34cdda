/*
 * Plain holder for one advertised app's name, package name and icon URL; each field starts as an
 * empty string, not null. A static list holds the latest set of items published by the ad loaders
 * and is shared across the process.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdItem {
    String appName = "";
    String packageName = "";
    String appIcon = "";

    public static ArrayList<AdItem> adItems = new ArrayList<>();

    public static ArrayList<AdItem> getAdItems() {
        return adItems;
    }

    public static void setAdItems(ArrayList<AdItem> adItems) {
        AdItem.adItems = adItems;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
