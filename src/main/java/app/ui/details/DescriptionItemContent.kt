/*
 * Renders one full-width, start-aligned body text row for a lazy list, taking its string from
 * resources and its spacing and style from the theme locals.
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

internal class DescriptionItemContent {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Padding comes after fillMaxWidth, so it insets the text inside the full row width, with
        // medium spacing on top and large spacing below.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalSpacings.current.medium, bottom = LocalSpacings.current.large),
            text = stringResource(R.string.tab_bar_benefits_containers_bonus_card_benefits_containers_everyone_can_benefits_get_original),
            textAlign = TextAlign.Start,
            style = LocalTypography.current.bodyMedium,
        )
    }

}
