/*
 * Holds one string key and one untyped value, both final.
 */
package unnamed;

public final class LabelValuePair {
    public final String key;
    public final Object value;

    public LabelValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
