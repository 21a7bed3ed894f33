/*
 * collect is a hand-written suspending state machine. It saves its locals in a
 * FlowCollectContinuation and polls the ChannelState's queue. When it has to wait, it returns
 * ContinuationImpl.SUSPENDED. It waits either on the collector's emit or by parking itself as the
 * channel's waiter, for send or close to resume.
 */
package unnamed;

/**
 * A flow over a channel: collect hands each value on to the collector, suspends while none is
 * waiting and ends when the channel is closed.
 */
public final class CollectingFlow {
    public final ChannelState state;

    public CollectingFlow(ChannelState state) {
        this.state = state;
    }

    public Object collect(FlowCollector collector, Continuation completion) {
        FlowCollectContinuation continuation;
        // Reuses the continuation only when its label has the sign bit set, and clears that bit;
        // any other caller gets a fresh continuation wrapping completion.
        if (completion instanceof FlowCollectContinuation && (((FlowCollectContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (FlowCollectContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new FlowCollectContinuation(this, completion);
        }

        CollectingFlow flow = this;
        ChannelState channel = state;
        // Label 1 means this call is a resumption, so the locals come back from the continuation.
        if (continuation.label == 1) {
            flow = continuation.savedFlow;
            collector = continuation.savedCollector;
            channel = continuation.savedState;
        }

        while (true) {
            continuation.savedFlow = flow;
            continuation.savedCollector = collector;
            continuation.savedState = channel;
            continuation.label = 1;
            Object value = channel.values.poll();
            if (value != null) {
                if (collector.emit(value, continuation) == ContinuationImpl.SUSPENDED) {
                    return ContinuationImpl.SUSPENDED;
                }
            } else if (channel.closed) {
                return null;
            } else {
                channel.waiter = continuation;
                return ContinuationImpl.SUSPENDED;
            }
        }
    }
}
