/*
 * Provides the default corner shape set, where each size rounds all four corners with one radius:
 * 4, 8, 16 and 24 dp from xsmall to large.
 */
package app.blueberry.tokens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

internal object ShapeDefaults {
    val shapes: BlueberryShapes =
        BlueberryShapes(
            xsmall = RoundedCornerShape(
                4.0F.dp
            ),
            small = RoundedCornerShape(
                8.0F.dp
            ),
            medium = RoundedCornerShape(
                16.0F.dp
            ),
            large = RoundedCornerShape(
                24.0F.dp
            )
        )
}
