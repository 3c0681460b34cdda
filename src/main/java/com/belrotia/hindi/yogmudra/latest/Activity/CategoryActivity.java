/*
 * Lists the rows of the yogmudras table by name and opens the detail screen for the tapped row.
 * onCreate reads the "item" extra, starts the ads, binds the views and the database helper, and
 * wires the click handlers. onResume then refills the ids and names lists from the table and gives
 * them to a new list adapter, so the list is rebuilt each time the screen comes back to the
 * foreground. A tap passes the row number, the item type and the row's name on to
 * DetailViewActivity as extras.
 */
package com.belrotia.hindi.yogmudra.latest.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotia.hindi.yogmudra.latest.R;
import com.belrotia.hindi.yogmudra.latest.helper.HealthTipsDbHelper;
import com.belrotia.hindi.yogmudra.latest.helper.ShayariAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {
    HealthTipsDbHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    private AdView adView;
    InterstitialAd interstitialAd;

    TextView titleView;
    Button backButton;
    ListView listView;

    /**
     * Parallel lists filled in cursor order, so index i of each list holds the same table row and
     * matches list position i.
     */
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();

    int currentId = 1;
    String selectedTitle;

    int itemType;
    ShayariAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Defaults to 0 when the extra is absent; MainActivity sends 2, which sets the heading
        // text below.
        itemType = getIntent().getIntExtra("item",0);
        initAds();
        initViews();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(CategoryActivity.this, DetailViewActivity.class);
                Intent intent1=new Intent(CategoryActivity.this, ShayariAdapter.class);
                intent1.putExtra("an",1);
                // The detail screen looks the row up by id, so this relies on the row at list
                // position p having id p+1; for example, tapping the third item (position 2)
                // requests id 3.
                intent.putExtra("cat_id",position+1);
                intent.putExtra("itemtype",itemType);
                intent.putExtra("title",names.get(position));
                selectedTitle = names.get(position);
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only item type 2 changes the heading; any other value keeps the layout's own text.
        if (itemType==2) {
            titleView.setText("yog mudra");
        }

    }
    private void initViews() {
        titleView = findViewById(R.id.txt_category);
        backButton = findViewById(R.id.btn_back);
        listView = findViewById(R.id.lv_main);

        // The helper constructor declares IOException, and here it is only logged.
        try {
            dbHelper = new HealthTipsDbHelper(this);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        // Loading here rather than in onCreate re-reads the table each time the activity resumes.
        loadCategories();
        super.onResume();
    }

    private void loadCategories() {
        database = dbHelper.getWritableDatabase();
        cursor = database.rawQuery("SELECT * FROM yogmudras",null);

            // Cleared first so that a reload on resume replaces the rows instead of appending a
            // second copy.
            ids.clear();
            names.clear();

            // moveToFirst returns false on an empty table, so the loop is skipped and the adapter
            // gets empty lists.
            if (cursor.moveToFirst()){
                do {
                   ids.add(cursor.getString(cursor.getColumnIndex("id")));
                   names.add(cursor.getString(cursor.getColumnIndex("name")));

                }while (cursor.moveToNext());
            }


        adapter = new ShayariAdapter(CategoryActivity.this,ids,names);
        listView.setAdapter(adapter);
        // The values are already copied into the lists, so the adapter does not depend on the
        // cursor once it is closed.
        cursor.close();


    }
    private void initAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // The banner is shown when an ad arrives and removed from the layout (GONE) when loading
        // fails, so it takes no space without an ad.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.loadAd(adRequest);
        // The interstitial is shown as soon as it finishes loading, so one can appear each time
        // this activity is created.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                showInterstitial();

            }
        });

    }
    private void showInterstitial() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
