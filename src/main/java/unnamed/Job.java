package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A piece of work that can be stopped; ConstraintsListening is one.
 */
public interface Job {
    // stops the work that this job stands for
    void cancel(CancellationException cause);
}
