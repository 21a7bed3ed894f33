package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class TypefaceBuilder {
    // the Typeface of the font at that index, or null when its file can't be opened
    public static Typeface build(Context context, FontFetchResult[] fonts, int index) {
        // Closes the descriptor whether or not build succeeds. The index must lie within fonts.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[index].uri, "r")) {
            return new Typeface.Builder(file.getFileDescriptor()).build();
        } catch (IOException e) {
            return null;
        }
    }
}
