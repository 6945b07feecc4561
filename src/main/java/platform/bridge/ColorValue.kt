package platform.bridge

import androidx.compose.ui.graphics.Color

/** A theme colour as the value a component is given to draw with. */
object ColorValue {
    /** The colour [color] itself: theme colours are Compose colours already. */
    fun of(color: Color): Color = color
}
