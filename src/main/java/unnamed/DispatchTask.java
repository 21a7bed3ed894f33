/*
 * A Runnable that picks its action by kind. Kind 20 tells the host its surface was created,
 * passing the holder along; any other kind does nothing.
 */
package unnamed;

import android.view.SurfaceHolder;

public final class DispatchTask implements Runnable {
    public final RenderHost host;
    public final SurfaceHolder holder;
    public final int kind;

    // the flag is not used by the kinds written here
    public DispatchTask(RenderHost host, SurfaceHolder holder, int kind, boolean flag) {
        this.host = host;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                host.onSurfaceCreated(holder);
                return;
        }
    }
}
