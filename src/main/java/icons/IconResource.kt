package icons

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp

/**
 * An icon drawable with the size it is drawn at (written from ui.icon.Icon, which reads both).
 */
data class IconResource(
    @DrawableRes val resId: Int,
    val size: Dp,
)
