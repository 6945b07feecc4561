package app.blueberry.tokens

import p0.g_2

/**
 * Four corner shape sizes, ordered xsmall to large.
 */
internal data class BlueberryShapes(
    val xsmall: g_2,
    val small: g_2,
    val medium: g_2,
    val large: g_2
)
