/*
 * Tests that FontRequestLoader, run synchronously through TaskRunnable kind 17, fetches a font
 * from a content provider and reports either a MetadataRepo or a failure to its
 * MetadataRepoLoaderCallback. FontProvider answers each query with one row holding resultCode and
 * opens whatever file the static font field points to. Tests therefore steer the outcome by
 * setting resultCode and calling writeFont before load. These static fields are shared by every
 * provider instance and every test, which is why failuresReachOnFailed sets resultCode back to 0
 * when it is done. load returns the single outcome the callback received and checks that the
 * loader dropped its callback.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiFontLoadTest {
    /**
     * Lands in the second value of every query row; the failure messages echo it, so 2 here gives
     * "(2)".
     */
    static int resultCode;
    /**
     * Counts query calls so a test can show that no fetch reached the provider.
     */
    static int queries;
    /**
     * The file openFile serves; each writeFont call replaces it with a new temp file.
     */
    static File font;

    // a device's font provider, serving one font file by _id
    public static class FontProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            queries++;
            // The row below has two values, and MatrixCursor.addRow rejects a row whose length
            // differs from the column count, so the caller must ask for exactly two columns.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{7, resultCode});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Ignores the uri and mode: every open returns a read-only descriptor of the current
            // font.
            return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // A font file of one table, 'meta', whose one data map holds three bytes under the given tag.
    static void writeFont(String mapTag) throws IOException {
        // The puts below add 12 + 16 + 16 + 12 + 3 = 59 bytes, so the buffer is exactly full;
        // adding a field without growing it makes put throw BufferOverflowException.
        ByteBuffer file = ByteBuffer.allocate(59);
        file.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putShort((short) 0).putShort((short) 0);
        file.put("meta".getBytes()).putInt(0).putInt(28).putInt(31);
        file.putInt(1).putInt(0).putInt(0).putInt(1);
        // The tag must encode to four bytes to keep the total at 59; "Emji" loads, while "Othr"
        // makes the load fail.
        file.put(mapTag.getBytes()).putInt(28).putInt(3);
        file.put(new byte[]{1, 2, 3});
        font = File.createTempFile("emoji", ".ttf");
        try (FileOutputStream out = new FileOutputStream(font)) {
            out.write(file.array());
        }
    }

    /**
     * Holds a MetadataRepo or a Throwable per callback, in call order; load takes them from the
     * front.
     */
    final List<Object> outcomes = new ArrayList<>();
    final MetadataRepoLoaderCallback callback = new MetadataRepoLoaderCallback() {
        public void onLoaded(MetadataRepo repo) { outcomes.add(repo); }
        public void onFailed(Throwable error) { outcomes.add(error); }
    };

    Object load(String authority) {
        // Only "fonts.test" is registered, so a load naming "fonts.missing" finds no provider and
        // fails with result (1).
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        FontRequestLoader loader = new FontRequestLoader(RuntimeEnvironment.getApplication(), authority, "emoji", callback);
        // run executes the loader on this thread, so the callback has fired before the next line.
        new TaskRunnable(loader, 17).run();
        // cleanUp ran on either path
        assertNull(loader.callback);
        // Throws IndexOutOfBoundsException if neither callback method was called.
        return outcomes.remove(0);
    }

    @Test
    public void servedFontLoadsWithItsMetadata() throws IOException {
        writeFont("Emji");
        MetadataRepo repo = (MetadataRepo) load("fonts.test");
        assertArrayEquals(new byte[]{1, 2, 3}, repo.metadata);
    }

    @Test
    public void failuresReachOnFailed() throws IOException {
        writeFont("Emji");
        assertEquals("fetchFonts result is not OK. (1)", ((Throwable) load("fonts.missing")).getMessage());
        resultCode = 2;
        assertEquals("fetchFonts result is not OK. (2)", ((Throwable) load("fonts.test")).getMessage());
        resultCode = 0;
        writeFont("Othr");
        // With the result OK, the map tag is the only change from the passing test, and it alone
        // turns the outcome into an IOException.
        assertEquals(IOException.class, load("fonts.test").getClass());
    }

    @Test
    public void clearedCallbackSkipsTheFetch() {
        FontRequestLoader loader = new FontRequestLoader(RuntimeEnvironment.getApplication(), "fonts.test", "emoji", null);
        queries = 0;
        new TaskRunnable(loader, 17).run();
        // With a null callback the loader returns before querying the provider.
        assertEquals(0, queries);
    }
}
