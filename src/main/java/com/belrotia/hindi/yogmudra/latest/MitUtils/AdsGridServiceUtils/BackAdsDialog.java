/*
 * Shows a non-cancelable exit dialog and, when the device is online, fills a list inside it with
 * ads from the ad service. show builds the dialog and calls loadAds, which posts a download-count
 * request on runs after the first and then posts the fetch for back-dialog ads. The fetch response
 * goes through parseAds to showAds, which attaches an AdGridAdapter and hands a tapped item's
 * package name to AdLinkOpener. The three buttons dismiss the dialog, finish the activity, or call
 * AdLinkOpener.openMoreApps.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belrotia.hindi.yogmudra.latest.MitUtils.AdLinkOpener;
import com.belrotia.hindi.yogmudra.latest.MitUtils.ConnectivityReceiver;
import com.belrotia.hindi.yogmudra.latest.MitUtils.LoadMakSekure;
import com.belrotia.hindi.yogmudra.latest.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackAdsDialog {

    private Activity activity;
    private LoadMakSekure loader;
    private ListView listView;
    private ArrayList<AdItem> adItems;
    /**
     * The response's success value; 0 until a response parses, and showAds shows the list only
     * when it is 1.
     */
    private int adsStatus = 0;
    private String updateResponse = "";
    private String extraUrl = "";

    /**
     * Boolean in the package-named preferences file; hasRunBefore sets it true on its first call.
     */
    private static String INSTALL_FLAG_KEY = "install_pref";
    private String baseUrl = "";

    public BackAdsDialog(Activity activity) {
        this.activity = activity;
        loader = new LoadMakSekure(activity);
        // Endpoint file names are appended to this value with no separator, so it must already end
        // with one.
        baseUrl = loader.MitAdsService();
    }


    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_onbackdialog, null);
        Button btn_no = dialogView.findViewById(R.id.btn_no_backadsdialog);
        Button btn_yes = dialogView.findViewById(R.id.btn_yes_backadsdialog);
        Button btn_more = dialogView.findViewById(R.id.btn_more_backadsdialog);
        listView = dialogView.findViewById(R.id.list_adsview_backdialog);
        dialog.setContentView(dialogView);
        // With both disabled, back presses and outside taps do nothing, so only the three buttons
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        assert window != null;
        // Starts from the live window attributes so that only width and height change: full width,
        // height fitted to content.
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

        // A response still pending from an earlier show() lands in this list view, because
        // parseAds reads the fields when it runs.
        adItems = new ArrayList<>();
        // Offline, no request is sent and the list view keeps the visibility the layout gives it.
        if (ConnectivityReceiver.isConnected()) {
            loadAds();
        }

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AdLinkOpener.openMoreApps(activity);
            }
        });
    }


    private void loadAds() {
        // The first call ever only stores the flag and returns false, so the count request goes
        // out from the second run on.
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


    private void fetchAds() {
        try {
            String path = baseUrl + AdsConstants.GET_AD_PATH;
            // Volley delivers the listener callbacks on the main thread, which lets parseAds go on
            // to touch the list view.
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
                    // Back-dialog code; GridAdsLoader posts the same form to the same endpoint
                    // with the grid code.
                    params.put(AdsConstants.KEY_AD_TYPE, AdsConstants.AD_TYPE_BACK);
                    return params;
                }
            };
            // Uses the default tag, so cancelPendingRequests(AppController.TAG) also cancels this
            // request.
            AppController.getInstance().addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills a new adItems. A missing field stops parsing but keeps earlier items, and showAds still
     * runs.
     */
    private void parseAds(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A non-JSON body or a missing or non-numeric success field throws before this
            // assignment, leaving adsStatus at its earlier value.
            adsStatus = jsonObject.getInt("success");
            if (adsStatus == 1) {
                // A new list on each successful response, so the adapter built in showAds gets its
                // own list.
                adItems = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Example: data holding two complete entries leaves adItems with two items, and
                // showAds builds the adapter over both.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject eachobj = jsonArray.getJSONObject(i);
                    String appname = eachobj.getString("app_name");
                    String packagename = eachobj.getString("package_name");
                    String icon = eachobj.getString("app_icon");
                    AdItem item = new AdItem();
                    item.setAppName(appname);
                    item.setPackageName(packagename);
                    item.setAppIcon(icon);
                    adItems.add(item);
                    // Passes this same list object, so items added later in the loop also appear
                    // in the static field.
                    AdItem.setAdItems(adItems);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showAds();
    }

    private void showAds() {
        // Example: success 1 with an empty data array makes isShow false, so the list view is left
        // untouched.
        boolean isShow = (adsStatus == 1) && (adItems.size() > 0);
        if (isShow && listView != null) {
            listView.setVisibility(View.VISIBLE);
            AdGridAdapter adapter = new AdGridAdapter(activity, R.layout.ads_listitem_backdialog, adItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Row index i maps straight into adItems, the list the adapter was built over.
                    String packageName = adItems.get(i).getPackageName();
                    AdLinkOpener.openAppPage(activity, packageName);
                }
            });
        }
    }

    private void sendDownloadCount() {
        try {
            // Same base URL with a different endpoint; the body carries only the package name, and
            // the reply is kept in updateResponse.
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
