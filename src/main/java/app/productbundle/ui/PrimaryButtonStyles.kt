/*
 * Holds a reusable row-scoped composable lambda that lays out an icon followed by a text label,
 * aligned to the start and centred vertically, for use as button content.
 */
package app.productbundle.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.theme3.ThemeLocals.SpacingLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object PrimaryButtonStyles {
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon has no content description, so it is treated as decorative and the label
            // beside it carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.ic_coupons_1),
                contentDescription = null
            )
            // The start padding comes from the theme's current spacing, so the gap between icon
            // and label follows the theme.
            Text(
                text = stringResource(id = R.string.add_product),
                modifier = Modifier.padding(start = SpacingLocal.current.contentSpacing())
            )
        }
    }
}
