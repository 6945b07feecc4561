/*
 * Provides three favorite-related composables: a square counter badge, an outlined tag and a
 * filled uppercase info tag. Their colors, spacings, shapes and typography are all read from
 * ThemeLocals and AppTheme.LocalAppSizes through `.current`. They must therefore run inside a
 * composition that provides those locals. Both tags use bodySmall with the font size overridden to
 * 14 sp.
 */
package app.ui4

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldevex.albertheijn.R
import app.theme5.AppTheme
import app.ui.theme3.ThemeLocals

object FavoriteContent {

    
    @Composable
    fun FavoriteListCounterView(
        quantity: Int
    ) {
        // Width and height both use the icon size, so the badge is always square whatever the
        // quantity.
        val iconWidth = ThemeLocals.sizings.current.iconSize()
        Box(
            modifier = Modifier
                .width(iconWidth)
                .height(iconWidth)
                .background(ThemeLocals.colors.current.badgeBackground(), AppTheme.LocalAppSizes.current.small),
            contentAlignment = Alignment.TopStart,
        ) {
            // The quantity is shown as-is, with no cap or formatting: 0 shows "0", and 1234 is
            // laid out in the fixed icon-sized box with wrapping enabled. Modifier.align(Center)
            // overrides the box's TopStart alignment for this child.
            Text(
                text = "$quantity",
                modifier = Modifier.align(Alignment.Center),
                color = ThemeLocals.colors.current.onBadge(),
                softWrap = true,
                style = ThemeLocals.typography.current.bodySmall()
            )
        }
    }
    
    @Composable
    fun FavoriteProductTag() {
        // The tag color is read once and reused for both the border and the text, so the outline
        // and the label always match.
        val tagColor = ThemeLocals.colors.current.tagContent()
        Text(
            text = stringResource(R.string.favorite_cms_cta),
            modifier = Modifier
                .border(
                    border = BorderStroke(width = 2.dp, color = tagColor),
                    shape = AppTheme.LocalAppSizes.current.xsmall
                )
                .padding(ThemeLocals.spacings.current.tagPadding()),
            color = tagColor,
            style = ThemeLocals.typography.current.bodySmall().copy(
                fontSize = 14.sp
            )
        )
    }
    
    @Composable
    fun FavoriteInfoTag() {
        // Kotlin's uppercase() is locale-invariant, so the resource text is uppercased the same
        // way on every device. The background comes before the padding in the chain, so the fill
        // also covers the padded area.
        Text(
            text = stringResource(R.string.favorite_tag).uppercase(),
            modifier = Modifier
                .background(
                    color = ThemeLocals.colors.current.infoTagBackground(),
                shape = AppTheme.LocalAppSizes.current.xsmall
                )
                .padding(ThemeLocals.spacings.current.infoTagPadding()),
            color = ThemeLocals.colors.current.onBadge(),
            style = ThemeLocals.typography.current.bodySmall().copy(
                fontSize = 14.sp
            )
        )
    }
}
