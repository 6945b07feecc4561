/*
 * Two top-bar composables whose defaults take colors from ThemeLocals. CollapsingTopBar lays out
 * its own fixed-height row: navigation icon, a column with the title over the subtitle, then
 * actions. NavigationTopBar wraps the Material3 centered top app bar with a shadow and no window
 * insets.
 */
@file:JvmName("TopAppBarKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

/**
 * Height of the CollapsingTopBar content row, measured inside any window-inset padding.
 */
val TopBarHeight: Dp = 52.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("CollapsingTopBar")
fun CollapsingTopBar(
    title: @Composable () -> Unit,
    subTitle: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit = {},
    shape: WindowInsets = TopAppBarDefaults.windowInsets,
    containerColor: Color = ThemeLocals.colorTheme.current.background,
    contentColor: Color = ThemeLocals.colorTheme.current.onBackground,
) {
    // Text and icons inside the row default to contentColor unless they set their own.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // The background is applied before the inset padding, so the container color also fills
        // the inset area. The 52 dp height then applies only to the content inside that padding.
        Row(
            modifier = modifier
                .background(containerColor)
                .windowInsetsPadding(shape)
                .fillMaxWidth()
                .height(TopBarHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            navigationIcon()
            // The weight gives the title column all width left after the icon and actions, which
            // pushes the actions to the end.
            Column(modifier = Modifier.weight(1f)) {
                title()
                subTitle()
            }
            actions()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("NavigationTopBar")
fun NavigationTopBar(
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    iconSpacing: Dp = 4.dp,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // iconSpacing is passed as the shadow elevation. The zero window insets mean this bar adds no
    // system-bar padding of its own.
    CenterAlignedTopAppBar(
        title = { title() },
        modifier = modifier.shadow(iconSpacing),
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = ThemeLocals.colorTheme.current.background,
        ),
    )
}
