/*
 * Holds the current Surface and SurfaceTexture, plus a listener list that can be iterated while
 * other threads add or remove listeners.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoSurfaceHolder {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final CopyOnWriteArrayList<VideoListener> listeners = new CopyOnWriteArrayList<>();
}
