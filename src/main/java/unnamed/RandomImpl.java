package unnamed;

import java.util.Random;

/**
 * A source of random bits.
 */
public abstract class RandomImpl {
    /**
     * Each subclass chooses the java.util.Random that the bits come from.
     */
    public abstract Random source();
}
