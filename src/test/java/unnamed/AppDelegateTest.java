/*
 * Robolectric tests for the AppDelegate activity. They check that: launch puts a RenderSurfaceView
 * first in the content view; AdActionTask kind 0 opens a URL or shows a dialog explaining why not;
 * kinds 1 to 3 log that no rewarded ad is available; AsyncLoaderThread records its name by index;
 * TaskRunnable kind 0 adds a full-screen WebView.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import jp.gungho.padHT.AppDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppDelegateTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * activity.
     */
    final AppDelegate activity = Robolectric.setupActivity(AppDelegate.class);

    // The start: create, start and resume as Android does; prints what the screen holds.
    @Test
    public void launchShowsRenderSurface() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // These prints are for diagnosis only; the assertion below is what decides the test.
        System.out.println("content view: " + content.getChildAt(0).getClass().getName());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + (dialog == null ? "none" : shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()));
        assertTrue(content.getChildAt(0) instanceof RenderSurfaceView);
    }

    @Test
    public void adActionOpensUrlOrExplainsWhyNot() {
        // The URL is expected in an ACTION_VIEW intent carrying only FLAG_ACTIVITY_NEW_TASK, as
        // the assertions below check.
        new AdActionTask(0, "http://example.com/", activity).run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        // with no app to take the intent, a dialog says why
        shadowOf(activity.getApplication()).checkActivities(true);
        // A market: link gets the store-specific dialog, while an http link gets the generic one.
        new AdActionTask(0, "market://details?id=x", activity).run();
        assertDialog("Store not found", "No app store is installed on this device, so the link cannot be opened.");
        new AdActionTask(0, "http://example.com/", activity).run();
        assertDialog("Cannot open link", "No app on this device can open this link.");
    }

    /**
     * Compares the most recently shown dialog's title and message exactly, printing them first.
     */
    static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void otherAdActionsAskForRewardedAd() {
        // Each kind logs under the tag AppDelegate in order, so log entry kind - 1 belongs to that
        // kind; for example, kind 2 is entry 1, naming unit2.
        for (int kind = 1; kind <= 3; kind++) {
            new AdActionTask(kind, "unit" + kind, activity).run();
        }
        for (int kind = 1; kind <= 3; kind++) {
            assertEquals("rewarded ad for unit" + kind + ": no ad available", ShadowLog.getLogsForTag("AppDelegate").get(kind - 1).msg);
        }
    }

    @Test
    public void asyncLoaderRecordsItsName() throws InterruptedException {
        // One loader runs on its own thread and is joined, then a second with the same index runs
        // directly; the later name replaces the earlier one at key 7.
        AsyncLoaderThread loader = new AsyncLoaderThread(7, "first", activity);
        loader.start();
        loader.join();
        new AsyncLoaderThread(7, "second", activity).run();
        assertEquals("second", activity.asyncLoaders.get(7));
    }

    @Test
    public void taskRunnableOpensFullScreenWebView() {
        // Child 0 is the render surface from launch, so the WebView is expected as child 1.
        new TaskRunnable(activity, 0).run();
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView web = (WebView) content.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().height);
    }
}
