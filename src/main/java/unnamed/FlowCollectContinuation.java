/*
 * Holds the state of a suspended flow collection: the saved flow, collector and channel state
 * between suspensions. On resume it stores the result, sets the top bit of label and calls the
 * flow's collect again with itself.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CollectingFlow savedFlow;
    public FlowCollector savedCollector;
    public ChannelState savedState;
    public final CollectingFlow flow;

    public FlowCollectContinuation(CollectingFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
