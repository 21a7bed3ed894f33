package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Kind 8 hands a delegate's result on to its ConstraintTrackingWorker, or a retry when the
 * constraints stopped being met.
 */
public final class FutureCallbackRunner implements Runnable {
    public final int kind;
    public final ConstraintTrackingWorker worker;
    public final WorkFuture future;

    public FutureCallbackRunner(int kind, ConstraintTrackingWorker worker, WorkFuture future) {
        this.kind = kind;
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // Any kind other than 8 does nothing.
        switch (kind) {
            case 8:
                // ConstraintsListening sets the flag under this same lock, so a flag set before
                // this point always turns the result into a retry.
                synchronized (worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(new ResultRetry());
                    } else {
                        worker.future.set(future.get());
                    }
                }
                return;
        }
    }
}
