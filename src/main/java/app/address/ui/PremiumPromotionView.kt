/*
 * Shows a padded column with a close button at the top end, then a headline and a body text, both
 * from string resources and styled by the theme's typography; tapping the button calls onClose.
 */
package app.address.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

/** The premium promotion: what premium adds for the member, with a close button. */
@Composable
fun PremiumPromotionView(onClose: () -> Unit) {
    // Spacing comes from the theme's composition local, so it follows whichever theme is provided
    // above this composable.
    Column(Modifier.padding(ThemeLocals.LocalSpacing.current.medium)) {
        // Alignment.End applies to this child only, so the button sits at the trailing edge while
        // the texts keep the Column's default start alignment.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
        Text(
            stringResource(R.string.ah_auto_promo_headline_premium),
            style = ThemeLocals.LocalTypography.current.headline,
        )
        Text(
            stringResource(R.string.ah_advantages_premium_promotion_available),
            style = ThemeLocals.LocalTypography.current.body,
        )
    }
}
