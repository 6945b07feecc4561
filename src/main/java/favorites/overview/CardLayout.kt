/*
 * Lays out one step of the favorite-list guide as a row, with a leading image followed by a column
 * holding the title above the description. renderLayout only arranges three composable slots and
 * pads the row at both sides, while renderItem fills those slots from one
 * CreateFavoriteListStepViewData. renderItem resolves the title and description through
 * resources() and shows the image at a fixed 89 dp square.
 */
package favorites.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.createlist.CreateFavoriteListStepViewData
import app.design.utils.resources
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

/**
 * Renders a row with a leading slot and a column holding the body and footer slots.
 */
@Composable
fun renderLayout(
    headerContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
    modifier: Modifier,
) = Row(
    modifier = modifier.padding(
        start = LocalSpacing.current.contentPadding,
        end = LocalSpacing.current.contentPadding,
    ),
    horizontalArrangement = Arrangement.spacedBy(
        LocalSpacing.current.contentPadding,
    ),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The header is emitted first, so it is the leading child; the row's vertical centering keeps
    // it level with the text column, and contentPadding separates the two.
    headerContent()
    // The column takes no width modifier, so it is measured after the header and holds the
    // remaining row width.
    Column(
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.textSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Body and footer are stacked in call order with textSpacing between them; renderItem
        // passes the title here in labelLarge style.
        bodyContent()
        // In renderItem this slot holds the description in bodyMedium style, using the same
        // textPrimary color as the title.
        footerContent()
    }
}

/**
 * Renders one step with its image, title and description.
 */
@Composable
fun renderItem(
    viewData: CreateFavoriteListStepViewData,
    modifier: Modifier = Modifier
) = renderLayout(
    headerContent = {
        AsyncImage(
            model = viewData.image,
            modifier = Modifier.size(89.dp),
        )
    },
    bodyContent = {
        Text(
            text = viewData.title.resolve(resources()),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.labelLarge,
        )
    },
    footerContent = {
        Text(
            text = viewData.description.resolve(resources()),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.bodyMedium,
        )
    },
    modifier = modifier,
)
