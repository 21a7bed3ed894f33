/*
 * createEventTime stamps events with elapsed realtime since boot, and report passes one event to
 * every listener through the given callback.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Sends player events to its listeners.
 */
public final class EventLogger {
    public final ListenerSet listeners = new ListenerSet();

    public long createEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void report(long eventTime, int eventId, EventCallback callback) {
        for (PlayerEventListener listener : listeners.listeners) {
            callback.invoke(listener, eventTime, eventId);
        }
    }
}
