/*
 * Robolectric tests of the home screen's promoted-app surfaces against a local AdService: the
 * embedded grid, the more-apps dialog, the exit dialog shown on back, and the download-count
 * posts. Each test starts a fresh service and stores its base URL in the system property
 * ad.service.url before any activity is built.
 */
package com.belrotia.hindi.yogmudra.latest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartApp.waitFor;

import adservice.AdService;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotia.hindi.yogmudra.latest.Activity.CategoryActivity;
import com.belrotia.hindi.yogmudra.latest.Activity.MainActivity;
import com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils.AdItem;
import com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils.GridAdsLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String PACKAGE = "com.belrotia.hindi.yogmudra.latest";
    private AdService service;

    @Before
    public void startAdService() throws Exception {
        // Each line of apps.tsv is adtype, app name and package, separated by tabs. The assertions
        // below rely on three grid apps and two back apps.
        useAdService(AdService.DIR.resolve("apps.tsv"));
    }

    @After
    public void stopAdService() {
        service.stop();
    }

    private void useAdService(Path apps) throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() reads that port back.
        service = new AdService(0, apps);
        System.setProperty("ad.service.url", service.baseUrl());
    }

    private MainActivity start() {
        // setup() runs the activity through create, start, resume and visible, so whatever those
        // callbacks start has begun when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String nextStartedUrl(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void homeShowsBothButtonsWithAWord() {
        MainActivity activity = start();
        assertEquals("Mudra List", ((Button) activity.findViewById(R.id.btn_shayari)).getText().toString());
        assertEquals("More Apps", ((Button) activity.findViewById(R.id.btn_moreapp)).getText().toString());
    }

    @Test
    public void gridShowsTheGridAppsAndATapOpensTheStorePage() throws Exception {
        MainActivity activity = start();
        final GridView grid = activity.findViewById(R.id.ads_gridview);
        // waitFor gives up silently after its rounds, which is why each wait is followed by an
        // assertion on the same condition.
        waitFor(() -> grid.getVisibility() == View.VISIBLE);

        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Pranayam", ((TextView) cell.findViewById(R.id.txt_grid_appname)).getText().toString());
        // Each shown cell's icon is fetched from the URL that the service gave.
        waitFor(() -> service.requests.contains("/icon.png "));
        // A GET for the icon has an empty body, and the service records each request as path plus
        // space plus body, hence the trailing space.
        assertTrue(service.requests.contains("/icon.png "));
        grid.performItemClick(cell, 1, 1);
        assertEquals("market://details?id=com.example.pranayam", nextStartedUrl(activity));
    }

    @Test
    public void gridStaysHiddenWhenTheServiceHasNoGridApps() throws Exception {
        service.stop();
        // The single line has adtype 2, the back adtype. The grid request finds no line of its own
        // adtype, so it gets success 0.
        Path apps = Files.createTempFile("apps", ".tsv");
        Files.write(apps, "2\tOnly Back\tcom.example.back\n".getBytes());
        useAdService(apps);

        MainActivity activity = start();
        // Nothing visible changes, so the test can wait only for the request to arrive.
        waitFor(() -> service.requests.size() > 0);
        // Volley hands the answer to the main looper soon after the service has sent it.
        Thread.sleep(300);
        // Runs the delivered answer on the main looper, so the GONE check sees the grid after the
        // response is handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ads_gridview).getVisibility());
    }

    @Test
    public void gridAdsArriveSafelyWhenNoOneListens() throws Exception {
        // AdItem keeps a static list, so it is emptied first to make the count of three come from
        // this load alone.
        AdItem.setAdItems(new ArrayList<AdItem>());
        // No setListener call follows, so the loader has to finish its load with no listener
        // registered.
        new GridAdsLoader(Robolectric.buildActivity(CategoryActivity.class).setup().get());
        waitFor(() -> AdItem.getAdItems().size() == 3);
        assertEquals(3, AdItem.getAdItems().size());
    }

    @Test
    public void moreAppsShowsTheGridDialogWhenConnectedAndOnlyAToastOffline() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_moreapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final GridView grid = dialog.findViewById(R.id.grid_adsdialog);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // A null view is enough because the item listener reads only the position.
        grid.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.example.ayurveda", nextStartedUrl(activity));
        dialog.findViewById(R.id.btn_close_gridadsdialog).performClick();
        assertFalse(dialog.isShowing());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isConnected returns false. The same dialog staying the latest
        // one shows that no new dialog was built.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_moreapp).performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheExitDialogWithBackAppsAndItsThreeButtons() throws Exception {
        MainActivity activity = start();
        // Back shows the exit dialog instead of finishing, as the isFinishing checks below
        // confirm.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final ListView list = dialog.findViewById(R.id.list_adsview_backdialog);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.suvichar", nextStartedUrl(activity));

        dialog.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_more_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        // The More button opens the publisher search form built by AdLinkOpener.openMoreApps.
        assertEquals("market://search?q=pub:Belrotia", nextStartedUrl(activity));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyLoadButTheVeryFirstPostsTheDownloadCount() throws Exception {
        final MainActivity first = start();
        waitFor(() -> first.findViewById(R.id.ads_gridview).getVisibility() == View.VISIBLE);
        // The first load in this test posts no count for the app's own package.
        assertNull(service.downloadCounts.get(PACKAGE));

        // A second MainActivity in the same test posts one count.
        start();
        waitFor(() -> service.downloadCounts.get(PACKAGE) != null);
        assertEquals(Integer.valueOf(1), service.downloadCounts.get(PACKAGE));

        // The exit dialog's load of back apps counts as another load, which raises the count to
        // two.
        first.onBackPressed();
        waitFor(() -> service.downloadCounts.get(PACKAGE) == 2);
        assertEquals(Integer.valueOf(2), service.downloadCounts.get(PACKAGE));
    }
}
