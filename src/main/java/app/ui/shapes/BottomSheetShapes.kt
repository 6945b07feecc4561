package app.ui.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The shapes of a bottom sheet's surface: [roundedTop] rounds the two upper corners and keeps the
 * lower ones square against the screen's edge.
 */
class BottomSheetShapes(val roundedTop: Shape) {
    companion object {
        val default = BottomSheetShapes(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    }
}
