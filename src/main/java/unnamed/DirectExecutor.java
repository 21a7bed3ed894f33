package unnamed;

import java.util.concurrent.Executor;

/**
 * Kind 1 runs a command on the calling thread.
 */
public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // Any kind other than 1 drops the command without running it.
        switch (kind) {
            case 1:
                command.run();
                return;
        }
    }
}
