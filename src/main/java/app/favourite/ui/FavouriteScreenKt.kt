/*
 * Draws one horizontal row with a favourite icon and a localized label. The row carries a test tag
 * built from a fixed type, screen and component name. The caller's modifier is the base of the row
 * modifier, so anything the caller sets, such as the padding from FavouriteComposables, applies
 * before the tag. Colors, sizes, spacing and typography all come from ThemeLocals composition
 * locals, so the row follows whichever theme surrounds it.
 */
package app.favourite.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals

@Composable
public fun FavouriteScreen(modifier: Modifier) {
    val rowModifier = modifier.testTagged(
        id = ComponentId(
            type = ComponentType.ITEM,
            screen = "belbetor",
            component = "priceFavourite",
        ),
        passThrough = true,
    )
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium()),
    ) {
        // Modifier order matters here. The circular background is drawn before the size is set, so
        // the circle fills the whole icon size. The vertical padding comes after the size, so it
        // shrinks the painted icon inside that circle. alignBy overrides the row's
        // CenterVertically for this child only.
        Icon(
            painter = painterResource(id = R.drawable.ic_favourite),
            contentDescription = null,
            modifier = Modifier
                .background(
                    color = ThemeLocals.colors.current.textColor(),
                    shape = CircleShape,
                )
                .size(size = ThemeLocals.sizings.current.iconSize())
                .padding(vertical = ThemeLocals.spacings.current.small())
                .alignBy(FirstBaseline),
            tint = ThemeLocals.colors.current.iconTint(),
        )
        // Copying the style with LineHeightStyle.Default replaces whatever line-height style
        // labelLarge carries.
        Text(
            text = stringResource(id = R.string.price_favourite),
            color = ThemeLocals.colors.current.textColor(),
            fontWeight = FontWeight.j,
            style = ThemeLocals.typography.current.labelLarge()
                .copy(lineHeightStyle = LineHeightStyle.Default),
        )
    }
}
