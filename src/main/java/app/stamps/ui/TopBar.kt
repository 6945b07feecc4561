/*
 * Builds an app bar: a full-width column with a shadow and background, holding a toolbar with a
 * navigation icon and optional overflow actions, and a subtitle below. The overload taking
 * onActionsClick wraps the other and turns a nullable actions block into a three-dot button plus a
 * dropdown that share one remembered OverflowMenuState. Clicking the button sets expanded to true;
 * dismissing the menu, or calling dismiss from an action, sets it to false. All icon tints come
 * from resolveColor with the bar color and theme colors.
 */
package app.stamps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.resolveColor
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.components.TitledContent as Toolbar

@Composable
fun NavigationIconTopBar(
    onNavigationIconClick: () -> Unit,
    color: Color,
) {
    // Same resolveColor inputs as the app bar, so the navigation icon matches the bar's content
    // tint.
    val tint = resolveColor(color, LocalColors.current.appBarContent, LocalContentColor.current)

    NavigationIconButton(
        onClick = onNavigationIconClick,
        modifier = Modifier.padding(
            horizontal = LocalDimens.current.iconHorizontalPadding,
            vertical = LocalDimens.current.iconVerticalPadding,
        ),
    ) {
        Icon(
            painter = painterResource(2131232205),
            contentDescription = stringResource(2131953361),
            tint = tint,
        )
    }
}

@Composable
fun OverflowMenu(
    state: OverflowMenuState,
    actions: @Composable CampaignLayoutScope.() -> Unit,
) {
    // Actions get this scope so each item can close the menu by clearing the same expanded flag
    // that onDismiss clears.
    val scope = remember {
        object : CampaignLayoutScope {
            override fun dismiss() {
                state.expanded.value = false
            }
        }
    }
    val expanded = state.expanded.value
    // Keyed on state so a new state object gets a new lambda; DropdownMenu calls it on an outside
    // tap or back press.
    val onDismiss = remember(state) { { state.expanded.value = false } }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
    ) {
        actions(scope)
    }
}

@Composable
fun TitleSubtitleAppBar(
    modifier: Modifier,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    onNavigationIconClick: () -> Unit,
    color: Color,
    elevation: Dp,
    actions: (@Composable CampaignLayoutScope.() -> Unit)?,
    onActionsClick: () -> Unit,
) {
    val tint = resolveColor(color, LocalColors.current.appBarContent, LocalContentColor.current)

    // The actions slot stays empty when actions is null, so no overflow button or menu is
    // composed.
    TitleSubtitleAppBar(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        color = color,
        elevation = elevation,
        actions = {
            if (actions != null) {
                val menuState = remember { OverflowMenuState() }
                // Opens the overflow menu after notifying the caller.
                val onClick = remember(onActionsClick) {
                    {
                        onActionsClick()
                        menuState.expanded.value = true
                    }
                }
                NavigationIconButton(
                    onClick = onClick,
                    modifier = Modifier.padding(
                        horizontal = LocalDimens.current.iconHorizontalPadding,
                        vertical = LocalDimens.current.iconVerticalPadding,
                    ),
                ) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = stringResource(2131953362),
                        tint = tint,
                    )
                }
                OverflowMenu(menuState, actions)
            }
        },
        navigationAction = {
            NavigationIconTopBar(onNavigationIconClick, color)
        },
    )
}

@Composable
fun NavigationIconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Size is applied after the caller's padding, so every button's 38 dp square sits inside that
    // padding.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(38.dp),
        content = content,
    )
}

@Composable
fun TitleSubtitleAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    color: Color,
    elevation: Dp,
    actions: @Composable RowScope.() -> Unit,
    navigationAction: @Composable () -> Unit,
) {
    // The shadow is applied before the background and is not clipped, so it is drawn outside the
    // bar's rectangle.
    Column(
        modifier = modifier
            .shadow(elevation, RectangleShape, clip = false)
            .fillMaxWidth()
            .background(color, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val tint = resolveColor(color, LocalColors.current.appBarContent, LocalContentColor.current)

        // Status bar padding goes on the toolbar only, so the column's background and shadow still
        // reach the top edge.
        Toolbar(
            title,
            Modifier.statusBarsPadding(),
            navigationAction,
            actions,
            Color.Transparent,
            tint,
            0.dp,
        )
        // Subtitle content reads the resolved tint as LocalContentColor, so its text and icons
        // default to the bar's content color.
        CompositionLocalProvider(LocalContentColor provides tint) {
            subtitle()
        }
    }
}
