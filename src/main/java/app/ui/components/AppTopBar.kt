package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.tokens.LocalElevations
import app.ui.theme3.ThemeLocals

/**
 * The app's top bar under the name and parameter names its callers use: it is [TitledContent]
 * (navigation icon, actions, background colour, elevation and window insets).
 */
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = ComposableLambdas.EmptyContentLambda,
    actions: @Composable RowScope.() -> Unit = ComposableLambdas.ScopedContentLambda,
    backgroundColor: Color = ThemeLocals.colors.current.background(),
    elevation: Dp = LocalElevations.current.small,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    TitledContent(title, modifier, content = navigationIcon, footer = actions, startColor = backgroundColor,
        elevation = elevation, shape = windowInsets)
}

/** [AppTopBar] for callers that give the elevation as a whole number of dp. */
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    elevation: Int,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = ComposableLambdas.EmptyContentLambda,
    actions: @Composable RowScope.() -> Unit = ComposableLambdas.ScopedContentLambda,
    backgroundColor: Color = ThemeLocals.colors.current.background(),
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    AppTopBar(title, modifier, navigationIcon, actions, backgroundColor, elevation.dp, windowInsets)
}
