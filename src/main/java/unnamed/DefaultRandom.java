package unnamed;

/**
 * Draws from RANDOM_IMPL, read at each draw since DEFAULT_RANDOM is made before it.
 */
public final class DefaultRandom extends AbstractRandom {
    @Override
    public int nextBits(int bitCount) {
        // the upper bitCount bits; none for a count of 0
        return (RANDOM_IMPL.source().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextRawInt() {
        return RANDOM_IMPL.source().nextInt();
    }

    @Override
    public long nextRawLong() {
        return RANDOM_IMPL.source().nextLong();
    }
}
