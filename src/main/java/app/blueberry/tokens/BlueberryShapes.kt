/*
 * Bundles four rounded corner shapes, xsmall through large, for shared styling.
 */
package app.blueberry.tokens

import androidx.compose.foundation.shape.RoundedCornerShape

internal data class BlueberryShapes(
    val xsmall: RoundedCornerShape,
    val small: RoundedCornerShape,
    val medium: RoundedCornerShape,
    val large: RoundedCornerShape
)
