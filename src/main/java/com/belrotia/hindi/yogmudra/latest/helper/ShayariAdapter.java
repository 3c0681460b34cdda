package com.belrotia.hindi.yogmudra.latest.helper;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belrotia.hindi.yogmudra.latest.R;

import java.util.ArrayList;

/**
 * The list adapter of CategoryActivity: each row shows a name. The ids stay with the caller,
 * which opens a row by its position.
 */
public class ShayariAdapter extends ArrayAdapter<String> {

    public ShayariAdapter(Context context, ArrayList<String> ids, ArrayList<String> names) {
        super(context, R.layout.item_shayari, names);
    }
}
