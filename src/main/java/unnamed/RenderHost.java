package unnamed;

import android.view.SurfaceHolder;

/**
 * Takes the surface's events on the render thread and keeps what it was last given.
 */
public final class RenderHost {
    // the surface whose queue takes surface events
    public RenderSurface surface;
    public SurfaceHolder holder;
    public int width;
    public int height;

    public void onSurfaceCreated(SurfaceHolder holder) {
        // The size stays as it was until onSurfaceChanged supplies one.
        this.holder = holder;
    }

    public void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    public void onSurfaceDestroyed() {
        // Only the holder is dropped; width and height keep the last size given.
        this.holder = null;
    }
}
