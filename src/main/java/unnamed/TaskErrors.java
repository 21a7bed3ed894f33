/*
 * A helper that always throws an IOException carrying the given message.
 */
package unnamed;

import java.io.IOException;

public final class TaskErrors {
    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }
}
