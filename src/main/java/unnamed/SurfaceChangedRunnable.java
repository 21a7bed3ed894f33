/*
 * Captures a holder and a size when created and passes them to the host's onSurfaceChanged when
 * run. This lets a surface change be posted as a Runnable and applied later, on whichever thread
 * runs it.
 */
package unnamed;

import android.view.SurfaceHolder;

public final class SurfaceChangedRunnable implements Runnable {
    public final RenderHost host;
    public final SurfaceHolder holder;
    public final int width;
    public final int height;

    public SurfaceChangedRunnable(RenderHost host, SurfaceHolder holder, int width, int height) {
        this.host = host;
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        host.onSurfaceChanged(holder, width, height);
    }
}
