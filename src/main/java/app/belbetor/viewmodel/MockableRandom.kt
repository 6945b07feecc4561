/*
 * Wraps Kotlin's default Random so that float draws in [0, 1) come from an injectable object.
 */
package app.belbetor.viewmodel

import kotlin.random.Random

class MockableRandom {
    fun nextFloat() = Random.nextFloat()
}
