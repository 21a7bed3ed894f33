/*
 * Maps a codec, given as an untyped object, to an int rank.
 */
package unnamed;

public interface CodecFilter {
    int rankCodec(Object codec);
}
