/*
 * Lays out one dialog tab as a scrollable, full-size column with the title on top, an optional
 * icon, then the caller's actions pushed to the bottom. Only the title is drawn inside providers
 * that set the headline text style and primary content color, so the title lambdas need no styling
 * while the actions keep the outer defaults. Screens pass a drawable id, or null, to show or hide
 * the icon.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

@Composable
fun TabContent (
    title: @Composable () -> Unit,
    actions: @Composable ColumnScope.() -> Unit,
    modifier: Modifier,
    icon: Int?,
) {
    // The caller's modifier comes first, so it is applied outside the fill, scroll and padding.
    Column(modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(
            top = ThemeLocals.spacings.current.medium(),
            bottom = ThemeLocals.spacings.current.small(),
        ),
    ) {
        CompositionLocalProvider(
            LocalTextStyle provides ThemeLocals.typography.current.headlineLarge(),
            LocalTextStyle provides ThemeLocals.typography.current.headlineLarge(),
            LocalContentColor provides ThemeLocals.colors.current.textPrimary(),
            LocalContentColor provides ThemeLocals.colors.current.textPrimary(),
            content = { title() }
        )
        // icon is a drawable resource id, and null skips both the icon and the gap above it.
        if (icon!=null) {
            Spacer(Modifier.height(ThemeLocals.spacings.current.medium()))
            // An unspecified tint keeps the drawable's own colors, and the null description marks
            // the icon as decorative.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                tint = Color.Unspecified,
            )
        }
        // Pushes the actions to the bottom while keeping a minimum gap
        Spacer(Modifier.heightIn(min = ThemeLocals.spacings.current.medium()).weight(1f))
        actions()
    }
}
