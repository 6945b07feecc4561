package app.blueberry.tokens

import G1.h_2

/**
 * Three elevation levels, ordered small to large.
 */
internal data class BlueberryElevation(
    val small: h_2,
    val medium: h_2,
    val large: h_2
)
