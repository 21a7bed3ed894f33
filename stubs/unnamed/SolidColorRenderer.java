// Stand-in for the native renderer, which is not rebuilt: it paints the surface one solid colour.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

public final class SolidColorRenderer implements VulkanRenderer {
    // a solid colour fills any size
    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onDrawFrame(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.rgb(30, 90, 160));
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
