/*
 * Shows the yogmudras row chosen on the list screen in a ViewPager and lets the user page, copy or
 * share its text. initViews reads the cat_id, itemtype, position and title extras and binds the
 * buttons to the shared onClick. Each onResume queries the rows with that id, fills the detail,
 * benefit, problem and id lists, and builds a MudraPagerAdapter from them. Copy and share both
 * take the "problem" text of the page currently shown, strip its HTML markup and send the plain
 * text to the clipboard or to a share chooser.
 */
package com.belrotia.hindi.yogmudra.latest.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrotia.hindi.yogmudra.latest.R;
import com.belrotia.hindi.yogmudra.latest.helper.HealthTipsDbHelper;
import com.belrotia.hindi.yogmudra.latest.helper.MudraPagerAdapter;
import com.belrotia.hindi.yogmudra.latest.helper.ShayariAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class DetailViewActivity extends AppCompatActivity implements View.OnClickListener {
    HealthTipsDbHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    Button backButton,previousButton,copyButton,shareButton,nextButton;
    int categoryId,itemType,position;
    ImageView imageView;
    ArrayList<String> details =new ArrayList<>();
    ArrayList<String> benefits= new ArrayList<>();
    ArrayList<String> problems=new ArrayList<>();
    ArrayList<String> ids=new ArrayList<>();
    private AdView adView;
    InterstitialAd interstitialAd;
    int initialPage=3;
    ShayariAdapter adapter;
    PagerAdapter pagerAdapter;
    ViewPager viewPager;
    String shareText,copyText,title;
    Context context;
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initAds();
        initViews();

        // The clipboard service is fetched once here and reused by each copy click.
        clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        viewPager = findViewById(R.id.vp_text_view);
        previousButton=findViewById(R.id.btn_previous);
        copyButton = findViewById(R.id.btn_copy);
        shareButton = findViewById(R.id.btn_share);
        nextButton=findViewById(R.id.btn_next);
        TextView t = findViewById(R.id.txt_category);

        Intent intent=getIntent();
        // Each extra falls back to 0 (or null for the title) when the caller did not put it;
        // CategoryActivity sends cat_id, itemtype and title.
        categoryId=intent.getIntExtra("cat_id",0);
        itemType=intent.getIntExtra("itemtype",0);
        position=intent.getIntExtra("position",0);
        title=intent.getStringExtra("title");
        t.setText(title);

        previousButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        try {
            dbHelper = new HealthTipsDbHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onResume() {
        loadDetails();
        super.onResume();
    }

    private void loadDetails() {
        database = dbHelper.getWritableDatabase();

        cursor = database.rawQuery("SELECT * FROM yogmudras WHERE id="+categoryId,null);
        // Emptied before each query so a resume does not stack a second copy of the rows in these
        // lists.
        details.clear();
        benefits.clear();
        problems.clear();




        // One row yields one entry in each list, keeping the lists aligned by index; with no
        // matching row they stay empty.
        if (cursor.moveToFirst())
            do {
                details.add(cursor.getString(cursor.getColumnIndex("detail")));
                benefits.add(cursor.getString(cursor.getColumnIndex("benifits")));
                problems.add(cursor.getString(cursor.getColumnIndex("problem")));
                ids.add(cursor.getString(cursor.getColumnIndex("id")));
            }while (cursor.moveToNext());

        cursor.close();



        adapter = new ShayariAdapter(DetailViewActivity.this,benefits,problems);


        // The pager receives the problem, benefit and detail lists plus the category id, in that
        // argument order.
        pagerAdapter = new MudraPagerAdapter(this,problems,benefits,details,categoryId);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the page given by the "position" extra, which is 0 when absent.
        viewPager.setCurrentItem(position);


    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_copy:
                // The pager's current page is used as the index into problems, so the copied text
                // matches the page on screen.
                int position = viewPager.getCurrentItem();
                copyText=problems.get(position);
                // Html.fromHtml parses the stored markup and toString drops the tags, so the
                // clipboard gets plain text.
                Spanned copy=Html.fromHtml(copyText);
                copyText=copy.toString();
                clipData = ClipData.newPlainText("text", copyText);
                clipboardManager.setPrimaryClip(clipData);

                Toast.makeText(getApplicationContext(), "Text Copied Successfully", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_next:
                // Next and previous move one page from the current one, with a smooth scroll.
                viewPager.setCurrentItem((offsetPosition(1)), true);
                break;
            case R.id.btn_previous:
                viewPager.setCurrentItem((offsetPosition(-1)), true);
                break;
            case R.id.btn_share:
                // Same page-to-text lookup and tag stripping as the copy case, applied to the
                // share text.
                int posi = viewPager.getCurrentItem();
                shareText=problems.get(posi);
                Spanned Sh=Html.fromHtml(shareText);
                shareText=Sh.toString();
                // ACTION_SEND with text/plain, wrapped in a chooser so the user picks the target
                // app each time.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareText );
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Entertainment");
                startActivity(Intent.createChooser(sharingIntent, "  SHARE VIA......"));
                break;
        }


    }
    /**
     * Returns the current page index shifted by offset, e.g. page 2 with offset -1 gives 1.
     */
    private int offsetPosition(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    private void initAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // Banner is shown on load and set to GONE on failure, so the layout leaves no empty slot.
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
        // The interstitial is displayed as soon as it loads.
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
