/*
 * Robolectric tests for ConstraintTrackingWorker, run through TaskRunnable kind 8. The worker
 * fails when the class name is missing or unknown, or when no WorkSpec is stored, and asks for a
 * retry when constraints are unmet. Otherwise it starts the named WorkerDelegate and relays its
 * result, turning it into a retry if constraints are lost meanwhile. PendingWorker puts its
 * WorkerFuture in the static pending field so a test can complete it later. Each test first clears
 * the shared WorkManagerInstance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConstraintTrackingTest {
    /**
     * Static so a worker created from its class name can hand its future to the test; each
     * PendingWorker start replaces it.
     */
    static WorkerFuture pending;

    /**
     * Public and static with an implicit public no-argument constructor, so it can be created from
     * its class name.
     */
    public static class PendingWorker extends WorkerDelegate {
        @Override
        public WorkFuture startWork() {
            return pending = new WorkerFuture();
        }
    }

    public static class ThrowingWorker extends WorkerDelegate {
        @Override
        public WorkFuture startWork() {
            throw new IllegalStateException("broken");
        }
    }

    final Application context = RuntimeEnvironment.getApplication();
    final UUID id = UUID.randomUUID();

    @Before
    public void freshWorkManager() {
        // Clearing the singleton makes getInstance build a new one, with an empty database and a
        // fresh executor, for this test.
        WorkManagerInstance.instance = null;
    }

    ConstraintTrackingWorker worker(String className) {
        Bundle input = new Bundle();
        input.putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
        // Runnable::run serves as a direct executor, running whatever it is given on the calling
        // thread.
        return new ConstraintTrackingWorker(context, input, id, Runnable::run, null);
    }

    ConstraintTrackingWorker run(String className, WorkSpec spec) {
        ConstraintTrackingWorker worker = worker(className);
        if (spec != null) {
            // The spec is stored under the worker's id as a string, so the worker can find it.
            WorkManagerInstance.getInstance(context).workDatabase.workSpecDao().specs.put(id.toString(), spec);
        }
        // Kind 8 runs the worker's work; the assertions read the result as soon as run returns.
        new TaskRunnable(worker, 8).run();
        return worker;
    }

    @Test
    public void failsWithoutSomethingToRun() {
        assertTrue(run(null, null).future.value instanceof ResultFailure);
        assertTrue(run("no.such.Worker", null).future.value instanceof ResultFailure);
        assertTrue(run(PendingWorker.class.getName(), null).future.value instanceof ResultFailure);
    }

    @Test
    public void unmetConstraintsAskForRetry() {
        // No ACTION_BATTERY_CHANGED broadcast has been sent, so the charging requirement is unmet
        // and the result is a retry.
        assertTrue(run(PendingWorker.class.getName(), new WorkSpec(id.toString(), true, false)).future.value instanceof ResultRetry);
    }

    @Test
    public void metConstraintsRunTheDelegateUntilDone() {
        // A sticky battery broadcast with AC plugged in satisfies charging; the network
        // requirement relies on the test environment's default network.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        ConstraintTrackingWorker worker = run(PendingWorker.class.getName(), new WorkSpec(id.toString(), true, true));
        assertEquals(null, worker.future.value);
        // While the delegate is still pending, exactly one receiver is registered.
        assertEquals(1, shadowOf(context).getRegisteredReceivers().size());
        pending.set("done");
        assertEquals("done", worker.future.value);
        // the listening job was cancelled with the result
        assertEquals(0, shadowOf(context).getRegisteredReceivers().size());
    }

    @Test
    public void lostConstraintsTurnTheResultIntoRetry() throws Exception {
        ConstraintTrackingWorker worker = run(PendingWorker.class.getName(), new WorkSpec(id.toString(), false, true));
        // Removing the active network and broadcasting the change, then idling the main looper,
        // delivers it to the registered receiver.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // the check runs on the work manager's background executor
        WorkTaskExecutor background = WorkManagerInstance.getInstance(context).workTaskExecutor.taskExecutor;
        // Submitting an empty task and waiting on it ensures that the check queued earlier has
        // finished, because the executor runs one task at a time.
        background.background.submit(() -> null).get();
        assertTrue(worker.areConstraintsUnmet);
        pending.set("done");
        // Although the delegate reports done, the lost constraint turns the result into a retry.
        assertTrue(worker.future.value instanceof ResultRetry);
    }

    @Test
    public void throwingDelegateFailsOrRetries() {
        WorkSpec spec = new WorkSpec(id.toString(), false, false);
        // With constraints met, a throwing delegate ends in failure; with areConstraintsUnmet set
        // beforehand, the same delegate ends in a retry.
        assertTrue(run(ThrowingWorker.class.getName(), spec).future.value instanceof ResultFailure);
        ConstraintTrackingWorker worker = worker(ThrowingWorker.class.getName());
        worker.areConstraintsUnmet = true;
        new TaskRunnable(worker, 8).run();
        assertTrue(worker.future.value instanceof ResultRetry);
    }

    @Test
    public void cancelledWorkIsLeftAlone() {
        ConstraintTrackingWorker worker = worker(null);
        WorkerCancelled cancelled = new WorkerCancelled();
        // A value already in the future blocks any later set, so the cancelled marker stays and no
        // delegate is created.
        worker.future.set(cancelled);
        new TaskRunnable(worker, 8).run();
        assertEquals(cancelled, worker.future.value);
        assertEquals(null, worker.delegate);
    }
}
