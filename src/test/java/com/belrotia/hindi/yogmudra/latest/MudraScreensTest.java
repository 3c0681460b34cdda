/*
 * Robolectric tests of the mudra list opened from the home button and of the detail screen for a
 * tapped row, with its pager, copy, share and back buttons. The Hindi strings asserted here must
 * match the app's data exactly, line breaks included.
 */
package com.belrotia.hindi.yogmudra.latest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotia.hindi.yogmudra.latest.Activity.CategoryActivity;
import com.belrotia.hindi.yogmudra.latest.Activity.DetailViewActivity;
import com.belrotia.hindi.yogmudra.latest.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MudraScreensTest {

    /**
     * The problem text of the mudra with id 3, which is the third row at position 2.
     */
    private static final String PROBLEM_3 = "किन समस्याओं में:\nकमज़ोरी, दुबलापन, थकान और त्वचा का रूखापन।";

    /** The mudra list as the home screen's button opens it. */
    private CategoryActivity openList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_shayari).performClick();
        // The intent started by the home button is replayed into a new CategoryActivity, so the
        // list receives whatever extras MainActivity put in it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryMudraByNameInIdOrderUnderItsTitle() {
        CategoryActivity list = openList();
        // The decor view covers the whole window, so the lookup also reaches the title outside the
        // list.
        assertEquals("yog mudra", text(list.getWindow().getDecorView(), R.id.txt_category));
        ListView listView = list.findViewById(R.id.lv_main);
        // Six rows, with positions 0, 2 and 5 pinning the order by id.
        assertEquals(6, listView.getAdapter().getCount());
        assertEquals("ज्ञान मुद्रा", listView.getAdapter().getItem(0));
        assertEquals("पृथ्वी मुद्रा", listView.getAdapter().getItem(2));
        assertEquals("अपान मुद्रा", listView.getAdapter().getItem(5));
        // The ads SDK stand-in serves no banner.
        assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());

        list.findViewById(R.id.btn_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailShowsTheTappedRowAndCopiesAndSharesItsProblemText() {
        CategoryActivity list = openList();
        ListView listView = list.findViewById(R.id.lv_main);
        listView.performItemClick(null, 2, 2);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Position 2 is sent as cat_id 3, so list positions map to ids counted from one.
        assertEquals(3, intent.getIntExtra("cat_id", 0));
        DetailViewActivity detail = Robolectric.buildActivity(DetailViewActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();

        assertEquals("पृथ्वी मुद्रा", text(screen, R.id.txt_category));
        assertEquals(PROBLEM_3, text(screen, R.id.txt_problem));
        assertTrue(text(screen, R.id.txt_benefits).startsWith("लाभ:\nशरीर में स्फूर्ति"));
        assertTrue(text(screen, R.id.txt_detail).startsWith("विधि:\nअनामिका उंगली"));

        ViewPager pager = detail.findViewById(R.id.vp_text_view);
        detail.findViewById(R.id.btn_next).performClick();
        // Next and previous both leave this mudra's pager on page 0.
        assertEquals(0, pager.getCurrentItem());
        detail.findViewById(R.id.btn_previous).performClick();
        assertEquals(0, pager.getCurrentItem());

        detail.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the rendered problem text rather than its HTML source, and that text
        // is the same string the pager page shows.
        assertEquals(PROBLEM_3, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied Successfully", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // Share wraps an ACTION_SEND in a chooser, so the text is read from the inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(PROBLEM_3, send.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
