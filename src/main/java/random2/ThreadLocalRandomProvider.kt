package random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Serves randomness from the calling thread's ThreadLocalRandom rather than keeping its own
 * generator.
 */
class ThreadLocalRandomProvider() : Zh.a_2(0) {

    /**
     * The Int argument is discarded.
     */
    constructor(ignored: Int) : this()

    override fun g(): Random = java.util.concurrent.ThreadLocalRandom.current()

    /**
     * The upper bound is exclusive, so f(0, 6) gives 0 to 5, and from >= until throws
     * IllegalArgumentException.
     */
    override fun f(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

}
