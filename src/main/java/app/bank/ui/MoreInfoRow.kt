/*
 * Draws a tappable inline "more info" link: two description strings and a tinted info icon, all in
 * the brand content color. onMoreInfoClicked runs on tap. Spacing, colors, typography and the icon
 * all come from ThemeLocals, so the look follows the active theme.
 */
package app.bank.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

@Composable
internal fun showMoreInfo(
    modifier: Modifier = Modifier,
    onMoreInfoClicked: () -> Unit,
) {
    // clickable comes before padding, so the tap area and ripple cover the padded bounds. clip
    // comes after padding, so its rounded corners apply only to the inner content area.
    Row(
        modifier = modifier
            .clickable(onClick = onMoreInfoClicked)
            .padding(
                horizontal = ThemeLocals.spacingTokens.small,
                vertical = ThemeLocals.spacingTokens.tiny
            )
            .clip(RoundedCornerShape(ThemeLocals.spacingTokens.cornerRadius)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.ideal_description_action),
            color = ThemeLocals.brandColors.content,
            style = ThemeLocals.typographyTokens.body
        )
        // The two strings are separate Text calls joined by an xSmall gap rather than one
        // concatenated string.
        Spacer(Modifier.width(ThemeLocals.spacingTokens.xSmall))
        Text(
            text = stringResource(R.string.ideal_description_2),
            color = ThemeLocals.brandColors.content,
            style = ThemeLocals.typographyTokens.body
        )
        Spacer(Modifier.width(ThemeLocals.spacingTokens.xSmall))
        // The icon is decorative, with no content description. The tint replaces the drawable's
        // own colors with the brand icon tint.
        Image(
            painter = painterResource(ThemeLocals.icons.current.moreInfo.resId),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ThemeLocals.brandColors.iconTint)
        )
    }
}
