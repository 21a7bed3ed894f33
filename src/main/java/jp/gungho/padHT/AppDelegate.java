/*
 * An Android activity that fills its window with a RenderSurfaceView drawn by a solid-color Vulkan
 * renderer and hosted by a RenderHost. It also offers small helpers: an OK-only alert, a logged
 * rewarded-ad load, a table of loader names and a WebView laid over the surface. onCreate builds
 * and links the view, and onPause and onResume forward to that view, so onCreate must run before
 * them.
 */
package jp.gungho.padHT;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;

import unnamed.RenderHost;
import unnamed.RenderSurfaceView;
import unnamed.RewardedAdService;
import unnamed.SolidColorRenderer;

/**
 * The app's activity: it shows the render surface and serves the tasks that run on it.
 */
public class AppDelegate extends Activity {
    public RenderSurfaceView view;
    // loader name by object index, as AsyncLoaderThread reports it
    public final HashMap<Integer, String> asyncLoaders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new RenderSurfaceView(getApplication());
        RenderHost host = new RenderHost();
        host.surface = view;
        view.setHost(host);
        view.setVulkanRenderer(new SolidColorRenderer());
        setContentView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
    }

    public void openAlertDialog(String title, String message, int id) {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void createAndLoadRewardedAd(String adUnit) {
        Log.i("AppDelegate", "rewarded ad for " + adUnit + ": " + RewardedAdService.load(adUnit));
    }

    public void setAsyncLoader(int objectIndex, String loaderName) {
        // A second call with the same index replaces the earlier name.
        asyncLoaders.put(objectIndex, loaderName);
    }

    // a new full-screen WebView over the game
    public void cFULLHTML_new() {
        // Added on top of the content already set, so the render surface stays beneath it.
        addContentView(new WebView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
