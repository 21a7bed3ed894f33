package unnamed;

/**
 * A suspending call's state; resuming it goes on with invokeSuspend and hands a finished result on
 * to the completion.
 */
public abstract class ContinuationImpl implements Continuation {
    // returned by a call that suspended; it is resumed later
    public static final Object SUSPENDED = new Object();
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        // The completion is told only once invokeSuspend has finished. A null completion ends the
        // chain.
        if (outcome != SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
