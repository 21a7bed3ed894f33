/*
 * Tests two unrelated pieces. AbstractRandom.DEFAULT_RANDOM.nextLongInRange must return values in
 * the half-open range [from, until) and reject an empty range. CollectingFlow passes values sent
 * to a ChannelState, one by one, to a FlowCollector wrapped in a FlowEmitter. Everything runs on
 * the test thread: sending a value or resuming a parked continuation is what moves a collection
 * forward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowAndRandomTest {
    static void assertDrawsWithin(long from, long until) {
        // Two hundred random draws per range, so a failure may not repeat on the next run.
        for (int i = 0; i < 200; i++) {
            long value = AbstractRandom.DEFAULT_RANDOM.nextLongInRange(from, until);
            assertTrue(value + " in [" + from + ", " + until + ")", from <= value && value < until);
        }
    }

    @Test
    public void longsStayInRange() {
        // A span of 8 and, further down, a span of 7 give power-of-two and non-power-of-two sizes.
        assertDrawsWithin(10, 18);
        // The span is exactly 2^32 and crosses zero.
        assertDrawsWithin(-5, (1L << 32) - 5);
        assertDrawsWithin(0, 1L << 40);
        assertDrawsWithin(3, 10);
        // The span is (MAX - 1) - (MIN + 1) = 2^64 - 3, more than a long holds, so until - from
        // wraps to -3.
        assertDrawsWithin(Long.MIN_VALUE + 1, Long.MAX_VALUE - 1);
        assertEquals("Random range is empty: [5, 5).", assertThrows(IllegalArgumentException.class, () -> AbstractRandom.DEFAULT_RANDOM.nextLongInRange(5, 5)).getMessage());
    }

    @Test
    public void collectsValuesInOrderUntilClosed() {
        ChannelState channel = new ChannelState();
        List<Object> seen = new ArrayList<>();
        List<Object> done = new ArrayList<>();
        channel.send("a");
        // the collector takes values through an emitter, each handed on as it comes
        Object started = new CollectingFlow(channel).collect(new FlowEmitter((value, continuation) -> seen.add(value)), done::add);
        // "a" was already queued and is delivered; the channel is then empty, so collect suspends
        // without calling done.
        assertEquals(ContinuationImpl.SUSPENDED, started);
        channel.send("b");
        channel.send("c");
        assertEquals(List.of("a", "b", "c"), seen);
        assertTrue(done.isEmpty());
        // Closing ends the collection, and the completion callback runs exactly once.
        channel.close();
        assertEquals(1, done.size());
    }

    @Test
    public void suspendedEmitResumesTheCollection() {
        ChannelState channel = new ChannelState();
        List<Object> seen = new ArrayList<>();
        List<Continuation> parked = new ArrayList<>();
        // a collector that suspends on every value until it is resumed
        FlowCollector slow = (value, continuation) -> {
            seen.add(value);
            parked.add(continuation);
            return ContinuationImpl.SUSPENDED;
        };
        channel.send("a");
        channel.send("b");
        // The collector suspends on "a", so "b" stays queued; the completion callback is null
        // because it is never checked.
        new CollectingFlow(channel).collect(new FlowEmitter(slow), null);
        assertEquals(List.of("a"), seen);
        // Resuming the parked continuation makes the collection deliver the next queued value.
        parked.get(0).resumeWith(null);
        assertEquals(List.of("a", "b"), seen);
    }
}
