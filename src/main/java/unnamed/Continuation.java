/*
 * Resumes suspended work with a result passed as an untyped object.
 */
package unnamed;

public interface Continuation {
    void resumeWith(Object result);
}
