/*
 * Receives an event's time, id and name.
 */
package unnamed;

public interface PlayerEventListener {
    void onEvent(long eventTime, int eventId, String name);
}
