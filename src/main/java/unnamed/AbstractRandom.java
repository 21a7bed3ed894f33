/*
 * Defines a base for random sources that subclasses feed through three raw primitives, nextBits,
 * nextRawInt and nextRawLong, and builds nextLongInRange on them to draw a long from a half-open
 * range. Class loading also sets up two shared instances: DEFAULT_RANDOM, and RANDOM_IMPL, which
 * the static initializer picks by SDK level.
 */
package unnamed;

import android.os.Build;

public abstract class AbstractRandom {
	public static final DefaultRandom DEFAULT_RANDOM = new DefaultRandom();
	public static final RandomImpl RANDOM_IMPL;
	
	public AbstractRandom() {
	}
	
	// the argument is not used
	public AbstractRandom(int ignored) {
	}
	
	public abstract int nextBits(int bitCount);
	public abstract int nextRawInt();
	public abstract long nextRawLong();
	
	/**
	 * Returns a value in [from, until) and throws IllegalArgumentException when until <= from. For
	 * example, from 10 and until 18 give n = 8, a power of two with low = 8, so nextBits is asked
	 * for 3 bits and the result is 10 plus that draw.
	 */
	public long nextLongInRange(long from, long until) {
		if (until <= from) {
			throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
		}
		
		long rand;
		long n = until - from;
		
		if (n > 0L) {
			// a power-of-two range can be filled with raw bits directly
			if ((-n & n) == n) {
				int low = (int) n;
				int high = (int) (n >>> 32);
				
				if (low != 0) {
					int bitCount = 31 - Integer.numberOfLeadingZeros(low);
					// The mask keeps the int's 32 bits unsigned when widening, so a negative draw
					// does not sign-extend.
					rand = this.nextBits(bitCount) & 4294967295L;
					
				} else if (high == 1) {
					rand = this.nextRawInt() & 4294967295L;
					
				} else {
					int highBitCount = 31 - Integer.numberOfLeadingZeros(high);
					long highPart = (long) this.nextBits(highBitCount) << 32;
					rand = highPart + (nextRawInt() & 4294967295L);
				}
			} else {
				long nextLong;
				
				do {
					nextLong = nextRawLong() >>> 1;
					rand = nextLong % n;
				} while (((n - 1) + (nextLong - rand)) < 0);
			}
		} else {
			
			// the range size overflowed, so draw until a value falls inside
			while (true) {
				long nextLong = this.nextRawLong();
				
				if (from <= nextLong && nextLong < until) {
					return nextLong;
				}
			}
		}
		
		return from + rand;
	}

	static {
		Integer num = VersionInfo.SDK_INT;
		// An unknown SDK level (null) or one at or above UPSIDE_DOWN_CAKE selects FallbackRandom.
		if (num != null && num < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			RANDOM_IMPL = new PlatformRandom();
		} else {
			RANDOM_IMPL = new FallbackRandom();
		}
	}
}
