/*
 * Three ascending Float levels, from 0 for none to 2 for high.
 */
package app.tier

object ElevationTokens {

    val levelNone = 0f
    val levelLow = 1f
    val levelHigh = 2f
}
