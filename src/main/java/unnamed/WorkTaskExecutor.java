package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work in the background, one task at a time.
 */
public final class WorkTaskExecutor implements Executor {
    /**
     * One thread, so tasks run one after another in the order they arrive.
     */
    public final ExecutorService background = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        background.execute(command);
    }
}
