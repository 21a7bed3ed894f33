package unnamed;

/**
 * One value per emit call.
 */
public interface FlowCollector {
    // returns ContinuationImpl.SUSPENDED when it suspended, and resumes continuation later
    Object emit(Object value, Continuation continuation);
}
