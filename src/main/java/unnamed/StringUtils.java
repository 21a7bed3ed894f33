/*
 * Joins any number of strings with no separator; for example, "a" and "b" give "ab".
 */
package unnamed;

public final class StringUtils {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
