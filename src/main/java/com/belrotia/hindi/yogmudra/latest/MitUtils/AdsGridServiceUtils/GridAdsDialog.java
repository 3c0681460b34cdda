/*
 * Shows a title-less dialog with a grid and a close button, then creates a GridAdsLoader and
 * registers this dialog as its listener. When the loader calls onAdsLoaded, the grid is filled
 * through AdGridAdapter, and a tap on a cell opens that app's store page through AdLinkOpener.
 * gridView is the only state the two steps share. showDialog sets it, and onAdsLoaded reads it, so
 * a load answered after a later showDialog fills the newest dialog's grid.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.belrotia.hindi.yogmudra.latest.MitUtils.AdLinkOpener;
import com.belrotia.hindi.yogmudra.latest.R;

import java.util.ArrayList;

/**
 * More-apps dialog: shows in a grid the promoted apps that a GridAdsLoader fetches for it.
 */
public class GridAdsDialog implements GridAdsLoader.AdsLoadedListener {

    private Activity activity;
    private GridView gridView;

    public GridAdsDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new dialog and a new loader, which hands its apps to this dialog.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflating with a null root leaves the layout's own root parameters unapplied until
        // setContentView attaches the view.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_gridadsdialog, null);
        gridView = dialogView.findViewById(R.id.grid_adsdialog);
        Button btn_close = dialogView.findViewById(R.id.btn_close_gridadsdialog);
        dialog.setContentView(dialogView);
        dialog.show();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The loader is kept in no field, so the listener registered on the next line is its only
        // link back to this dialog.
        GridAdsLoader adsLoader = new GridAdsLoader(activity);
        adsLoader.setListener(this);
    }

    @Override
    public void onAdsLoaded(final ArrayList<AdItem> adItems) {
        gridView.setAdapter(new AdGridAdapter(activity, R.layout.ads_griditem, adItems));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same list that backs the adapter, so the cell
                // and the package name always match.
                AdLinkOpener.openAppPage(activity, adItems.get(position).getPackageName());
            }
        });
    }
}
