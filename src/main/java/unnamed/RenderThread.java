/*
 * Runs a render loop on its own thread. On each pass, under the shared threadManager lock, it
 * either takes one queued event or, when a surface is present, rendering is not paused and a frame
 * is due, collects the frame size and the finish-drawing callback. It then runs the event or draws
 * the frame outside the lock. setRenderMode and requestExitAndWait change state under the same
 * lock and call notifyAll, so the waiting loop re-checks its conditions. requestExitAndWait sets
 * shouldExit and blocks until the finally block in run marks the thread as exited.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Runs the view's queued events and draws its frames. All state is guarded by the view's
 * GLThreadManager, and every change wakes the waiters.
 */
public final class RenderThread extends Thread {
    /**
     * The view is held weakly, so this thread does not keep it alive; each draw fetches it and
     * skips drawing if it has been cleared.
     */
    public final WeakReference viewRef;
    public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    public boolean requestPaused;
    public boolean paused;
    public boolean shouldExit;
    public boolean exited;
    /**
     * Starts true so the first frame is drawn even in RENDERMODE_WHEN_DIRTY; it is cleared each
     * time a frame is taken.
     */
    public boolean requestRender = true;
    public final ArrayList<Runnable> eventQueue = new ArrayList<>();
    public int width;
    public int height;
    /**
     * Starts true so the first drawn frame calls onSurfaceChanged with the current size.
     */
    public boolean sizeChanged = true;
    public boolean hasSurface;
    public boolean waitingForSurface;
    public boolean wantRenderNotification;
    public Runnable finishDrawingRunnable;

    public RenderThread(WeakReference viewRef) {
        this.viewRef = viewRef;
    }

    public void setRenderMode(int mode) {
        synchronized (RenderSurfaceView.threadManager) {
            renderMode = mode;
            RenderSurfaceView.threadManager.notifyAll();
        }
    }

    /**
     * Waits until exited is true. An interrupt is set again on the calling thread and the wait
     * goes on. Calling this from the render thread itself, for example inside a queued event,
     * never returns, because exited is only set once run ends.
     */
    public void requestExitAndWait() {
        GLThreadManager manager = RenderSurfaceView.threadManager;
        synchronized (manager) {
            shouldExit = true;
            manager.notifyAll();
            while (!exited) {
                try {
                    manager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public void run() {
        // The finally block sets exited and notifies in every case: a normal return from loop, an
        // interrupt, or an exception thrown by an event or a draw. That is what lets
        // requestExitAndWait wake.
        try {
            loop();
        } catch (InterruptedException e) {
            // ends the thread
        } finally {
            synchronized (RenderSurfaceView.threadManager) {
                exited = true;
                RenderSurfaceView.threadManager.notifyAll();
            }
        }
    }

    private void loop() throws InterruptedException {
        GLThreadManager manager = RenderSurfaceView.threadManager;
        while (true) {
            Runnable event = null;
            Runnable finishDrawing = null;
            boolean resized = false;
            int frameWidth;
            int frameHeight;
            synchronized (manager) {
                // Loops until there is a reason to act. shouldExit ends the thread, a queued event
                // or a due frame breaks out, and anything else waits for notifyAll.
                while (true) {
                    if (shouldExit) {
                        return;
                    }
                    // Events take priority over drawing and run one per pass; remove(0) takes them
                    // in the order they were queued.
                    if (!eventQueue.isEmpty()) {
                        event = eventQueue.remove(0);
                        break;
                    }
                    // Copies the requested pause state and the current surface state into paused
                    // and waitingForSurface. Any change wakes the waiters so threads waiting on
                    // those flags see it.
                    if (paused != requestPaused || waitingForSurface == hasSurface) {
                        paused = requestPaused;
                        waitingForSurface = !hasSurface;
                        manager.notifyAll();
                    }
                    // A frame is due when there is a surface, rendering is not paused, and either
                    // a render was requested or the mode is continuous. For example, in
                    // RENDERMODE_WHEN_DIRTY with requestRender false, the thread waits instead of
                    // drawing.
                    if (hasSurface && !paused && (requestRender || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                        resized = sizeChanged;
                        sizeChanged = false;
                        requestRender = false;
                        // The finish-drawing callback is handed out once and then cleared, so it
                        // runs after exactly one drawn frame.
                        if (wantRenderNotification) {
                            finishDrawing = finishDrawingRunnable;
                            finishDrawingRunnable = null;
                            wantRenderNotification = false;
                        }
                        break;
                    }
                    manager.wait();
                }
                // Width and height are copied under the lock so the draw uses a matching pair even
                // if another thread changes them later.
                frameWidth = width;
                frameHeight = height;
            }

            // The event runs outside the lock, so it can queue more events or change state without
            // blocking on the manager; continue skips drawing on this pass.
            if (event != null) {
                event.run();
                continue;
            }
            // If the view has been collected, no frame is drawn, but finishDrawing below still
            // runs.
            RenderSurfaceView view = (RenderSurfaceView) viewRef.get();
            if (view != null) {
                // onSurfaceChanged is called only when sizeChanged was set at the moment this
                // frame was taken.
                if (resized) {
                    view.vulkanRenderer.onSurfaceChanged(frameWidth, frameHeight);
                }
                view.vulkanRenderer.onDrawFrame(view.getHolder());
            }
            if (finishDrawing != null) {
                finishDrawing.run();
            }
        }
    }
}
