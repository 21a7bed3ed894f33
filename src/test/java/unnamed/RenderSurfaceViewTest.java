/*
 * Tests RenderSurfaceView, which owns a RenderThread that drives a VulkanRenderer and forwards
 * surface callbacks to a RenderHost. Each test gets a fresh view wired to the host and the
 * renderer in RENDERMODE_WHEN_DIRTY, so the thread draws only when something asks it to. The
 * frames semaphore lets a test wait for a frame drawn on the render thread. Fields of the thread
 * and the host are read directly, either right after a call that the test expects to return only
 * once the thread has acted, or after runQueued has flushed the event queue. tearDown stops the
 * thread so that no render thread outlives its test.
 */
package unnamed;

import static android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.SurfaceHolder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RenderSurfaceViewTest {
    // one permit per frame drawn, so a test can wait for the next frame
    final Semaphore frames = new Semaphore(0);
    /**
     * Its only effect is one permit per frame; size changes are ignored.
     */
    final VulkanRenderer renderer = new VulkanRenderer() {
        @Override
        public void onSurfaceChanged(int width, int height) {
        }

        @Override
        public void onDrawFrame(SurfaceHolder holder) {
            frames.release();
        }
    };
    final RenderHost host = new RenderHost();
    RenderSurfaceView view;
    SurfaceHolder holder;

    // built as AppDelegate builds it; on demand only, so frames come only when a test asks
    @Before
    public void setUp() {
        view = new RenderSurfaceView(RuntimeEnvironment.getApplication());
        // The host and the view refer to each other, so callbacks can pass in both directions.
        host.surface = view;
        view.setHost(host);
        // This starts the render thread, which is already alive when a test begins.
        view.setVulkanRenderer(renderer);
        view.setRenderMode(RENDERMODE_WHEN_DIRTY);
        holder = view.getHolder();
    }

    @After
    public void tearDown() {
        // Blocks until the thread has ended, so the next test starts with no thread left over.
        view.renderThread.requestExitAndWait();
    }

    // events run in order, so this returns once everything queued before it has run
    void runQueued() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(done::countDown);
        // The five-second bound turns a stuck render thread into a failure instead of a hung test.
        assertTrue(done.await(5, SECONDS));
    }

    @Test
    public void rendererIsSetOnlyOnce() {
        RenderThread thread = view.renderThread;
        assertTrue(thread.isAlive());
        // A second renderer is refused: the same thread and renderer remain, and an error is
        // logged under "RenderSurface".
        view.setVulkanRenderer(new SolidColorRenderer());
        assertSame(thread, view.renderThread);
        assertSame(renderer, view.vulkanRenderer);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("RenderSurface").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("setRenderer has already been called for this instance.", item.msg);
    }

    @Test
    public void surfaceCallbacksReachHostAndThread() throws InterruptedException {
        RenderThread thread = view.renderThread;
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, 0, 640, 480);
        // The size reaches the thread through its queue, so the fields are read only after the
        // queue has been flushed.
        runQueued();
        assertSame(holder, host.holder);
        assertEquals(640, host.width);
        assertEquals(480, host.height);
        assertTrue(thread.hasSurface);
        assertEquals(640, thread.width);
        assertEquals(480, thread.height);

        // returns only once the thread waits for a surface, after the host heard of it
        view.surfaceDestroyed(holder);
        assertNull(host.holder);
        assertFalse(thread.hasSurface);
        assertTrue(thread.waitingForSurface);
    }

    @Test
    public void pauseWaitsForThreadAndResumeDrawsAgain() throws InterruptedException {
        view.surfaceCreated(holder);
        view.onPause();
        assertTrue(view.renderThread.paused);
        // Drops permits from frames drawn before the pause, so the wait below counts only a frame
        // drawn after resume.
        frames.drainPermits();
        view.onResume();
        // In on-demand mode this frame shows that resuming asks for a draw.
        assertTrue(frames.tryAcquire(5, SECONDS));
        assertFalse(view.renderThread.paused);
    }

    @Test
    public void queuedEventRunsOnRenderThread() throws InterruptedException {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        view.queueEvent(() -> ranOn.set(Thread.currentThread()));
        runQueued();
        // The event ran on the render thread object itself, not on a thread it spawned.
        assertSame(view.renderThread, ranOn.get());
    }

    @Test
    public void reattachStartsNewThreadInSameMode() {
        RenderThread old = view.renderThread;
        view.onDetachedFromWindow();
        // exited is already true when onDetachedFromWindow returns.
        assertTrue(old.exited);
        view.onAttachedToWindow();
        assertNotSame(old, view.renderThread);
        assertTrue(view.renderThread.isAlive());
        // The new thread keeps the render mode that was set on the old one.
        assertEquals(RENDERMODE_WHEN_DIRTY, view.getRenderMode());
    }

    @Test
    public void redrawCallbackRunsAfterNextFrame() throws InterruptedException {
        view.surfaceCreated(holder);
        // Creating the surface draws a first frame even in on-demand mode.
        assertTrue(frames.tryAcquire(5, SECONDS));
        // the first frame is done, so the callback must wait for a second one
        CountDownLatch called = new CountDownLatch(1);
        AtomicReference<Integer> framesSeen = new AtomicReference<>();
        view.surfaceRedrawNeededAsync(holder, () -> {
            // After the first permit was taken, 1 here means exactly one more frame was drawn
            // before the callback ran.
            framesSeen.set(frames.availablePermits());
            called.countDown();
        });
        assertTrue(called.await(5, SECONDS));
        assertEquals(Integer.valueOf(1), framesSeen.get());
    }
}
