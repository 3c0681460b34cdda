/*
 * Home screen: one button opens the list screen, another opens a dialog of other apps when a
 * network connection is present, and a grid shows app promotions delivered through onAdsLoaded.
 * Tapping a grid cell opens the app page for that item's package. The back key shows an exit
 * dialog instead of closing the screen directly.
 */
package com.belrotia.hindi.yogmudra.latest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.belrotia.hindi.yogmudra.latest.MitUtils.AdLinkOpener;
import com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils.AdGridAdapter;
import com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils.AdItem;
import com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils.BackAdsDialog;
import com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils.GridAdsDialog;
import com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils.GridAdsLoader;
import com.belrotia.hindi.yogmudra.latest.MitUtils.ConnectivityReceiver;
import com.belrotia.hindi.yogmudra.latest.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,GridAdsLoader.AdsLoadedListener {
    Button shayariButton;

    Button moreAppsButton;

    GridView adsGrid;

    Activity activity;

    GridAdsLoader adsLoader;
    BackAdsDialog exitAdManager;
    GridAdsDialog moreAppsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        // Assigned before the three helpers are built, since each of them receives this activity
        // reference.
        activity = this;
        adsLoader = new GridAdsLoader(activity);
        exitAdManager = new BackAdsDialog(activity);
        moreAppsManager = new GridAdsDialog(activity);

    }
    private void initViews() {
        adsGrid = findViewById(R.id.ads_gridview);


        shayariButton = findViewById(R.id.btn_shayari);
        shayariButton.setOnClickListener(this);
        moreAppsButton = findViewById(R.id.btn_moreapp);
        moreAppsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shayari:
                Intent intent = new Intent(this, CategoryActivity.class);
                // Item type 2 is what makes CategoryActivity set its "yog mudra" heading.
                intent.putExtra("item",2);
                startActivity(intent);
                break;
            case R.id.btn_moreapp:
                // The dialog is shown only while connected; otherwise a short toast is shown and
                // nothing opens.
                if (ConnectivityReceiver.isConnected()) {

                    if (moreAppsManager != null) {
                        moreAppsManager.showDialog();
                    }
                } else{
                    Toast.makeText(activity,"No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onAdsLoaded(final ArrayList<AdItem> adItems) {

        // A null list leaves the grid as it was; a non-null list makes it visible and replaces its
        // adapter.
        if (adItems != null) {
            adsGrid.setVisibility(View.VISIBLE);

            AdGridAdapter adapter = new AdGridAdapter(activity, R.layout.ads_griditem, adItems);
            adsGrid.setAdapter(adapter);

            adsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter was built from this same adItems list, so the tapped position
                    // picks the matching item's package name.
                    String packageName = adItems.get(position).getPackageName();
                    AdLinkOpener.openAppPage(MainActivity.this.activity, packageName);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity here; with no
        // exit dialog object the key does nothing.
        if (exitAdManager != null) {
            exitAdManager.show();
        }
    }



}
