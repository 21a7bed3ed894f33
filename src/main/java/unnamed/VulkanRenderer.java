package unnamed;

import android.view.SurfaceHolder;

/**
 * What the render thread draws through.
 */
public interface VulkanRenderer {
    /**
     * Called on the render thread before a frame, whenever the size has changed.
     */
    void onSurfaceChanged(int width, int height);

    void onDrawFrame(SurfaceHolder holder);
}
