package unnamed;

import android.net.Uri;

/**
 * A font provider's answer: 0 and the font file's uri when found, another code when not.
 */
public final class FontFetchResult {
    public final int resultCode;
    /**
     * fetchFonts leaves uri null whenever resultCode isn't 0.
     */
    public final Uri uri;

    public FontFetchResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
