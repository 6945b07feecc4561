@file:JvmName("TitledContentKt")

package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.tokens.LocalElevations
import app.ui.theme3.ThemeLocals

/**
 * A top app bar whose [title] is shown with the theme's small label text style.
 *
 * @param title Title content of the bar.
 * @param modifier Modifier for the bar; a shadow of [elevation] is added to it.
 * @param content Navigation icon content.
 * @param footer Action content shown in a row.
 *
 * @param startColor Container color of the bar, also used when scrolled.
 * @param endColor Color of the navigation icon, title and action content.
 * @param elevation Shadow elevation of the bar.
 * @param shape Window insets of the bar.
 */
@Composable
@JvmName("TitledContent")
fun TitledContent(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = ComposableLambdas.EmptyContentLambda,
    footer: @Composable RowScope.() -> Unit = ComposableLambdas.ScopedContentLambda,
    startColor: Color = ThemeLocals.colors.current.background(),
    endColor: Color = ThemeLocals.colors.current.surface(),
    elevation: Dp = LocalElevations.current.small,
    shape: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // The title is wrapped so it picks up labelSmall regardless of the caller's style.
    TopAppBar(
        {
            ProvideTextStyle(ThemeLocals.typography.current.labelSmall) { title() }
        },

        modifier.shadow(elevation),

        navigationIcon = content, actions = footer, windowInsets = shape,

        colors = TopAppBarColors(
            startColor, startColor, endColor, endColor,
            endColor
        ),

        scrollBehavior = null
    )
}
