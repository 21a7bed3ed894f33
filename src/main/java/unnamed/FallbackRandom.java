package unnamed;

import java.util.Random;

/**
 * One java.util.Random per thread, where the platform's ThreadLocalRandom is not used.
 */
public final class FallbackRandom extends RandomImpl {
    /**
     * Each thread gets its own Random on first use, so threads never share one.
     */
    public final ThreadLocal<Random> perThread = ThreadLocal.withInitial(Random::new);

    @Override
    public Random source() {
        return perThread.get();
    }
}
