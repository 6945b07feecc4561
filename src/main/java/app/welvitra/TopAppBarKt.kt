/*
 * Builds a two-layer top bar. A base row holds only the back arrow and the optional nav icon.
 * Stacked over it in a Box, the titled AnimatedTopBar fades in and out with visible. PageContent
 * and AppBarTitle are pieces shared by both layers. The base row reports its height through
 * onSizeChanged, and clip decides in both layers whether the status bar inset is padded.
 */
@file:JvmName("TopAppBarKt")

package app.welvitra

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.renderBackButton
import app.ui.theme3.ThemeLocals

@Composable
@JvmName("PageContent")
fun PageContent(icon: NavIcon, color: Color) {
    // Undefined draws nothing, so the row keeps no space for an icon. Default draws an IconButton
    // with a 20 dp icon in the given tint.
    when (icon) {
        is NavIcon.Default -> IconButton(onClick = icon.onClick) {
            Icon(
                painter = painterResource(icon.icon),
                contentDescription = icon.contentDescription,
                modifier = Modifier.size(20.dp),
                tint = color
            )
        }

        NavIcon.Undefined -> Unit
    }
}

@Composable
@JvmName("AppBarTitle")
internal fun RowScope.AppBarTitle(title: AppBarTitle.DefaultTitle, color: Color) {
    // weight(1f) gives the title all the width left in the row, which pushes PageContent to the
    // end. The start padding keeps the title apart from the back button.
    Row(
        modifier = Modifier
            .weight(1f)
            .padding(start = ThemeLocals.dimens.current.spacing),
    ) {
        Text(
            text = title.title,
            color = color,
            style = ThemeLocals.typography.current.labelLarge
        )
    }
}

/**
 * Top app bar that always shows the back button and [navIcon]; the bar with [appBarTitle]
 * fades in on top of it while [visible] is true.
 */
@Composable
@JvmName("AppBar")
internal fun AppBar(
    modifier: Modifier = Modifier,
    appBarTitle: AppBarTitle.DefaultTitle,
    clip : Boolean = true,
    enabled: Boolean = false,
    visible: Boolean,
    navIcon: NavIcon = NavIcon.Undefined,
    color: Color = ThemeLocals.colors.current.onSurface,
    onSizeChanged: (Int) -> Unit,
    onBackPressed: () -> Unit
) {
    Box {
        Row(
            modifier = modifier
                .onGloballyPositioned { onSizeChanged(it.size.height) }
                .fillMaxWidth()
                .let { if (clip) it.statusBarsPadding() else it },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // enabled picks the back arrow's primary tint, else the secondary one; the overlay's
            // back arrow is always primary.
            renderBackButton(onBackPressed = { onBackPressed() }, z = enabled)

            Spacer(Modifier.weight(1f))

            // The base row tints the icon onPrimary, while the overlay tints the same icon
            // onSurface.
            PageContent(
                icon = navIcon,
                color = ThemeLocals.colors.current.onPrimary,
            )
        }

        // It is remembered outside AnimatedVisibility, so the overlay gets the same source each
        // time it is shown again.
        val interactionSource = remember { MutableInteractionSource() }

        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // As the later child of the Box, this is drawn over the base row while visible. It
            // gets the same modifier as the base row.
            AnimatedTopBar(
                state = interactionSource,
                modifier = modifier,
                fillWidth = clip,
                onBack = onBackPressed,
                title = appBarTitle,
                titleColor = color,
                content = navIcon,
            ).run { Content() }
        }
    }
}
