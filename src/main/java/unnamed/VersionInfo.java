package unnamed;

public final class VersionInfo {
    // the device's SDK level, or null where it can't be read
    public static final Integer SDK_INT;

    static {
        Integer sdk = null;
        try {
            // Looked up by reflection so the class also loads off Android, where SDK_INT stays
            // null.
            sdk = (Integer) Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        } catch (Throwable unreadable) {
        }
        SDK_INT = sdk;
    }
}
