/*
 * set stores the first non-null value under the object's lock, takes the pending listeners, and
 * then runs them outside the lock. addListener either queues a listener or, when a value is
 * already present, runs it at once. Each listener is run once, on its own executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Set once; its listeners run on their executors when the value is set. A cancelled future holds
 * a WorkerCancelled.
 */
public final class WorkerFuture implements WorkFuture {
    /**
     * The field is volatile so get can read it without locking and still see a value set on
     * another thread.
     */
    public volatile Object value;
    public final ArrayList<Object[]> listeners = new ArrayList<>();

    /**
     * Returns false once a value is set. Passing null runs and clears the current listeners but
     * leaves the future unset, so a later set can still succeed.
     */
    public boolean set(Object newValue) {
        ArrayList<Object[]> waiting;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = newValue;
            // The list is copied and cleared inside the lock, so the executors run outside it and
            // a listener can call back into this future without blocking.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : waiting) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The check and the add share the lock with set. A concurrent listener is therefore either
        // queued before set copies the list or run directly here, and is never missed.
        synchronized (this) {
            if (value == null) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public Object get() {
        return value;
    }
}
