/*
 * Runs a VulkanRenderer on a separate RenderThread and passes this SurfaceView's surface
 * lifecycle, pause, resume and queued events to that thread. Each handshake goes through the
 * static threadManager monitor: the calling thread sets request fields on the RenderThread and
 * calls notifyAll. onPause and surfaceDestroyed then wait until the thread reports paused,
 * waitingForSurface or exited. Each surface callback also queues a task on the host's surface
 * before signalling the thread. setHost and setVulkanRenderer must come first, since most
 * callbacks dereference host and renderThread without null checks.
 */
package unnamed;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

public final class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback2, RenderSurface {
    /**
     * Each RenderThread gets this weak reference, so the thread's own reference does not keep the
     * view reachable.
     */
    public final WeakReference viewRef = new WeakReference<RenderSurfaceView>(this);
    public RenderHost host;
    public VulkanRenderer vulkanRenderer;
    /**
     * Set on detach and read on the next attach to decide whether a new RenderThread must be
     * started.
     */
    public boolean needsRestart;
    public RenderThread renderThread;

    /**
     * Static, so one lock and wait/notify monitor is shared by the render threads of every
     * instance.
     */
    public static final GLThreadManager threadManager = new GLThreadManager();

    public RenderSurfaceView(Application application) {
        super(application);
        getHolder().addCallback(this);
    }

    @Override
    public final void setHost(RenderHost host) {
        this.host = host;
    }

    @Override
    public final void finalize() throws Throwable {
        // If the thread is still running it is stopped; the finally block still calls
        // super.finalize if that wait throws.
        try {
            if (renderThread != null) {
                renderThread.requestExitAndWait();
            }
        } finally {
            super.finalize();
        }
    }

    public int getRenderMode() {
        synchronized (threadManager) {
            // Requires setVulkanRenderer to have run first, because renderThread is read without a
            // null check.
            return renderThread.renderMode;
        }
    }

    @Override
    public SurfaceView getView() {
        return this;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach after setVulkanRenderer skips this, because that thread was already
        // started and needsRestart is still false.
        if (needsRestart && vulkanRenderer != null) {
            RenderThread oldThread = renderThread;
            int mode;
            // Carries the old thread's render mode over; with no old thread it falls back to
            // continuous rendering.
            if (oldThread != null) {
                synchronized (threadManager) {
                    mode = oldThread.renderMode;
                }
            } else {
                mode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
            }
            renderThread = new RenderThread(viewRef);
            // Only a non-continuous mode is set explicitly on the new thread.
            if (mode != GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
                renderThread.setRenderMode(mode);
            }
            renderThread.start();
        }

        // Cleared on every attach, so a repeated attach without a detach starts no second thread.
        needsRestart = false;
    }

    @Override
    public final void onDetachedFromWindow() {
        if (renderThread != null) {
            // Blocks until the render thread exits before the view leaves the window, then marks
            // it for restart on the next attach.
            renderThread.requestExitAndWait();
        }

        needsRestart = true;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onPause() {
        RenderThread thread = renderThread;
        synchronized (threadManager) {
            thread.requestPaused = true;
            threadManager.notifyAll();
            // Block until the render thread has paused or exited.
            while (!thread.exited && !thread.paused) {
                try {
                    threadManager.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt status so callers can still observe it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        RenderThread thread = renderThread;
        synchronized (threadManager) {
            thread.requestPaused = false;
            // Asks for a frame so the view redraws as soon as the thread unpauses.
            thread.requestRender = true;
            threadManager.notifyAll();
        }
    }

    @Override
    public final void queueEvent(Runnable runnable) {
        RenderThread thread = renderThread;
        synchronized (threadManager) {
            // The runnable runs later on the render thread; notifyAll wakes that thread if it is
            // waiting.
            thread.eventQueue.add(runnable);
            threadManager.notifyAll();
        }
    }

    public void setEGLContextClientVersion(int version) {
        if (renderThread != null) {
            Logger.error("setRenderer has already been called for this instance.");
            return;
        }
    }

    @Override
    public void setGlRenderer(GLSurfaceView.Renderer renderer) {

    }

    @Override
    public void setPreserveEGLContextOnPause(boolean preserve) {

    }

    public void setRenderMode(int mode) {
        renderThread.setRenderMode(mode);
    }

    @Override
    public void setVulkanRenderer(VulkanRenderer vulkanRenderer) {
        if (renderThread != null) {
            Logger.error("setRenderer has already been called for this instance.");
            return;
        }

        this.vulkanRenderer = vulkanRenderer;
        // Runs once per instance: later calls are rejected above, and only detach and attach
        // replace the thread.
        renderThread = new RenderThread(viewRef);
        renderThread.start();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        RenderHost currentHost = host;
        // The host's surface gets the resize task before the thread's size fields change.
        currentHost.surface.queueEvent(new SurfaceChangedRunnable(currentHost, holder, width, height));
        RenderThread thread = renderThread;
        synchronized (threadManager) {
            thread.width = width;
            thread.height = height;
            thread.sizeChanged = true;
            thread.requestRender = true;
            // Waiters are woken only when the caller is not the render thread itself.
            if (Thread.currentThread() != thread) {
                threadManager.notifyAll();
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        RenderHost currentHost = host;
        currentHost.surface.queueEvent(new DispatchTask(currentHost, holder, 20, false));
        RenderThread thread = renderThread;
        synchronized (threadManager) {
            // Marks the surface as available so the waiting thread can start drawing.
            thread.hasSurface = true;
            threadManager.notifyAll();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        RenderHost currentHost = host;
        currentHost.surface.queueEvent(new HostTask(currentHost, 2));
        RenderThread thread = renderThread;
        synchronized (threadManager) {
            // Clearing hasSurface tells the thread to release the surface; the loop below waits
            // for that.
            thread.hasSurface = false;
            threadManager.notifyAll();
            // Block until the render thread has released the surface or exited.
            while (!thread.waitingForSurface && !thread.exited) {
                try {
                    threadManager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public final void surfaceRedrawNeeded(SurfaceHolder holder) {

    }

    @Override
    public final void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable callback) {
        RenderThread thread = renderThread;
        // Unlike the other callbacks, this one checks for null, so a redraw requested before a
        // renderer is set is ignored.
        if (thread != null) {
            synchronized (threadManager) {
                if (Thread.currentThread() != thread) {
                    thread.wantRenderNotification = true;
                    thread.requestRender = true;
                    // The callback is stored for the render thread, which is asked for a frame and
                    // a notification once that frame is drawn.
                    thread.finishDrawingRunnable = callback;
                    threadManager.notifyAll();
                }
            }
        }
    }
}
