/*
 * Stand-in for a device, with Robolectric as the host: starts the stand-in ad service on this
 * machine, points MakSekure's setting at it, creates the launcher activity that the manifest names
 * (with the manifest's AppController as the application) and prints what the home screen shows.
 * Run with the README's start command; no test run picks it up by itself.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import adservice.AdService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AdService service = new AdService(0, AdService.DIR.resolve("apps.tsv"));
        System.setProperty("ad.service.url", service.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // The promoted apps arrive from the ad service; give them a moment.
        waitFor(() -> service.requests.size() > 0);
        waitFor(() -> false, 10);
        System.out.println(context.getClass().getSimpleName() + " / " + type.getSimpleName() + " shows:");
        print(activity.findViewById(android.R.id.content), "  ");
        service.stop();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + view.getClass().getSimpleName() + ":");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds (5 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 100);
    }

    private static void waitFor(Callable<Boolean> condition, int rounds) throws Exception {
        for (int i = 0; i < rounds && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
