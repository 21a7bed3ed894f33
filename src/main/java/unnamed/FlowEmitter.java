package unnamed;

/**
 * Hands each value on to its downstream collector.
 */
public final class FlowEmitter implements FlowCollector {
    public final FlowCollector downstream;

    public FlowEmitter(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        FlowEmitContinuation continuation;
        // A FlowEmitContinuation whose label has the sign bit set is this call being resumed. The
        // bit is cleared before the label is read.
        if (completion instanceof FlowEmitContinuation && (((FlowEmitContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (FlowEmitContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new FlowEmitContinuation(this, completion);
        }

        // Label 0 is the first entry; any other label is a resume.
        switch (continuation.label) {
            case 0:
                // Saved before handing the value on, so a resume finds this emitter.
                continuation.savedEmitter = this;
                continuation.label = 1;
                // SUSPENDED when downstream suspended; it resumes this continuation later
                return downstream.emit(value, continuation);
            default:
                // resumed once downstream took the value
                return continuation.result;
        }
    }
}
