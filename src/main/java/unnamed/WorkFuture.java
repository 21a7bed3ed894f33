package unnamed;

import java.util.concurrent.Executor;

/**
 * A worker's result to come.
 */
public interface WorkFuture {
    /**
     * The listener runs on the given executor, not on the caller's thread.
     */
    void addListener(Runnable listener, Executor executor);

    // the result, once set
    Object get();
}
