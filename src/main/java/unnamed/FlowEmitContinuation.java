/*
 * Resumes a suspended emitter.emit call: invokeSuspend stores the result, sets label's sign bit
 * and calls emit again, passing itself as continuation.
 */
package unnamed;

public final class FlowEmitContinuation extends ContinuationImpl {
	public int label;
    public FlowEmitter savedEmitter;
    public final FlowEmitter emitter;
    public Object result;
    
	public FlowEmitContinuation(FlowEmitter collector, Continuation completion) {
		super(completion);
		this.emitter = collector;
	}
	
	
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		
		return this.emitter.emit(null, this);
	}
}
