/*
 * An immutable pair of two untyped values; CallbackAdapter kinds 23 and 24 read the first and
 * second parts.
 */
package unnamed;

public final class TwoPartRecord {
    public final Object first;
    public final Object second;

    public TwoPartRecord(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
