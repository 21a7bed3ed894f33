/*
 * listen builds the receiver and registers it for power-disconnected and connectivity-change
 * broadcasts on the tracker's context. Each broadcast hands the constraint check to the executor.
 * The worker's flag is only ever set to true here, never cleared. cancel unregisters the receiver,
 * and Android rejects unregistering a receiver that is not registered, so cancel belongs after
 * listen and only once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Watches a spec's constraints while its worker runs; when they stop being met it sets the
 * worker's areConstraintsUnmet under its lock. Cancelling stops the watching.
 */
public final class ConstraintsListening extends BroadcastReceiver implements Job {
    public final WorkConstraintsTracker tracker;
    public final WorkSpec spec;
    public final Executor executor;
    public final ConstraintTrackingWorker worker;

    public ConstraintsListening(WorkConstraintsTracker tracker, WorkSpec spec, Executor executor, ConstraintTrackingWorker worker) {
        this.tracker = tracker;
        this.spec = spec;
        this.executor = executor;
        this.worker = worker;
    }

    public static Job listen(WorkConstraintsTracker tracker, WorkSpec spec, Executor executor, ConstraintTrackingWorker worker) {
        ConstraintsListening listening = new ConstraintsListening(tracker, spec, executor, worker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        tracker.context.registerReceiver(listening, filter);
        return listening;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        executor.execute(() -> {
            if (!tracker.areAllConstraintsMet(spec)) {
                // FutureCallbackRunner holds this same lock while it reads the flag, so a result
                // is handed on either before or after the flag flips, never during.
                synchronized (worker.lock) {
                    worker.areConstraintsUnmet = true;
                }
            }
        });
    }

    @Override
    public void cancel(CancellationException cause) {
        tracker.context.unregisterReceiver(this);
    }
}
