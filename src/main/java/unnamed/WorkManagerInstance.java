package unnamed;

import android.content.Context;

/**
 * The process's one work manager: its stored work, the context that constraints are read from,
 * and the executor for background work.
 */
public final class WorkManagerInstance {
    public static WorkManagerInstance instance;
    public final WorkDatabase workDatabase = new WorkDatabase();
    public final Context context;
    public final WorkManagerTaskExecutor workTaskExecutor = new WorkManagerTaskExecutor();

    public WorkManagerInstance(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two first calls cannot build two instances. Later context arguments are
     * ignored.
     */
    public static synchronized WorkManagerInstance getInstance(Context context) {
        if (instance == null) {
            // The application context, so the singleton does not keep an activity alive.
            instance = new WorkManagerInstance(context.getApplicationContext());
        }
        return instance;
    }
}
