/*
 * A shared logger that passes messages to android.util.Log only at or above loggingLevel. With the
 * default of DEBUG, both error and debug messages are logged; raising the level to ERROR silences
 * debug.
 */
package unnamed;

import android.util.Log;

public final class WorkLogger {
    public static final WorkLogger INSTANCE = new WorkLogger();
    // the lowest android.util.Log level that is logged
    public int loggingLevel = Log.DEBUG;

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void error(String tag, String message) {
        if (loggingLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    public void debug(String tag, String message) {
        if (loggingLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}
