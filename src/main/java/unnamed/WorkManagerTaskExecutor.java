/*
 * Holds one WorkTaskExecutor, created along with this object.
 */
package unnamed;

public final class WorkManagerTaskExecutor {
    public final WorkTaskExecutor taskExecutor = new WorkTaskExecutor();
}
