/*
 * Pairs a typeface with its metadata bytes, both final and set once by the constructor.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * The emoji typeface and its metadata.
 */
public final class MetadataRepo {
    public final Typeface typeface;
    public final byte[] metadata;

    public MetadataRepo(Typeface typeface, byte[] metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
