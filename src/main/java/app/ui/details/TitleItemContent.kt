/*
 * Renders a full-width, start-aligned headline for a lazy list item, using the theme's titleLarge
 * style and a resource string.
 */
package app.ui.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

internal class TitleItemContent {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The bottom gap is large, as in DescriptionItemContent, but the top uses extraLarge, so a
        // heading placed after other items gets more room above it.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalSpacings.current.extraLarge, bottom = LocalSpacings.current.large),
            text = stringResource(R.string.tab_bar_benefits_containers_bonus_card_benefits_containers_also_available_for_your_email_address),
            textAlign = TextAlign.Start,
            style = LocalTypography.current.titleLarge,
        )
    }
}
