/*
 * Tests TaskRunnable, which takes a target and an int kind, or in one case a PlayerMessage, and on
 * run performs the action the kind selects on that target. Each test builds a target, runs it
 * through the run helper once or several times, and then checks the target's fields, with
 * everything happening on the test thread. Several targets are given package names from other
 * libraries, and the tests check only that the selected method reached them. A kind with no case
 * of its own falls to a default that shows the soft keyboard for a View, as kind 99 shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.CoroutineWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Robolectric's application context, used to build views, preferences and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // runs kind on target, handing target back to check
    private static <T> T run(T target, int kind) {
        // Returns the same target with its own static type, so callers can check its fields
        // directly.
        new TaskRunnable(target, kind).run();
        return target;
    }

    @Test
    public void countDownGateFiresOnceAtZero() {
        int[] fired = new int[1];
        // Starts at one, so the first arrival brings the count to zero and fires.
        var gate = new CountDownGate(1, () -> fired[0]++);
        run(gate, 1);
        // one arrival too many is an error, not a second firing
        run(gate, 1);
        assertEquals(1, fired[0]);
        // The extra arrival is recorded in error; run itself does not throw.
        assertTrue(gate.error instanceof IllegalStateException);
        gate.closed = true;
        run(gate, 1);
        // With closed set, a further arrival leaves count at -1.
        assertEquals(-1, gate.count);
    }

    @Test
    public void deferredClearedOnlyAfterSuccess() {
        int[] ran = new int[1];
        var deferred = new DeferredRunnable();
        deferred.pendingRunnable = () -> ran[0]++;
        // Kind 6 runs the pending runnable, then clears it.
        run(deferred, 6);
        assertTrue(ran[0] == 1 && deferred.pendingRunnable == null);
        // a throwing runnable stays set so the next run repeats it
        Runnable failing = () -> { throw new IllegalStateException(); };
        deferred.pendingRunnable = failing;
        // The exception propagates out of run, and the runnable is not cleared.
        assertThrows(IllegalStateException.class, () -> run(deferred, 6));
        assertSame(failing, deferred.pendingRunnable);
    }

    @Test
    public void simpleKindsCallTheirTarget() {
        List<Integer> reached = new ArrayList<>();
        // Each lambda records its kind; Stateful must get active as true to add 5, and Refresher
        // must get force as false to add 14.
        run((Stateful) active -> reached.add(active ? 5 : 0), 5);
        run((Poller) () -> reached.add(7), 7);
        run((Refresher) force -> reached.add(force ? 0 : 14), 14);
        run((Updater) () -> reached.add(19), 19);
        run((Pager) () -> reached.add(22), 22);
        assertEquals(List.of(5, 7, 14, 19, 22), reached);
        // Kind 18 leaves the counter's count at -1.
        assertEquals(-1, run(new Counter(), 18).count);
        // Kind 20 invalidates the view, which Robolectric's shadow records.
        assertTrue(shadowOf(run(new PlayerView(context), 20)).wasInvalidated());
    }

    @Test
    public void eventLoggerTellsEachListenerThenReleases() {
        List<String> got = new ArrayList<>();
        var logger = new EventLogger();
        PlayerEventListener listener = (time, id, name) -> got.add(time + " " + id + " " + name);
        // The same listener is added twice and is told twice, so duplicates are not merged.
        logger.listeners.listeners.addAll(List.of(listener, listener));
        run(logger, 12);
        // Robolectric's clock does not move by itself, so the time built after the run matches the
        // one the listeners got.
        String event = SystemClock.elapsedRealtime() + " 1028 player released";
        assertEquals(List.of(event, event), got);
        // released: a later event reaches no one
        logger.report(0, 1028, new EventCallback(0));
        assertEquals(2, got.size());
    }

    @Test
    public void progressTimesOutAtFiveMinutes() {
        var state = new ProgressState();
        var tracker = new ProgressTracker(new OwnerRef(state));
        // 299999 ms is one below 300000 ms (five minutes), so there is no timeout and elapsedMs
        // stays untouched.
        tracker.elapsedMs = 299999;
        run(tracker, 13);
        assertFalse(state.timedOut || tracker.elapsedMs != 299999);
        tracker.elapsedMs = 300000;
        run(tracker, 13);
        // At 300000 ms the owner's state is marked timed out and elapsedMs is reset to 0.
        assertTrue(state.timedOut && tracker.elapsedMs == 0);
    }

    @Test
    public void popupStateShownOnEndIcon() {
        // a real popup needs a window; only its state counts
        var dropdown = new AutoCompleteTextView(context) {
            @Override public boolean isPopupShowing() { return true; }
        };
        // Kind 15 copies the popup's showing state into the end icon's activation and the
        // controller's popupShowing.
        var controller = run(new PopupController(dropdown, new View(context)), 15);
        assertTrue(controller.endIconView.isActivated() && controller.popupShowing);
    }

    @Test
    public void playerMessageDeliveredOrReported() {
        List<Object> got = new ArrayList<>();
        var message = new PlayerMessage((type, payload) -> got.add(type + ":" + payload), 3, "x");
        // This constructor takes the message in place of a kind; the message target receives its
        // type and payload.
        new TaskRunnable(new PlayerInternal(), message).run();
        assertEquals(List.of("3:x"), got);
        assertTrue(message.processed && message.delivered);
        var error = new PlayerException("boom");
        var failing = new PlayerMessage((type, payload) -> { throw error; }, 1, null);
        // A PlayerException thrown by the target leaves run wrapped in a RuntimeException, as its
        // cause.
        assertSame(error, assertThrows(RuntimeException.class,
                () -> new TaskRunnable(new PlayerInternal(), failing).run()).getCause());
        // still processed, and the failure is logged
        assertTrue(failing.processed);
        // The failure is logged under the "ExoPlayerImplInternal" tag with the original exception.
        assertSame(error, ShadowLog.getLogsForTag("ExoPlayerImplInternal").get(0).throwable);
    }

    @Test
    public void lifecyclePausesThenStops() {
        var registry = new LifecycleRegistry();
        var tracker = new LifecycleTracker(registry);
        tracker.resumedCount = 1;
        // While something is still resumed, no event is sent and the registry stays RESUMED.
        run(tracker, 21);
        // still resumed: no PAUSE, and so no STOP either
        assertEquals("RESUMED", registry.state);
        tracker.resumedCount = 0;
        tracker.startedCount = 1;
        // With nothing resumed but one started, only ON_PAUSE is sent, which the registry maps to
        // STARTED.
        run(tracker, 21);
        assertEquals("STARTED", registry.state);
        tracker.startedCount = 0;
        // With neither resumed nor started, an event other than ON_PAUSE arrives, leading to
        // CREATED.
        run(tracker, 21);
        assertEquals("CREATED", registry.state);
    }

    @Test
    public void topicQueuePersisted() {
        var prefs = context.getSharedPreferences("topics", 0);
        var store = new TopicOperationStore(prefs);
        store.queue.addAll(List.of("a", "b"));
        run(store, 24);
        // Entries are written in order, each followed by a comma, under "topic_operation_queue".
        assertEquals("a,b,", prefs.getString("topic_operation_queue", null));
    }

    @Test
    public void sheetHiddenWhileSettlingElseSettledInStateTwo() {
        var behavior = new SideSheetBehavior();
        var updater = new SheetUpdater(behavior, new View(context));
        behavior.dragState = new DragState();
        behavior.dragState.settling = true;
        updater.pending = true;
        // While the drag state is settling and an update is pending, kind 26 hides the view and
        // clears pending.
        assertEquals(View.GONE, run(updater, 26).target.getVisibility());
        assertFalse(updater.pending);
        // settled only in state 2
        behavior.dragState.settling = false;
        run(updater, 26);
        // Not settling, but state is not 2, so nothing is settled.
        assertNull(behavior.settled);
        behavior.state = 2;
        run(updater, 26);
        assertSame(updater.target, behavior.settled);
    }

    @Test
    public void videoSurfaceDetachedAndReleased() {
        // the shadows record neither call, so subclasses do
        List<Object> calls = new ArrayList<>();
        var holder = new VideoSurfaceHolder();
        holder.listeners.add(new VideoListener(new MediaPlayer() {
            @Override public void setSurface(Surface surface) { calls.add("surface " + surface); }
        }));
        holder.surfaceTexture = new SurfaceTexture(0) {
            @Override public void release() { calls.add("texture released"); }
        };
        var surface = new Surface(holder.surfaceTexture);
        holder.surface = surface;
        run(holder, 27);
        // The player's surface is cleared first and the texture is released after it.
        assertEquals(List.of("surface null", "texture released"), calls);
        // The Surface is released too, and both holder fields are set to null.
        assertTrue(!surface.isValid() && holder.surface == null && holder.surfaceTexture == null);
    }

    @Test
    public void standInsReached() {
        assertTrue(run(new BannerView(), 2).reached);
        assertTrue(run(new BiddingBaseManager(), 3).reached);
        // Kind 4 lays the carousel out once.
        assertEquals(1, run(new CarouselLayoutManager(), 4).layouts);
        assertTrue(run(new CoroutineWorker(), 10).reached);
        assertTrue(run(new CredentialProviderCreatePublicKeyCredentialController(), 11).reached);
        assertTrue(run(new ScarBannerContainer(), 23).reached);
        assertTrue(run(new ShowOperationState(), 25).reached);
        var input = new TextInputLayout();
        input.n = new View(context);
        // Kind 28 requests a layout on the view held in n.
        assertTrue(run(input, 28).n.isLayoutRequested());
    }

    @Test
    public void defaultKindShowsSoftInput() {
        // Kind 99 has no case of its own, so it reaches the default for a View.
        run(new View(context), 99);
        assertTrue(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }
}
