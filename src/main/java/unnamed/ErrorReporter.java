package unnamed;

/**
 * report never returns normally.
 */
public final class ErrorReporter {
    // rethrows the error unchecked
    public static void report(Throwable e) {
        throw new RuntimeException(e);
    }
}
