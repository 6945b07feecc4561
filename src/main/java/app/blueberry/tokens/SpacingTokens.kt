/*
 * Spacing values kept as plain Float numbers rather than Dp units.
 */
package app.blueberry.tokens

internal object SpacingTokens {
    val spacingXsmall: Float = 2.0F

    val spacingSmall: Float = 4.0F

    val spacingMedium: Float = 8.0F

    val spacingLarge: Float = 8.0F

}
