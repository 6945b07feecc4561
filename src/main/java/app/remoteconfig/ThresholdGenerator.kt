/*
 * Returns a random Int from 1 to 99, because the upper bound of nextInt is exclusive.
 */
package app.remoteconfig

import kotlin.random.Random

class ThresholdGenerator {
    fun generate(): Int = Random.nextInt(1, 100)
}
