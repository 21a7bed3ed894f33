/*
 * A Runnable that acts by kind: kind 2 tells the host its surface is destroyed, and any other kind
 * does nothing.
 */
package unnamed;

public final class HostTask implements Runnable {
    public final RenderHost host;
    public final int kind;

    public HostTask(RenderHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                host.onSurfaceDestroyed();
                return;
        }
    }
}
