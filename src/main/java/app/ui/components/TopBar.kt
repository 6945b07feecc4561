/*
 * Wraps Material's TopAppBar so that each screen takes its background and elevation from the
 * caller or from the defaults. The content colour always comes from the theme's appBarContent, and
 * callers cannot override it.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.theme3.ThemeLocals

/**
 * The app's top bar: Material's top app bar on the theme's background, with the theme's bar
 * content colour.
 */
@Composable
fun TopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = ThemeLocals.colors.current.background,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    // The default elevation is Material's TopAppBarElevation. Passing 0.dp gives a flat bar over
    // the background.
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = ThemeLocals.colors.current.appBarContent,
        elevation = elevation,
    )
}
