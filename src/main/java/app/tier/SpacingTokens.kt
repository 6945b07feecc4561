/*
 * Four Float spacing constants kept as plain values on a singleton object.
 */
package app.tier

object SpacingTokens {

    val spacingSmall = 16f
    val spacingMedium = 8f
    val spacingLarge = 4f
    val spacingExtraLarge = 24f
}
