package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import jp.gungho.padHT.AppDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDelegateTest {
    @Test
    public void launchShowsRenderSurface() {
        AppDelegate activity = Robolectric.setupActivity(AppDelegate.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof RenderSurfaceView);
        assertEquals("Store not found", activity.getString(2131886230));
    }
}
