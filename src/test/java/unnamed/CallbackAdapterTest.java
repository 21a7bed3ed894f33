/*
 * Robolectric tests for CallbackAdapter, whose behaviour is chosen by the int given at
 * construction. They cover codec ranking by name and SDK level, shutting down an executor, reading
 * a registration response bundle, mapping values by kind, passing callbacks on to ad classes, and
 * the static throw helpers. The last test checks that DetailedException and WrappedException keep
 * their details.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.tasks.Tasks;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    /**
     * Kind 0 serves the tests that do not construct an adapter of another kind.
     */
    final CallbackAdapter adapter = new CallbackAdapter(0);

    @Test
    public void ranksCodecs() {
        // Decoders named OMX.google and c2.android rank 1; the MTK raw decoder ranks 0 at the
        // current SDK level.
        assertEquals(1, adapter.rankCodec(new CodecInfo("OMX.google.aac.decoder")));
        assertEquals(1, adapter.rankCodec(new CodecInfo("c2.android.mp3.decoder")));
        assertEquals(0, adapter.rankCodec(new CodecInfo("OMX.MTK.AUDIO.DECODER.RAW")));
        // BuildVersion.SDK_INT is changed for this check and restored in finally, so later tests
        // see the real value.
        int sdk = BuildVersion.SDK_INT;
        BuildVersion.SDK_INT = 25;
        try {
            // At SDK 25 the same MTK raw decoder ranks -1, and a qcom video decoder ranks 0.
            assertEquals(-1, adapter.rankCodec(new CodecInfo("OMX.MTK.AUDIO.DECODER.RAW")));
            assertEquals(0, adapter.rankCodec(new CodecInfo("OMX.qcom.video.decoder")));
        } finally {
            BuildVersion.SDK_INT = sdk;
        }
    }

    @Test
    public void acceptShutsExecutorDown() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        adapter.accept(executor);
        assertTrue(executor.isShutdown());
    }

    /**
     * Builds a bundle from alternating key and value strings; an odd count reads past the end of
     * the array.
     */
    static Bundle bundle(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    /**
     * Returns the message of the IOException that then throws for the given response.
     */
    String failure(Bundle response) {
        return assertThrows(IOException.class, () -> adapter.then(Tasks.forResult(response))).getMessage();
    }

    @Test
    public void thenReadsRegistrationResponse() throws IOException {
        // registration_id takes precedence over unregistered and error; without it, the
        // unregistered value is returned.
        assertEquals("token", adapter.then(Tasks.forResult(bundle("registration_id", "token", "unregistered", "u", "error", "e"))));
        assertEquals("u", adapter.then(Tasks.forResult(bundle("unregistered", "u", "error", "e"))));
        // An error value becomes the message as it is, except RST, which becomes
        // INSTANCE_ID_RESET. A bundle with none of the keys, or a null bundle, gives
        // SERVICE_NOT_AVAILABLE.
        assertEquals("TOO_MANY", failure(bundle("error", "TOO_MANY")));
        assertEquals("INSTANCE_ID_RESET", failure(bundle("error", "RST")));
        assertEquals("SERVICE_NOT_AVAILABLE", failure(bundle("other", "x")));
        assertEquals("SERVICE_NOT_AVAILABLE", failure(null));
        // the task's own IOException comes out as it is
        IOException cause = new IOException("offline");
        assertSame(cause, assertThrows(IOException.class, () -> adapter.then(Tasks.forException(cause))));
    }

    @Test
    public void applyByKind() {
        // Kind 3 formats a LabelValuePair as the label, a colon, a space and the value.
        assertEquals("a: 1", new CallbackAdapter(3).apply(new LabelValuePair("a", 1)));
        TwoPartRecord record = new TwoPartRecord("x", "y");
        // Kinds 23 and 24 return the first and second parts of a TwoPartRecord.
        assertEquals("x", new CallbackAdapter(23).apply(record));
        assertEquals("y", new CallbackAdapter(24).apply(record));
        ResultHolder holder = new ResultHolder();
        // Kind 7, and the two-argument constructor with 99, return the input itself. Kind 7 casts
        // its input, so a value that is not a ResultHolder throws ClassCastException.
        assertSame(holder, new CallbackAdapter(7).apply(holder));
        assertSame(holder, new CallbackAdapter(null, 99).apply(holder));
        assertThrows(ClassCastException.class, () -> new CallbackAdapter(7).apply("not a holder"));
    }

    @Test
    public void callbacksReachTheAdService() {
        ActivityResultData result = new ActivityResultData(-1, null);
        adapter.onActivityResult(result);
        // The activity result and the ready token land in static fields of the ad classes, where
        // the test reads them back.
        assertSame(result, FullScreenWebViewDisplay.lastResult);
        adapter.onReady("t1");
        assertEquals("t1", InMemoryTokenStorage.token);
    }

    @Test
    public void throwHelpersAppendTheValue() {
        // Each helper builds its message from a prefix and the value; for example, "bad: " and 3
        // give "bad: 3", and "p" with 1, 2, 3, 4 gives "p1234".
        assertEquals("bad: 3", assertThrows(IllegalArgumentException.class, () -> CallbackAdapter.throwIllegalArgumentForInt(3, "bad: ")).getMessage());
        assertEquals("at 4", assertThrows(IndexOutOfBoundsException.class, () -> CallbackAdapter.throwIndexOutOfBounds(4, new StringBuilder("at "))).getMessage());
        assertEquals("io x", assertThrows(IOException.class, () -> CallbackAdapter.throwIOException("x", "io ")).getMessage());
        assertEquals("p1234", assertThrows(IllegalStateException.class, () -> CallbackAdapter.throwIllegalStateWithParts("p", 1, 2, 3, 4)).getMessage());
        Throwable cause = new Throwable();
        // throwRuntimeWithCause keeps the given Throwable as the cause of the RuntimeException.
        assertSame(cause, assertThrows(RuntimeException.class, () -> CallbackAdapter.throwRuntimeWithCause("r", 1, cause)).getCause());
    }

    @Test
    public void exceptionsKeepTheirDetails() {
        assertEquals("detail", new DetailedException("detail").getMessage());
        // An empty or null detail is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DetailedException(""));
        assertThrows(IllegalArgumentException.class, () -> new DetailedException(null));
        Exception cause = new Exception();
        WrappedException wrapped = new WrappedException(cause, 5);
        assertSame(cause, wrapped.getCause());
        // WrappedException keeps its cause and exposes its int code.
        assertEquals(5, wrapped.code);
    }
}
