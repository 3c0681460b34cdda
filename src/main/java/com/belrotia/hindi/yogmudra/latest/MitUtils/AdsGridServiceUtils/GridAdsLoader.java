/*
 * Fetches grid ads from the ad service as soon as it is constructed, if the device is online, and
 * hands the parsed list to an AdsLoadedListener. The listener is the activity itself when it
 * implements the interface, or whatever setListener assigns before the response is handled. load
 * posts a download-count request on runs after the first, then the fetch, whose response goes
 * through parseAds into adItems and then notifyListener.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belrotia.hindi.yogmudra.latest.MitUtils.ConnectivityReceiver;
import com.belrotia.hindi.yogmudra.latest.MitUtils.LoadMakSekure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridAdsLoader {

    Activity activity;
    private LoadMakSekure loader;
    /**
     * Created once and only appended to by each parsed response; two loads that each return 3
     * entries leave 6 items.
     */
    private ArrayList<AdItem> adItems;
    private int adsStatus = 0;
    private String updateResponse = "";

    /**
     * BackAdsDialog uses the same key in the same file, so whichever runs first sets it.
     */
    private static String INSTALL_FLAG_KEY = "install_pref";
    private String baseUrl = "";
    public AdsLoadedListener listener;

    public GridAdsLoader(Activity activity) {
        this.activity = activity;
        loader = new LoadMakSekure(activity);
        baseUrl = loader.MitAdsService();
        adItems = new ArrayList<>();
        setListener(this.listener);
        // An activity implementing the interface becomes the listener with no setListener call.
        if (activity instanceof AdsLoadedListener) {
            this.listener = (AdsLoadedListener) activity;
        }
        // Volley delivers the response on the main thread later, so when the loader is built
        // there, a listener set right after construction still receives the result.
        if (ConnectivityReceiver.isConnected()) {
            load();
        }
    }

    public void setListener(AdsLoadedListener listener) {
        this.listener = listener;
    }

    public interface AdsLoadedListener {
        /**
         * Receives the loader's own list object, which later loads keep appending to.
         */
        void onAdsLoaded(ArrayList<AdItem> adItems);
    }


    public void load() {
        // The flag is shared with BackAdsDialog, so runs of either class count toward skipping
        // only the very first request.
        if (hasRunBefore()) {
            sendDownloadCount();
        }
        fetchAds();
    }


    // Returns whether the flag was already stored; stores it on the first call.
    private boolean hasRunBefore() {
        SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean hasRunBefore = settings.getBoolean(INSTALL_FLAG_KEY, false);
        if (!hasRunBefore)
            settings.edit().putBoolean(INSTALL_FLAG_KEY, true).apply();
        return hasRunBefore;
    }

    /**
     * Runs after every parse attempt. Nothing is delivered when success is not 1, the list is
     * empty or no listener is set.
     */
    private void notifyListener() {
        // Example: success 1 with three entries calls onAdsLoaded with those three; success 0
        // calls nothing.
        boolean isShow = (adsStatus == 1) && (adItems.size() > 0);
        if (isShow && adItems != null && listener != null) {
            listener.onAdsLoaded(adItems);
        }
    }


    private void fetchAds() {
        try {
            String path = baseUrl + AdsConstants.GET_AD_PATH;
            StringRequest strReq = new StringRequest(
                    Request.Method.POST, path,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseAds(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
                }
            }) {

                @Override
                public String getBodyContentType() {
                    return AdsConstants.CONTENT_TYPE_FORM;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put(AdsConstants.KEY_PACKAGE_NAME, activity.getPackageName());
                    params.put(AdsConstants.KEY_AD_TYPE, AdsConstants.AD_TYPE_GRID);
                    return params;
                }
            };
            // Default tag, so cancelPendingRequests(AppController.TAG) cancels it.
            AppController.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseAds(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A body without a numeric success field throws here, adsStatus keeps its earlier
            // value, and notifyListener still runs.
            adsStatus = jsonObject.getInt("success");
            if (adsStatus == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject eachobj = jsonArray.getJSONObject(i);
                    // A missing field in any entry ends the loop; entries parsed before it stay in
                    // adItems and are delivered.
                    String appname = eachobj.getString("app_name");
                    String packagename = eachobj.getString("package_name");
                    String icon = eachobj.getString("app_icon");

                    AdItem item = new AdItem();
                    item.setAppName(appname);
                    item.setPackageName(packagename);
                    item.setAppIcon(icon);
                    adItems.add(item);
                    // Replaces the static list with this loader's list, whatever BackAdsDialog or
                    // another loader stored there before.
                    AdItem.setAdItems(adItems);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyListener();
    }

    private void sendDownloadCount() {
        try {
            // Body carries only the package name; the reply is kept in updateResponse.
            String path = baseUrl + "updatedownloadcount.php";
            StringRequest strReq = new StringRequest(
                    Request.Method.POST, path,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            updateResponse = response;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {

                @Override
                public String getBodyContentType() {
                    return AdsConstants.CONTENT_TYPE_FORM;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put(AdsConstants.KEY_PACKAGE_NAME, activity.getPackageName());
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
