/*
 * Static helpers that save and load four integer values in the app's private preferences file, the
 * one named after the package, which the ad classes also use for their install flag. Each value
 * has its own fixed key, so saving one never touches another, and each load returns 0 when nothing
 * has been saved yet.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class RewardPrefs {

    public static int REWARD_LIMIT_A = 3;
    public static int REWARD_LIMIT_B = 5;
    public static int REWARD_LIMIT_C = 3;

    /**
     * Key names within the shared file; renaming one leaves values stored under the old name
     * behind, and they then load as 0.
     */
    private static String rewardKey = "reward";
    private static String rewardGKey = "rewardg";
    private static String mitSplashKey = "mitusplash";
    private static String splashKey = "splash";

    public static void saveReward(Context context, int reward) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadReward right after sees the new value.
        settings.edit().putInt(rewardKey, reward).apply();
    }
    public static int loadReward(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Fresh installs or cleared data read as 0.
        return settings.getInt(rewardKey, 0);
    }

    public static void saveRewardG(Context context, int reward) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(rewardGKey, reward).apply();
    }
    public static int loadRewardG(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(rewardGKey, 0);
    }
    public static void saveMitSplash(Context context, int mitsplash) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(mitSplashKey, mitsplash).apply();
    }
    public static int loadMitSplash(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(mitSplashKey, 0);
    }

    public static void saveSplash(Context context, int splash) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(splashKey, splash).apply();
    }
    public static int loadSplash(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(splashKey, 0);
    }
}
