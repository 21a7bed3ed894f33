/*
 * Wraps an exception with an integer and passes both unchanged to the ErrorWrapper superclass.
 */
package unnamed;

public final class WrappedException extends ErrorWrapper {
    public WrappedException(Exception exc, int i) {
        super(exc, i);
    }
}
