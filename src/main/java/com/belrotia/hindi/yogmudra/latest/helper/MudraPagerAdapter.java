/*
 * Feeds a ViewPager one page per entry of problems. Each page is inflated from item_mudra_page and
 * shows the entry at the same index of the three lists, parsed as HTML.
 */
package com.belrotia.hindi.yogmudra.latest.helper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotia.hindi.yogmudra.latest.R;

import java.util.ArrayList;

/**
 * One page per entry of problems, showing that entry's problem, benefits and detail rendered from
 * HTML.
 */
public class MudraPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> problems, benefits, details;

    public MudraPagerAdapter(Context context, ArrayList<String> problems, ArrayList<String> benefits,
                             ArrayList<String> details, int categoryId) {
        this.context = context;
        this.problems = problems;
        this.benefits = benefits;
        this.details = details;
    }

    @Override
    public int getCount() {
        // The count comes from problems alone, so benefits and details need at least as many
        // entries as problems.
        return problems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_mudra_page, container, false);
        ((TextView) page.findViewById(R.id.txt_problem)).setText(Html.fromHtml(problems.get(position)));
        ((TextView) page.findViewById(R.id.txt_benefits)).setText(Html.fromHtml(benefits.get(position)));
        ((TextView) page.findViewById(R.id.txt_detail)).setText(Html.fromHtml(details.get(position)));
        container.addView(page);
        // The page view itself serves as the key object, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
