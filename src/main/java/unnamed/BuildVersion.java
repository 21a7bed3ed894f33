package unnamed;

import android.os.Build;

/**
 * SDK_INT is read once when the class loads. It is not final, so an assignment replaces it.
 */
public final class BuildVersion {
    // the device's SDK level
    public static int SDK_INT = Build.VERSION.SDK_INT;
}
