package common

import kotlin.random.Random

/** The random numbers the handscanner's survey draw uses; tests replace it. */
open class MockableRandomGenerator(private val random: Random = Random.Default) {

    open fun nextFloat(): Float = random.nextFloat()
}
