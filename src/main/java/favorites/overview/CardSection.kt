/*
 * Builds the guide section: a header followed by a card that stacks one row per step. renderCards
 * is a layout extension on the guide view data that takes the header and per-step content as slots
 * and iterates the receiver's items. renderCard supplies those slots, using renderTitle for the
 * guide title and renderItem for each step. Horizontal padding is added by the title's modifier
 * and by renderLayout inside each row, not by the card itself.
 */
package favorites.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.createlist.CreateFavoriteListGuideViewData
import app.createlist.CreateFavoriteListStepViewData
import image.source.ImageSource
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.label.text.ResourceString

/**
 * Two sample steps in a fixed order, each pairing a title and description ResourceString with an
 * image resource, in the same shape that renderItem consumes.
 */
val cardItems: List<CreateFavoriteListStepViewData> = listOf(
            CreateFavoriteListStepViewData(
                title = ResourceString(2131953367, null),
                description = ResourceString(2131953366, null),
                image = ImageSource.Resource(2131231582),
            ),
            CreateFavoriteListStepViewData(
                title = ResourceString(2131953369, null),
                description = ResourceString(2131953368, null),
                image = ImageSource.Resource(2131231583),
            ),
        )

/**
 * Renders the header above a card that lists every step through [itemContent].
 */
@Composable
fun CreateFavoriteListGuideViewData.renderCards(
    headerContent: @Composable () -> Unit,
    itemContent: @Composable (CreateFavoriteListStepViewData) -> Unit,
    modifier: Modifier,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.Start,
) {
    // The header sits outside the card, 10 dp above it, so it is drawn on the surrounding
    // background rather than on cardBackground.
    headerContent()
    // fillMaxWidth(1f) stretches the card across the Column's full width even when the step rows
    // are narrower.
    Card(
        modifier = Modifier.fillMaxWidth(1f),
        // Only the top corners stay rounded.
        shape = LocalShapes.current.medium.copy(
            bottomEnd = CornerSize(0.dp),
            bottomStart = CornerSize(0.dp),
        ),
        colors = CardDefaults.cardColors(containerColor = LocalColors.current.cardBackground),
    ) {
        // Start and end padding are 0 because each renderItem row already pads itself by
        // contentPadding; mergeDescendants makes accessibility services treat all step rows as a
        // single node.
        Column(
            modifier = Modifier.padding(
                start = 0.dp,
                top = LocalSpacing.current.contentPadding,
                end = 0.dp,
                bottom = LocalSpacing.current.contentPadding,
            ).semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.spacedBy(
                LocalSpacing.current.itemSpacing,
            ),
        ) {
            // Steps are drawn in list order with itemSpacing between them; an empty list leaves
            // only the card's top and bottom padding.
            items.forEach { item ->
                itemContent.invoke(item)
            }
        }
    }
}

/**
 * Renders the guide: its title above a card with one row per step.
 */
@Composable
fun renderCard(
    viewData: CreateFavoriteListGuideViewData,
    modifier: Modifier = Modifier
) = viewData.renderCards(
    headerContent = {
        renderTitle(
            title = viewData.title,
            modifier = Modifier.padding(
                horizontal = LocalSpacing.current.contentPadding,
            ),
        )
    },
    itemContent = { item -> renderItem(item) },
    modifier = modifier,
)
