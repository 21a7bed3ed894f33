// Stand-in for the native renderer, which is not rebuilt: it paints the surface one solid colour.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

public final class SolidColorRenderer implements VulkanRenderer {
    public int width;
    public int height;
    public int frames;

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(SurfaceHolder holder) {
        frames++;
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.rgb(30, 90, 160));
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
