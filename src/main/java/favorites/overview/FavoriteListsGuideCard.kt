/*
 * Draws the create-list guide. FavoriteListsOverview fills ListsOverviewContent with a title
 * header and one FavoriteListsCardLayout per step. ListsOverviewContent places a surface-coloured
 * inner card inside a background-coloured outer card, and stacks the header above the inner card
 * in one column. The rows follow viewData.items in order. overviewItems is a fixed list of two
 * steps built from string resources and drawable images, ready to be passed as the guide's items.
 */
package favorites.overview

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalShapes
import app.createlist.CreateFavoriteListGuideViewData
import app.createlist.CreateFavoriteListStepViewData
import app.label.text.ResourceString
import image.source.ImageSource
import app.ui.theme3.ThemeLocals

/**
 * Card showing the guide's title followed by its steps.
 */
@Composable
fun FavoriteListsOverview(
    viewData: CreateFavoriteListGuideViewData,
    modifier: Modifier,
) {
    // The header gets small extra top spacing and is start-aligned within the centred column; each
    // step is drawn by FavoriteListsCardLayout.
    ListsOverviewContent(
        viewData = viewData,
        header = {
            FavoriteListsHeader(
                text = viewData.title,
                modifier = Modifier
                    .padding(top = ThemeLocals.spacings.current.small)
                    .wrapContentWidth(Alignment.Start),
            )
        },
        item = { step -> FavoriteListsCardLayout(viewData = step) },
        modifier = modifier,
    )
}

/**
 * Takes the header and the item as slots, so the card layout stays separate from how the title and
 * each step are drawn.
 */
@Composable
fun ListsOverviewContent(
    viewData: CreateFavoriteListGuideViewData,
    header: @Composable () -> Unit,
    item: @Composable (CreateFavoriteListStepViewData) -> Unit,
    modifier: Modifier,
) {
    // Only the top corners are rounded; the bottom corners are squared.
    Card(
        modifier = modifier,
        shape = LocalShapes.current.large.copy(
            bottomStart = CornerSize(0.dp),
            bottomEnd = CornerSize(0.dp),
        ),
        colors = CardDefaults.cardColors(containerColor = ThemeLocals.colorScheme.current.background),
    ) {
        // The column is centred in the outer card, and the inner card below the header is kept at
        // least 426 dp wide, whatever its rows need.
        Column(
            verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.large),
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            // The header and the inner card are separated by the large spacing.
            header()

            // Inner card holding one row per step
            Card(
                shape = LocalShapes.current.large.copy(
                    bottomEnd = CornerSize(0),
                    bottomStart = CornerSize(0),
                ),
                colors = CardDefaults.cardColors(containerColor = ThemeLocals.colorScheme.current.surface),
                modifier = Modifier.widthIn(min = 426.dp),
            ) {
                // Merged semantics turn all rows into one accessibility node announced as a
                // heading; medium spacing sits between rows and also pads the top and bottom.
                Column(
                    modifier = Modifier
                        .padding(vertical = ThemeLocals.spacings.current.medium)
                        .semantics(mergeDescendants = true) { heading() },
                    verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium),
                ) {
                    // Rows follow the order of viewData.items; an empty list leaves only the
                    // card's vertical padding.
                    viewData.items.forEach { step ->
                        item(step)
                    }
                }
            }
        }
    }
}

/**
 * Two fixed steps, standard then shared, each with its own title, description and icon.
 */
val overviewItems = listOf<CreateFavoriteListStepViewData>(
    CreateFavoriteListStepViewData(
        title = ResourceString(R.string.lists_overview_standard_title, null),
        description = ResourceString(R.string.lists_overview_standard_description, null),
        image = ImageSource.Resource(2131231582)
    ),
    CreateFavoriteListStepViewData(
        title = ResourceString(R.string.lists_overview_shared_title, null),
        description = ResourceString(R.string.lists_overview_shared_description, null),
        image = ImageSource.Resource(2131231583)
    ),
)
