package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Loads the emoji font from the font provider that its request names, and tells the callback.
 */
public final class FontRequestLoader {
    public final Context context;
    public final Object lock = new Object();
    public MetadataRepoLoaderCallback callback;
    // the font provider's authority and the query that names the font
    public final String authority;
    public final String query;

    public FontRequestLoader(Context context, String authority, String query, MetadataRepoLoaderCallback callback) {
        this.context = context;
        this.authority = authority;
        this.query = query;
        this.callback = callback;
    }

    // the provider's rows are _id and result_code; a found font is the file of that _id
    public FontFetchResult fetchFonts() {
        Uri provider = new Uri.Builder().scheme("content").authority(authority).build();
        // Only the first row is read. The cursor closes with the try, also on an early return.
        try (Cursor cursor = context.getContentResolver().query(provider, new String[]{"_id", "result_code"}, "query = ?", new String[]{query}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                // no provider, or no font
                return new FontFetchResult(1, null);
            }
            // Columns follow the projection: 0 is _id, 1 is result_code.
            int resultCode = cursor.getInt(1);
            Uri file = ContentUris.withAppendedId(provider.buildUpon().appendPath("file").build(), cursor.getLong(0));
            return new FontFetchResult(resultCode, resultCode == 0 ? file : null);
        }
    }

    public void cleanUp() {
        // Cleared under lock, so code that reads callback under the same lock sees null after
        // cleanUp.
        synchronized (lock) {
            callback = null;
        }
    }
}
