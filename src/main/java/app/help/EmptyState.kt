/*
 * Renders a centered vertical stack: a fixed-size image, then a title, then a subtitle. Both texts
 * are resolved from UiText against the current resources and center-aligned. Spacing, colors and
 * text styles are read from the theme composition locals, so the look follows whatever theme
 * provider wraps the caller.
 */
package app.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.label.text.UiText
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.design.utils.resources

@Composable
fun EmptyStateContent(
    modifier: Modifier,
    title: UiText,
    subtitle: UiText
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null content description marks the image as decorative for accessibility. Its 196 by
        // 157 dp box stays fixed whatever width the caller's modifier allows.
        Image(
            painter = painterResource(2131231132),
            contentDescription = null,
            modifier = Modifier.size(196.dp, 157.dp)
        )
        Spacer(modifier = Modifier.height(LocalSpacings.current.m))
        Text(
            text = title.resolve(resources()),
            color = LocalColors.current.labelPrimary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.xlBold
        )
        // The gap before the subtitle uses spacing l, while the gap between image and title uses
        // m, so the two gaps can differ.
        Spacer(modifier = Modifier.height(LocalSpacings.current.l))
        Text(
            text = subtitle.resolve(resources()),
            color = LocalColors.current.labelSecondary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.smBold
        )
    }
}
