package unnamed;

/**
 * An exception that keeps its cause and an integer code.
 */
public class ErrorWrapper extends Exception {
    public final int code;

    public ErrorWrapper(Exception cause, int code) {
        // The cause is passed to super, so getCause returns it.
        super(cause);
        this.code = code;
    }
}
