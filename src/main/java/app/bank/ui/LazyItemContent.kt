/*
 * Renders one lazy-list entry: a row with the theme's info background, a tinted info icon and the
 * resolved text, with a medium spacer below it. The colors, typography, spacings and icons are
 * read from ThemeLocals once per composition. The UiText is resolved against the resources of the
 * current context.
 */
package app.bank.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

// List item showing an icon with an informational text, followed by a spacer.
class LazyItemContent(private val content: UiText) {

    @Composable
    operator fun invoke(p: LazyItemScope) {
        val colors = ThemeLocals.colors.current
        val typography = ThemeLocals.typography.current
        val spacings = ThemeLocals.spacings.current
        val icons = ThemeLocals.icons.current
        // Resources come from LocalContext, so the text follows the current configuration, such as
        // its locale.
        val resources = LocalContext.current.resources
        with(p) {
            // The background is painted as a rectangle before the padding, and the rounded clip
            // comes after the padding, so the clip shapes only the inner content area.
            Row(
                modifier = Modifier
                    .background(colors.infoBackground, RectangleShape)
                    .padding(spacings.medium)
                    .clip(RoundedCornerShape(spacings.small)),
                horizontalArrangement = Arrangement.spacedBy(spacings.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description marks the icon as decorative for accessibility,
                // leaving the text to carry the meaning.
                Icon(painter = painterResource(icons.info.resId), contentDescription = null, tint = colors.infoContent)
                Text(text = content.resolve(resources), color = colors.infoContent, style = typography.bodySmall())
            }
            // This gap follows every item, including the last one in the list.
            Spacer(Modifier.height(spacings.medium))
        }
    }
}
