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

public class ConstraintTrackingWorker {
    // the worker's parameters, handed to the factory
    public final Object k;
    public final Object l = new Object();
    // set when the constraints stopped being met
    public volatile boolean m;
    public final WorkerFuture n = new WorkerFuture();
    public WorkerDelegate o;
    public final Context context;
    public final Bundle inputData;
    public final UUID id;
    public final Executor backgroundExecutor;

    public ConstraintTrackingWorker(Context context, Bundle inputData, UUID id, Executor backgroundExecutor, Object parameters) {
        this.context = context;
        this.inputData = inputData;
        this.id = id;
        this.backgroundExecutor = backgroundExecutor;
        this.k = parameters;
    }

    public Bundle getInputData() {
        return inputData;
    }

    public WorkerFactory getWorkerFactory() {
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
