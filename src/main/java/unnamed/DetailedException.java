/*
 * A checked exception; the message constructor rejects an empty detail string through
 * Preconditions.checkNotEmpty, and the no-argument form carries no message.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class DetailedException extends Exception {
    public DetailedException(String str) {
        super(Preconditions.checkNotEmpty(str, "Detail message must not be empty"));
    }

    public DetailedException() {
    }
}
