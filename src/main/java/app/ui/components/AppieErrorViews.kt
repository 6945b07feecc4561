/*
 * Draws a centered error block as a full-width column: an optional icon, an optional title, a
 * message and optional actions, top to bottom. The first overload takes composable slots and
 * provides the text style and content color that Material Text inside each slot picks up. The
 * second overload takes plain strings, wraps them in Text and then delegates to the first.
 * Spacing, colors and typography come from the app theme's composition locals.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.pal.C7_2
import app.ui.theme3.LocalColors as LocalThemeColors
import app.ui.theme3.LocalSpacing as LocalThemeSpacing
import app.ui.theme3.LocalTypography as LocalThemeTypography

@Composable
fun AppieError(
    message: @Composable ColumnScope.() -> Unit,
    modifier: Modifier,
    image: Painter?,
    title: (@Composable ColumnScope.() -> Unit)?,
    actions: (@Composable ColumnScope.() -> Unit)?
) {
    // Children are centered both vertically and horizontally, and horizontal padding is added on
    // top of the full width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = C7_2.a()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (image != null) {
            // The image is decorative, so it has no content description. It is tinted with the
            // primary text color, which draws a multi-color painter in that single color. Its
            // bottom padding separates it from whatever comes next.
            Icon(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .height(144.dp)
                    .padding(bottom = LocalThemeSpacing.current.large),
                tint = LocalThemeColors.current.textPrimary
            )
        }

        if (title != null) {
            // Text inside the title slot that sets no style or color of its own gets the centered
            // title typography and the primary text color from these locals.
            CompositionLocalProvider(
                LocalTextStyle provides LocalThemeTypography.current.title.copy(textAlign = TextAlign.Center),
                LocalTextStyle provides LocalThemeTypography.current.title.copy(textAlign = TextAlign.Center),
                LocalContentColor provides LocalThemeColors.current.textPrimary,
                LocalContentColor provides LocalThemeColors.current.textPrimary
            ) {
                title()
            }
            // The large spacer is added only when there is a title, so without one the message
            // follows the image directly.
            Spacer(modifier = Modifier.height(LocalThemeSpacing.current.large))
        }

        // Only the text style is overridden for the message, so its color is whatever
        // LocalContentColor is already in scope, not the primary text color given to the title.
        CompositionLocalProvider(
            LocalTextStyle provides LocalThemeTypography.current.body.copy(textAlign = TextAlign.Center),
            LocalTextStyle provides LocalThemeTypography.current.body.copy(textAlign = TextAlign.Center)
        ) {
            message()
        }

        if (actions != null) {
            // The medium gap is added only together with the actions, so a null actions slot
            // leaves nothing below the message.
            Spacer(modifier = Modifier.height(LocalThemeSpacing.current.medium))
            actions()
        }
    }
}

/**
 * String convenience overload. image and title default to null, but actions has no default and
 * must always be passed, even if only as null.
 */
@Composable
fun AppieError(
    message: String,
    modifier: Modifier,
    image: Painter? = null,
    title: String? = null,
    actions: (@Composable ColumnScope.() -> Unit)?
) {
    AppieError(
        message = { Text(text = message) },
        modifier = modifier,
        image = image,
        title = title?.let { { Text(text = it) } },
        actions = actions
    )
}
