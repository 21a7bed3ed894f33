/*
 * Draws from the calling thread's ThreadLocalRandom instead of one shared Random.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class PlatformRandom extends RandomImpl {
    @Override
    public Random source() {
        return ThreadLocalRandom.current();
    }
}
