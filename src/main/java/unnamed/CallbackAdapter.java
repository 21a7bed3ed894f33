/*
 * Bundles several unrelated callback interfaces into one class, so one instance can be passed
 * wherever any of them is expected. Only apply reads kind; the other callbacks behave the same for
 * every instance. The static throw helpers each build a message by appending their values to a
 * prefix and then throw, so a caller raises an exception in one call. The remaining static methods
 * cast to, or return the class of, the platform MeasurementManager.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

public final class CallbackAdapter implements CodecFilter, ShutdownConsumer, ActivityResultListener, Continuation, INativeTokenGeneratorListener, ValueMapper, ReadyListener, ExtraHandler {
	/**
	 * Set at construction and read only by apply, where 3, 23, 24 and 26 have their own cases and
	 * every other value returns the input cast to ResultHolder.
	 */
	public final int kind;
	
	public CallbackAdapter(int kind) {
		this.kind = kind;
	}
	
	// the first argument is not used
	public CallbackAdapter(Object ignored, int kind) {
		this.kind = kind;
	}
	
	public static MeasurementManager asMeasurementManager(Object manager) {
		return (MeasurementManager) manager;
	}
	
	public static Class measurementManagerClass() {
		return MeasurementManager.class;
	}
	
	public static void throwNoSuchElement() {
		throw new NoSuchElementException();
	}
	
	public static void throwIllegalArgumentForInt(int value, String message) {
		String text = new StringBuilder(message).append(value).toString();
		throw new IllegalArgumentException(text);
	}
	
	/**
	 * Appends index to the caller's own builder, so that builder is changed before the throw.
	 */
	public static void throwIndexOutOfBounds(int index, StringBuilder message) {
		message.append(index);
		String text = message.toString();
		throw new IndexOutOfBoundsException(text);
	}
	
	public static void throwIllegalState(Object value, String message) {
		throw new IllegalStateException(new StringBuilder(message).append(value).toString());
	}
	
	/**
	 * The four parts are appended in order with no separators, so the prefix must carry any
	 * spacing.
	 */
	public static void throwIllegalArgumentWithParts(String message, Object first, Object second, Object third, Object fourth) {
		throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
	}
	
	public static void throwRuntimeWithCause(String message, Object value, Throwable cause) {
		String text = new StringBuilder(message).append(value).toString();
		throw new RuntimeException(text, cause);
	}
	
	public static void throwRuntime(Throwable cause) {
		throw new RuntimeException(cause);
	}
	
	public static void throwIOException(Object value, String message) throws IOException {
		String text = new StringBuilder(message).append(value).toString();
		throw new IOException(text);
	}
	
	public static void throwIllegalStateWithParts(String message, Object first, Object second, Object third, Object fourth) {
		String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
		throw new IllegalStateException(text);
	}
	
	public static void wrapAndThrowRuntime(String message, Object value, Throwable cause) {
		throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
	}
	
	public static void throwIllegalStateOf(Object value, String message) {
		throw new IllegalStateException(new StringBuilder(message).append(value).toString());
	}
	
	public static void throwIllegalArgument(Object value, String message) {
		throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
	}
	
	
	@Override
	public final int rankCodec(Object codec) {
		String name = ((CodecInfo) codec).name;
		
		if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
			
			return (BuildVersion.SDK_INT < Build.VERSION_CODES.O && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
		}
		
		return 1;
	}
	
	/**
	 * ExecutorService.shutdown stops new submissions, while tasks already submitted still run.
	 */
	@Override
	public final void accept(Object executor) {
		((ExecutorService) executor).shutdown();
	}
	
	
	
	@Override
	public final void onActivityResult(Object result) {
		FullScreenWebViewDisplay.d((ActivityResultData) result);
	}
	
	@Override
	public final void onReady(String token) {
		InMemoryTokenStorage.a(token);
	}
	
	/**
	 * Reads the task's Bundle result, and getResult rethrows an IOException the task failed with.
	 * It returns registration_id if present, else unregistered. Otherwise the error key goes to
	 * TaskErrors.fail, with RST reported as INSTANCE_ID_RESET, and a missing error is logged with
	 * the whole bundle and reported as SERVICE_NOT_AVAILABLE.
	 */
	@Override
	public final Object then(Task task) throws IOException {
		Bundle response = (Bundle) ((Task<?>) task).getResult(IOException.class);
		if (response != null) {
			String value = response.getString("registration_id");
			if (value != null) {
				return value;
			} else {
				value = response.getString("unregistered");
				if (value != null) {
					return value;
				} else {
					value = response.getString("error");
					if ("RST".equals(value)) {
						TaskErrors.fail("INSTANCE_ID_RESET");
					} else if (value != null) {
						TaskErrors.fail(value);
					} else {
						Log.w("FirebaseMessaging", "Unexpected response: " + response, new Throwable());
						TaskErrors.fail("SERVICE_NOT_AVAILABLE");
					}
					return null;
				}
			}
		} else {
			// A null bundle is treated like an unavailable service.
			TaskErrors.fail("SERVICE_NOT_AVAILABLE");
			return null;
		}
	}
	
	
	@Override
	public final Object apply(Object input) {
		switch (this.kind) {
			case 3:
				LabelValuePair pair = (LabelValuePair) input;
				// Formats the pair as key, colon, space, value; key "a" and value 1 give "a: 1".
				return pair.key + ": " + pair.value;

			case 7:
				return (ResultHolder) input;

			case 23:
				TwoPartRecord record = (TwoPartRecord) input;
				return record.first;

			case 24:
				TwoPartRecord record2 = (TwoPartRecord) input;
				return record2.second;

			case 26:
				MessageObject message = (MessageObject) input;

				// Serializes the message with the shared encoder into a fresh in-memory buffer, so
				// each call returns its own byte array.
				MessageEncoder encoder = DefaultProtoConfig.ENCODER;
				var bos = new ByteArrayOutputStream();

				try {
					encoder.encode(message, bos);

				} catch (IOException e) {
					// ignored; whatever was written is returned
				}

				return bos.toByteArray();

			default:
				return (ResultHolder) input;
		}
	}
}
