package random;

import java.util.stream.IntStream;

import java.util.Random;

public final class RandomStreamsKt {
    /** Returns a stream of {@code elements} random ints from 0 (inclusive) to 36 (exclusive). */
    public static final IntStream randomBase36Ints(final Random $this$randomBase36Ints, final long elements) {
        // The upper bound 36 is exclusive, so values run 0..35; a negative element count makes
        // Random.ints throw.
        return $this$randomBase36Ints.ints(elements, 0, 36);
    }
}
