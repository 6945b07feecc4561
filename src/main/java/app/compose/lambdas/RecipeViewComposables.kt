/*
 * Lays out the quick-entry lane's cards, in a padded Row on wide screens and in a padded Column
 * otherwise. ViewRecipeScreen chooses the container, and both containers call RecipeListContent,
 * which draws a card for each magazine or fridge header and places spacers between cards. Because
 * the list and the screen read the same wide-screen flag, spacers are horizontal inside the Row
 * and vertical inside the Column.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.home.lanes.LatestMagazineHeader
import app.home.lanes.QuickEntryLaneViewData
import app.home.lanes.WhatsInYourFridgeHeader
import app.ui.components.QuickEntryCard
import app.ui.theme3.ThemeLocals

@Composable
fun RecipeListContent(
    modifier: Modifier,
    data: QuickEntryLaneViewData,
    onWhatsInYourFridgeClick: () -> Unit,
    onLatestMagazineClicked: (String) -> Unit,
) {
    // An item that is neither header type draws nothing, but unless it is last it still gets a
    // spacer.
    data.items.forEachIndexed { i, it ->
        when (it) {
            is LatestMagazineHeader -> QuickEntryCard(
                modifier = modifier,
                title = it.title,
                description = it.subtitle,
                imageUrl = it.image,
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop,
                onClick = { onLatestMagazineClicked(it.url) }
            )

            is WhatsInYourFridgeHeader -> QuickEntryCard(
                modifier = modifier,
                title = it.title,
                description = it.subtitle,
                imageUrl = it.image,
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop,
                onClick = onWhatsInYourFridgeClick
            )
        }

        // Spacers go only between cards, so for three items there are two spacers and none after
        // the last.
        if (i != data.items.lastIndex) {
            // Wide screens use a Row, so the gap must be a width there and a height in the Column.
            if (ThemeLocals.LocalScreenSize.current.isWide()) {
                Spacer(Modifier.width(ThemeLocals.LocalSpacings.current.itemSpacing))
            } else {
                Spacer(Modifier.height(ThemeLocals.LocalSpacings.current.itemSpacing))
            }
        }
    }
}

@Composable
fun ViewRecipeScreen(
    modifier: Modifier,
    viewData: QuickEntryLaneViewData,
    onWhatsInYouFridgeClickListener: () -> Unit,
    onLatestMagazineClicked: (String) -> Unit,
) {
    // The same flag decides the spacer direction in RecipeListContent, so container and gaps
    // always agree.
    if (ThemeLocals.LocalScreenSize.current.isWide()) {
        RecipeWeightedContent(modifier, viewData, onWhatsInYouFridgeClickListener, onLatestMagazineClicked)
    } else {
        RecipeColumnContent(modifier, viewData, onWhatsInYouFridgeClickListener, onLatestMagazineClicked)
    }
}

@Composable
fun RecipeColumnContent(
    modifier: Modifier,
    viewData: QuickEntryLaneViewData,
    onWhatsInYouFridgeClickListener: () -> Unit,
    onLatestMagazineClicked: (String) -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = ThemeLocals.LocalSpacings.current.horizontalPadding)
    ) {
        // Each card gets its own full-width modifier and stacks vertically.
        RecipeListContent(
            modifier = Modifier.fillMaxWidth(),
            data = viewData,
            onWhatsInYourFridgeClick = onWhatsInYouFridgeClickListener,
            onLatestMagazineClicked = onLatestMagazineClicked,
        )
    }
}

@Composable
fun RecipeWeightedContent(
    modifier: Modifier,
    viewData: QuickEntryLaneViewData,
    onWhatsInYouFridgeClickListener: () -> Unit,
    onLatestMagazineClicked: (String) -> Unit,
) {
    Row(
        modifier = modifier
            .padding(horizontal = ThemeLocals.LocalSpacings.current.horizontalPadding)
            .wrapContentSize()
            .fillMaxWidth()
    ) {
        RecipeListContent(
            modifier = Modifier.weight(1f),
            data = viewData,
            onWhatsInYourFridgeClick = onWhatsInYouFridgeClickListener,
            onLatestMagazineClicked = onLatestMagazineClicked,
        )
    }
}
