/*
 * Fills a lazy list item with a BenefitsBanner built from a resource title and the
 * img_details_benefits_multiple drawable.
 */
package app.ui.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.components.BenefitsBanner

internal class ImageItemContent {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The string and the painter are both resolved during composition from the current
        // resources.
        BenefitsBanner(
            title = stringResource(R.string.tab_bar_benefits_containers_bonus_card_benefits_containers_introduction),
            painter = painterResource(id = R.drawable.img_details_benefits_multiple)
        )
    }
}
