package app.design.painter

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Painters of drawable resources for composables that may show no icon. */
object PainterResources {
    /** The painter of the drawable [res], or null when there is none. */
    @Composable
    fun painter(res: Int?): Painter? = res?.let { painterResource(it) }
}
