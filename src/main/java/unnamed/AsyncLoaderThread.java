/*
 * Runs a single call on its own thread that passes the stored index and loader name to the
 * delegate's setAsyncLoader; all three values are fixed by the constructor before the thread is
 * started.
 */
package unnamed;

import jp.gungho.padHT.AppDelegate;

public final class AsyncLoaderThread extends Thread {

    public final AppDelegate delegate;
    public final int objectIndex;
    public final String loaderName;

    public AsyncLoaderThread(int objectIndex, String loaderName, AppDelegate delegate) {
        this.delegate = delegate;
        this.objectIndex = objectIndex;
        this.loaderName = loaderName;
    }

    @Override
    public final void run() {
        delegate.setAsyncLoader(objectIndex, loaderName);
    }
}
