/*
 * Shows a centered not-found message above a search field, in a column pushed down by the theme's
 * large spacing. The field displays the given message as its value and reports each edit through
 * onAction, so the caller holds the text and must pass the updated value back for it to show.
 */
package app.cookbook.overview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import app.ui.components.SearchField
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
internal fun NoResultsContent(
    message: String,
    onAction: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = LocalSpacings.current.spaceLarge),
    ) {

        // The text fills the width so that center alignment centers it across the whole column.
        Text(
            text = stringResource(R.string.cook_seeds_christmas_board_not_found),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.bodyMedium,
        )
        // The field fills the width minus small start and end insets and leaves extra-large space
        // below it.
        SearchField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LocalSpacings.current.spaceSmall,
                    start = LocalSpacings.current.spaceSmall,
                    end = LocalSpacings.current.spaceSmall,
                    bottom = LocalSpacings.current.spaceExtraLarge,
                ),
            value = message,
            placeholder = stringResource(2131951684),
            onValueChange = onAction,
        )
    }
}
