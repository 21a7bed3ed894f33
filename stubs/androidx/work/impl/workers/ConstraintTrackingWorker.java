// Small working replacement for the worker library's ConstraintTrackingWorker, which is not
// served under the member names that TaskRunnable uses: only what kind 8 reads.
package androidx.work.impl.workers;

import android.content.Context;
import android.os.Bundle;

import androidx.work.WorkerFactory;

import java.util.UUID;
import java.util.concurrent.Executor;

import unnamed.WorkerDelegate;
import unnamed.WorkerFuture;

/**
 * Keeps the constructor's values and returns them through getters.
 */
public class ConstraintTrackingWorker {
    // handed to the factory
    public final Object workerParameters;
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final WorkerFuture future = new WorkerFuture();
    public WorkerDelegate delegate;
    public final Context context;
    public final Bundle inputData;
    public final UUID id;
    public final Executor backgroundExecutor;

    public ConstraintTrackingWorker(Context context, Bundle inputData, UUID id, Executor backgroundExecutor, Object parameters) {
        this.context = context;
        this.inputData = inputData;
        this.id = id;
        this.backgroundExecutor = backgroundExecutor;
        this.workerParameters = parameters;
    }

    public Bundle getInputData() {
        return inputData;
    }

    public WorkerFactory getWorkerFactory() {
        // A new factory each call, unlike the library, which returns the one in the worker's
        // parameters.
        return new WorkerFactory();
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public UUID getId() {
        return id;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
