/*
 * One Runnable type whose run dispatches on an integer kind to an action on the target object, so
 * a single class can be posted to executors, handlers and future listeners. Both fields are fixed
 * at construction, and the target must be of the type its kind casts to. Most cases delegate to
 * one call. Others do work inline: the count-down gate, worker constraint delegation, emoji font
 * metadata loading, lifecycle events, persisting a topic queue and releasing video surfaces. Kind
 * 8 registers a kind 9 instance as a listener, and kinds 6 and 27 clear their state so that
 * running them again does nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;

import java.nio.MappedByteBuffer;
import java.util.Objects;

import jp.gungho.padHT.AppDelegate;

public final class TaskRunnable implements Runnable {
    // selects which action run() performs on target
    public final int kind;
    /**
     * The object that run casts to the type its kind expects; a mismatched type fails with
     * ClassCastException when run is called.
     */
    public final Object target;

    /**
     * Fixes the kind to 16, so run delivers the given player message to that message's own target.
     */
    public TaskRunnable(PlayerInternal playerInternal, PlayerMessage playerMessage) {
        this.kind = 16;
        this.target = playerMessage;
    }

    /**
     * Any kind outside 0 to 28 falls through to the default branch, which treats the target as a
     * View.
     */
    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AppDelegate) this.target).cFULLHTML_new();
                return;
            case 1:
                CountDownGate countDownGate = (CountDownGate) this.target;
                // The decrement, the threshold checks and the error record all happen under the
                // gate's lock, and a closed gate ignores the call.
                synchronized (countDownGate.lock) {
                    if (!countDownGate.closed) {
                        // For example, a count of 1 drops to 0 and fires onCountReachedZero once,
                        // while a count already at 0 drops to -1 and only records an
                        // IllegalStateException.
                        long remaining = countDownGate.count -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (countDownGate.lock) {
                                    countDownGate.error = illegalStateException;
                                }
                            } else {
                                countDownGate.onCountReachedZero();
                            }
                        }
                    }
                }
                return;
            case 2:
                BannerView.a((BannerView) this.target);
                return;
            case 3:
                BiddingBaseManager.c((BiddingBaseManager) this.target);
                return;
            case 4:
                ((CarouselLayoutManager) this.target).n0();
                return;
            case 5:
                ((Stateful) this.target).setActive(true);
                return;
            case 6:
                DeferredRunnable deferredRunnable = (DeferredRunnable) this.target;
                Runnable runnable = deferredRunnable.pendingRunnable;
                // The pending runnable runs at most once, because it is cleared after it runs; if
                // it throws, the field stays set.
                if (runnable != null) {
                    runnable.run();
                    deferredRunnable.pendingRunnable = null;
                    return;
                }
                return;
            case 7:
                Poller.poll((Poller) this.target);
                return;
            case 8:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                // A future already holding the cancelled marker means the worker was stopped, so
                // no delegate is created.
                if (constraintTrackingWorker.future.value instanceof WorkerCancelled) {
                    return;
                }
                String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                WorkLogger logger = WorkLogger.get();
                // A missing or empty delegate class name, a factory that returns null and an
                // unknown WorkSpec each end in a failure result rather than a retry.
                if (className == null || className.length() == 0) {
                    logger.error(WorkerLogTags.TAG, "No worker to delegate to.");
                    constraintTrackingWorker.future.set(new ResultFailure());
                    return;
                }
                constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.workerParameters);
                if (constraintTrackingWorker.delegate == null) {
                    logger.debug(WorkerLogTags.TAG, "No worker to delegate to.");
                    constraintTrackingWorker.future.set(new ResultFailure());
                    return;
                }
                WorkManagerInstance workManager = WorkManagerInstance.getInstance(constraintTrackingWorker.getApplicationContext());
                WorkSpecDao workSpecDao = workManager.workDatabase.workSpecDao();
                WorkSpec workSpec = workSpecDao.getWorkSpec(constraintTrackingWorker.getId().toString());
                if (workSpec == null) {
                    constraintTrackingWorker.future.set(new ResultFailure());
                    return;
                }
                WorkConstraintsTracker workConstraintsTracker = new WorkConstraintsTracker(Objects.requireNonNull(workManager.context));
                WorkTaskExecutor workTaskExecutor = workManager.workTaskExecutor.taskExecutor;
                Job listenJob = ConstraintsListening.listen(workConstraintsTracker, workSpec, workTaskExecutor, constraintTrackingWorker);
                // When the worker's future completes for any reason, the kind 9 runnable cancels
                // the constraint-listening job, so listening stops with the work.
                constraintTrackingWorker.future.addListener(new TaskRunnable(listenJob, 9), new DirectExecutor(1));
                // Constraints are checked once, before the delegate starts; if they are unmet, the
                // work is retried later rather than failed.
                if (!workConstraintsTracker.areAllConstraintsMet(workSpec)) {
                    logger.debug(WorkerLogTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                    constraintTrackingWorker.future.set(new ResultRetry());
                    return;
                }
                logger.debug(WorkerLogTags.TAG, "Constraints met for delegate ".concat(className));
                try {
                    // The delegate's own future decides the outcome; its completion is handled by
                    // a FutureCallbackRunner of kind 8 on the worker's background executor.
                    WorkFuture startWork = constraintTrackingWorker.delegate.startWork();
                    startWork.addListener(new FutureCallbackRunner(8, constraintTrackingWorker, startWork), constraintTrackingWorker.getBackgroundExecutor());
                    return;
                } catch (Throwable th) {
                    String tag = WorkerLogTags.TAG;
                    String message = StringUtils.concat("Delegated worker ", className, " threw exception in startWork.");
                    // The stack trace is logged only when the logger's level is DEBUG or lower.
                    if (logger.loggingLevel <= Log.DEBUG) {
                        Log.d(tag, message, th);
                    }
                    // If the constraints became unmet, read under the worker's lock, the throw is
                    // treated as a retry instead of a failure.
                    synchronized (constraintTrackingWorker.lock) {
                        if (constraintTrackingWorker.areConstraintsUnmet) {
                            logger.debug(tag, "Constraints were unmet, Retrying.");
                            constraintTrackingWorker.future.set(new ResultRetry());
                            return;
                        }
                        constraintTrackingWorker.future.set(new ResultFailure());
                        return;
                    }
                }
            case 9:
                ((Job) this.target).cancel(null);
                return;
            case 10:
                CoroutineWorker.b((CoroutineWorker) this.target);
                return;
            case 11:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$5hlDM94MjJzc7w2nd16ozsS7vqI((CredentialProviderCreatePublicKeyCredentialController) this.target);
                return;
            case 12:
                EventLogger eventLogger = (EventLogger) this.target;
                // The event is reported before the listeners are released, so they still receive
                // it.
                eventLogger.report(eventLogger.createEventTime(), 1028, new EventCallback(0));
                eventLogger.listeners.release();
                return;
            case 13:
                ProgressTracker progressTracker = (ProgressTracker) this.target;
                // The threshold is 300000 ms, five minutes; at or past it the owner is marked
                // timed out and the counter restarts from 0, and below it nothing changes.
                if (progressTracker.elapsedMs >= 300000L) {
                    progressTracker.state.owner.timedOut = true;
                    progressTracker.elapsedMs = 0L;
                    return;
                }
                return;
            case 14:
                ((Refresher) this.target).refresh(false);
                return;
            case 15:
                PopupController popupController = (PopupController) this.target;
                // The showing state is read once, so the callback and the stored flag always
                // agree.
                boolean isPopupShowing = popupController.dropdown.isPopupShowing();
                popupController.setPopupShown(isPopupShowing);
                popupController.popupShowing = isPopupShowing;
                return;
            case 16:
                PlayerMessage playerMessage = (PlayerMessage) this.target;
                try {
                    // acquires the message's monitor before delivering it
                    synchronized (playerMessage) {
                    }
                    try {
                        // The message is marked processed in the finally block even when delivery
                        // throws, and a PlayerException is then logged and reported instead of
                        // propagating.
                        playerMessage.target.handleMessage(playerMessage.messageType, playerMessage.payload);
                    } finally {
                        playerMessage.markAsProcessed(true);
                    }
                } catch (PlayerException e) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    ErrorReporter.report(e);
                }
                return;
            case 17:
                FontRequestLoader fontRequestLoader = (FontRequestLoader) this.target;
                synchronized (fontRequestLoader.lock) {
                    // With no callback registered, no fonts are fetched and cleanUp is not called.
                    if (fontRequestLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontFetchResult fetchResult = fontRequestLoader.fetchFonts();
                    int resultCode = fetchResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontRequestLoader.lock) {
                        }
                    }
                    // Any nonzero result code throws here, and the outer catch turns it into
                    // onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        // Both the typeface and the memory-mapped font file are needed; either one
                        // being null aborts the load through the outer catch.
                        Typeface typeface = TypefaceBuilder.build(fontRequestLoader.context, new FontFetchResult[]{fetchResult}, 0);
                        MappedByteBuffer buffer = FileMapper.mmap(fontRequestLoader.context, fetchResult.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            // Each Trace section is closed in a finally block, so the inner and
                            // outer sections stay paired even when reading the metadata throws.
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, MetadataListReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (fontRequestLoader.lock) {
                        // The callback is read again under the lock because it may have been
                        // cleared while the fonts loaded; a cleared callback gets no result.
                        MetadataRepoLoaderCallback metadataRepoLoaderCallback = fontRequestLoader.callback;
                        if (metadataRepoLoaderCallback != null) {
                            metadataRepoLoaderCallback.onLoaded(metadataRepo);
                        }
                    }
                    fontRequestLoader.cleanUp();
                } catch (Throwable th) {
                    // Any failure in fetching, building or reading is reported to the current
                    // callback, if one is set, and cleanUp still runs.
                    synchronized (fontRequestLoader.lock) {
                        MetadataRepoLoaderCallback metadataRepoLoaderCallback = fontRequestLoader.callback;
                        if (metadataRepoLoaderCallback != null) {
                            metadataRepoLoaderCallback.onFailed(th);
                        }
                    }
                    fontRequestLoader.cleanUp();
                }
                return;
            case 18:
                ((Counter) this.target).count--;
                return;
            case 19:
                ((Updater) this.target).update();
                return;
            case 20:
                ((PlayerView) this.target).invalidate();
                return;
            case 21:
                LifecycleTracker lifecycleTracker = (LifecycleTracker) this.target;
                LifecycleRegistry registry = lifecycleTracker.registry;
                // ON_PAUSE is sent only when nothing is resumed.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                // ON_STOP follows only after a pause was sent and nothing is started. For example,
                // resumed 0 and started 0 sends both events, while resumed 1 and started 0 sends
                // neither unless an earlier pause set pauseSent.
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 22:
                ((Pager) this.target).update();
                return;
            case 23:
                ScarBannerContainer.a((ScarBannerContainer) this.target);
                return;
            case 24:
                TopicOperationStore topicOperationStore = (TopicOperationStore) this.target;
                // Holding the queue's lock keeps other threads from changing it while it is
                // written out.
                synchronized (topicOperationStore.queue) {
                    SharedPreferences.Editor edit = topicOperationStore.preferences.edit();
                    StringBuilder sb = new StringBuilder();
                    // Each operation is followed by a comma, so a queue of "a" and "b" is stored
                    // as "a,b,", and an empty queue as an empty string.
                    for (String operation : topicOperationStore.queue) {
                        sb.append(operation);
                        sb.append(",");
                    }
                    // commit writes synchronously, so the preferences are updated by the time run
                    // returns.
                    edit.putString("topic_operation_queue", sb.toString()).commit();
                    return;
                }
            case 25:
                ShowOperationState.a((ShowOperationState) this.target);
                return;
            case 26:
                SheetUpdater sheetUpdater = (SheetUpdater) this.target;
                // The pending flag is cleared first, so a new update can be scheduled while this
                // one runs.
                sheetUpdater.pending = false;
                SideSheetBehavior sideSheetBehavior = sheetUpdater.behavior;
                DragState dragState = sideSheetBehavior.dragState;
                // While a drag is still settling, the target is hidden. Otherwise r runs only when
                // the state is 2.
                if (dragState != null && dragState.isSettling()) {
                    sheetUpdater.hide(sheetUpdater.target);
                    return;
                } else {
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.r(sheetUpdater.target);
                        return;
                    }
                    return;
                }
            case 27:
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) this.target;
                Surface surface = videoSurfaceHolder.surface;
                if (surface != null) {
                    // The surface is detached from every listener's output before it is released.
                    // Listeners are touched only when a surface exists.
                    for (VideoListener videoListener : videoSurfaceHolder.listeners) {
                        videoListener.output.setSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = videoSurfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled after release, so a second run finds nothing to release.
                videoSurfaceHolder.surfaceTexture = null;
                videoSurfaceHolder.surface = null;
                return;
            case 28:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.n.requestLayout();
                return;
            default:
                // Requests the soft keyboard for this view with SHOW_IMPLICIT, which the system
                // may decline when the user did not explicitly ask for input.
                View view = (View) this.target;
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }
}
