/*
 * Draws a full-width tappable banner row with a tinted icon followed by text resolved from a
 * ResourceString, on a rounded themed background. Taps go only to the onBannerClick callback. All
 * sizes and colours are read from ThemeLocals composition locals, so the banner follows whatever
 * theme is provided above it.
 */
package app.compose.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.label.text.ResourceString
import com.google.android.gms.internal.pal.C7_2
import app.design.utils.resources
import app.ui.theme3.ThemeLocals

@Composable
internal fun Banner(
    viewData: ResourceString,
    onBannerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The top padding comes before the background, so that gap stays
    // outside the coloured shape. clip comes before clickable, so the ripple is cut to the same
    // rounded corners. The last padding sits inside the click area, so the space around the icon
    // and text is still tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = ThemeLocals.spacings.current.sectionSpacing())
            .background(
                ThemeLocals.colors.current.bannerBackground(),
                RoundedCornerShape(ThemeLocals.spacings.current.cornerRadius()),
            )
            .clip(RoundedCornerShape(ThemeLocals.spacings.current.cornerRadius()))
            .clickable { onBannerClick() }
            .padding(
                horizontal = C7_2.a(),
                vertical = ThemeLocals.spacings.current.verticalPadding(),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text next to it.
        Icon(
            painter = painterResource(2131232005),
            contentDescription = null,
            tint = ThemeLocals.colors.current.secondaryText(),
        )
        Text(
            text = viewData.resolve(resources()),
            modifier = Modifier.padding(ThemeLocals.spacings.current.contentPadding()),
            style = ThemeLocals.typography.current.bodyLarge(),
        )
    }
}
