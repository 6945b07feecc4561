/*
 * Holds a reusable filter icon that serves as content for an animated visibility block.
 */
package app.compose4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

object FilterComposables {
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed directly as
     * AnimatedVisibility content. It draws a 10 dp drawable tinted with the theme's icon tint and
     * adds medium start padding before it.
     */
    val filterIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(id = com.eldevex.albertheijn.R.drawable.ic_selection_disabled),
            contentDescription = "",
            modifier = Modifier
                .padding(start = ThemeLocals.spacings.current.spacingMedium)
                .size(10.dp),
            tint = ThemeLocals.colors.current.iconTint
        )
    }
}
