package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

/**
 * The app's top bar with the look of [TopBar] (theme background, the theme's bar content colour)
 * that also takes the window insets the bar pads itself by; none unless the caller passes them.
 */
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = ThemeLocals.colors.current.background,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
) {
    TopAppBar(
        title = title,
        windowInsets = windowInsets,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = ThemeLocals.colors.current.appBarContent,
        elevation = elevation,
    )
}

/** [AppTopBar] for callers that give the elevation as a whole number of dp. */
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    elevation: Int,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = ThemeLocals.colors.current.background,
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
) {
    AppTopBar(title, modifier, navigationIcon, actions, backgroundColor, elevation.dp, windowInsets)
}
