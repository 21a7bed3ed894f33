/*
 * Looks up a system service by class straight from the given context.
 */
package unnamed;

import android.content.Context;

public final class ContextCompat {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
