package app.campaign5

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

/**
 * written from its caller (app.productui.ProductListScreen, above the campaign's
 * products): the products' section title, with the screen's side padding.
 */
@Composable
fun CampaignProductSections(horizontalPadding: Dp) {
    Text(
        text = stringResource(R.string.campaign_show_all_products),
        style = ThemeLocals.typography.current.labelSmall(),
        modifier = Modifier.padding(horizontal = horizontalPadding),
    )
}
