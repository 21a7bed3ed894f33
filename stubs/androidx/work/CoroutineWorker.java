// Stand-in for the worker library's coroutine worker, known here only by its obfuscated members.
package androidx.work;

public class CoroutineWorker {
    public boolean reached;

    public static void b(CoroutineWorker worker) {
        worker.reached = true;
    }
}
