/*
 * Binds a list of AdItem objects to rows of a given layout, each row showing the item's
 * network-loaded icon and its name. Rows are recycled through a ViewHolder kept in the row's tag.
 * Icons are fetched through the ImageLoader held by AppController, so that application object must
 * already exist when rows are bound.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.belrotia.hindi.yogmudra.latest.R;

import java.util.ArrayList;

public class AdGridAdapter extends ArrayAdapter<AdItem> {

    Context context;
    private int layoutResource;
    ArrayList<AdItem> items = new ArrayList<>();

    public AdGridAdapter(Context context, int layoutResource, ArrayList<AdItem> items) {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            // The cast requires the constructor's context to be an Activity; any other Context
            // throws ClassCastException when the first row is inflated.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResource, parent, false);

            holder = new ViewHolder();
            holder.icon = row.findViewById(R.id.appicon);
            holder.name = row.findViewById(R.id.txt_grid_appname);
            row.setTag(holder);

        } else {
            // A recycled row already holds its ViewHolder, so the findViewById lookups run once
            // per inflated row rather than once per bind.
            holder = (ViewHolder) row.getTag();
        }

        AdItem item = items.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        // The URL is set on every bind, recycled rows included, so a reused row switches to this
        // position's icon instead of keeping the one it showed before.
        holder.icon.setImageUrl(item.getAppIcon(), imageLoader);
        holder.name.setText(item.getAppName());
        return row;

    }

    private class ViewHolder {
        NetworkImageView icon;
        TextView name;
    }
}
