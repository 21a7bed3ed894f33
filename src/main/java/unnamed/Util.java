/*
 * Checks that the range of count items starting at offset fits within size, and throws
 * ArrayIndexOutOfBoundsException if it does not.
 */
package unnamed;

public final class Util {
    public static void checkOffsetAndCount(long size, long offset, long count) {
        // (offset | count) < 0 catches either value being negative in one test. Comparing size -
        // offset with count avoids overflow in offset + count; for example, size 10, offset 4,
        // count 7 fails because 6 < 7.
        if ((offset | count) < 0L || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
