// Small working replacement for the worker library's factory: makes a worker by its class name.
package androidx.work;

import android.content.Context;
import android.util.Log;

import unnamed.WorkerDelegate;

public class WorkerFactory {
    // null when the class can't be found or made
    public WorkerDelegate createWorkerWithDefaultFallback(Context context, String className, Object parameters) {
        try {
            // This uses a no-argument constructor, while the library passes context and
            // parameters.
            return Class.forName(className).asSubclass(WorkerDelegate.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e("WorkerFactory", "Could not instantiate " + className, e);
            return null;
        }
    }
}
