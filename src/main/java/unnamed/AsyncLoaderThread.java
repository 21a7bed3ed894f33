package unnamed;

import jp.gungho.padHT.AppDelegate;

public final class AsyncLoaderThread extends Thread {

    public final AppDelegate delegate;
    public final int objectIndex;
    public final String loaderName;

    public AsyncLoaderThread(int objectIndex, String str, AppDelegate delegate) {
        this.delegate = delegate;
        this.objectIndex = objectIndex;
        // Takes a separate String copy of the name, so the thread keeps its own string instance.
        this.loaderName = new String(str);
    }

    @Override
    public final void run() {
        int objectIndex = this.objectIndex;
        String loaderName = this.loaderName;
        delegate.setAsyncLoader(objectIndex, loaderName);
    }
}
