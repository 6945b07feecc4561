/*
 * Renders a horizontally scrolling lane of cards under a heading, built from a
 * HealthyFoodLaneViewData. CarouselContent walks the lane items, derives a one-based position for
 * each and hands each item's image, texts and colors to CarouselCard, which sizes itself from the
 * current screen size. Clicks and impressions are not handled here: each card calls back to the
 * caller with the item and its position.
 */
package carousel

import com.eldevex.albertheijn.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import border.coloredBorder
import com.google.android.gms.internal.pal.C7_2
import app.ui.theme3.LocalScreenSize
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.healthyfood.HealthyFoodLaneItemViewData
import app.healthyfood.HealthyFoodLaneViewData
import app.image.ui.AsyncImage
import image.source.ImageSource
import app.util5.impression
import ui.color.ColorPair
import app.windowsize.ScreenSize
import app.ui.theme3.LocalShapes
import app.swipe.ItemRelativePosition
import app.ui.theme3.ThemeLocals

/**
 * Card widths by screen size. XSmall and Small share the small width, and Large and XLarge share
 * the large one.
 */
private val smallCardWidth = 155.dp
private val mediumCardWidth = 175.dp
private val largeCardWidth = 309.dp

@Composable
fun CarouselContent(
    modifier: Modifier = Modifier,
    viewData: HealthyFoodLaneViewData,
    onItemClicked: (HealthyFoodLaneItemViewData, ItemRelativePosition) -> Unit,
    onItemImpression: (HealthyFoodLaneItemViewData, ItemRelativePosition) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // The caption is marked as a semantic heading so accessibility services can treat it as
        // the start of the lane.
        Text(
            text = stringResource(R.string.fop_healthy_food_caption),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = LocalSpacing.current.large)
                .padding(horizontal = C7_2.a())
                .semantics { heading() },
            style = LocalTypography.current.headline,
        )

        // The horizontal content padding matches the caption's horizontal padding, so the first
        // card lines up with the heading while the row can still scroll edge to edge.
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(
                start = C7_2.a(),
                top = LocalSpacing.current.large,
                end = C7_2.a(),
                bottom = LocalSpacing.current.medium,
            ),
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
        ) {
            // Positions are one-based: the item at index 0 reports position 1. The second argument
            // is the same fixed value for every item, whatever the list length.
            itemsIndexed(viewData.items) { index, item ->
                val itemPosition = ItemRelativePosition(index + 1, 4)

                // Every item's image data must be an ImageSource.Url, or this cast throws at
                // composition time.
                CarouselCard(
                    imageSource = item.imaViewData as ImageSource.Url,
                    title = item.title,
                    subtitle = item.subtitle,
                    modifier = Modifier.impression(index) { onItemImpression(item, itemPosition) },
                    colors = item.bgColor,
                    onClick = { onItemClicked(item, itemPosition) },
                )
            }
        }
    }
}

/**
 * Draws one card: a bordered, clipped image area, then a single-line title and a single-line
 * subtitle. The whole column is one click target.
 */
@Composable
fun CarouselCard(
    imageSource: ImageSource.Url,
    title: String,
    subtitle: String,
    modifier: Modifier,
    colors: List<ColorPair>,
    onClick: () -> Unit,
) {
    // The when covers all five screen sizes, so there is no fallback width.
    val imageWidth = when (LocalScreenSize.current) {
        ScreenSize.Small -> smallCardWidth
        ScreenSize.Medium -> mediumCardWidth
        ScreenSize.Large -> largeCardWidth
        ScreenSize.XSmall -> smallCardWidth
        ScreenSize.XLarge -> largeCardWidth
    }

    // The width is set before clickable, so the click area is exactly the card width.
    Column(
        modifier = modifier
            .width(imageWidth)
            .clickable(onClick = onClick),
    ) {
        // Square card
        Box(
            Modifier
                .fillMaxWidth(1f)
                .aspectRatio(1.292f, false)
                .coloredBorder(
                    colors = colors,
                    shape = LocalShapes.current.medium,
                    borderWidth = null,
                )
                .clip(LocalShapes.current.medium),
        ) {
            // The image fills the box and is clipped to its rounded shape.
            AsyncImage(
                model = imageSource,
                modifier = Modifier.fillMaxSize(),
            )
        }
        Spacer(
            modifier = Modifier
                .height(LocalSpacing.current.large),
        )
        // Long titles and subtitles are cut to one line with an ellipsis, so every card keeps the
        // same height.
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.title,
        )
        Spacer(
            modifier = Modifier
                .height(LocalSpacing.current.small),
        )
        Text(
            text = subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.body,
        )
    }
}
