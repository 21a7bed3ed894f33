package unnamed;

import android.media.MediaPlayer;

/**
 * Wraps the MediaPlayer given at construction; the reference never changes.
 */
public final class VideoListener {
    // the video output that draws into the surface
    public final MediaPlayer output;

    public VideoListener(MediaPlayer output) {
        this.output = output;
    }
}
