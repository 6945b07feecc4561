package platform.bridge

import androidx.compose.ui.graphics.Color

/** Turns a theme colour token into the Compose [Color] a component draws with. */
object ComposeColors {
    /** The theme's tokens are Compose colours already, so a token resolves to itself. */
    fun resolve(token: Color): Color = token
}
