/*
 * Builds promo cards as full-width clickable rows, with an image tile followed by content from the
 * caller. EntryPointItem owns the row and the click, draws the tile through PromoBackgroundImage
 * and runs the content in the row's scope. Both card variants fill that content with a title and
 * subtitle column and set the title as semantics text. The titled card keeps the fixed-width tile
 * and adds a chevron. The slotted card uses a square tile, a one-line title and a trailing slot.
 */
package app.quatetec.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.ui.filter.Subtitle
import ui.color.ColorPair
import app.ui.theme3.ThemeLocals
import image.source.ImageSource
import app.ui.filter.SubtitleState
import app.design.utils.coloredBackground
import app.design.utils.ColorDirection
import app.theme5.AppTheme
import app.theme5.LocalAppSizes

/**
 * Default tile width in dp: EntryPointItem's default contentModifier turns 90f into width(90.dp).
 */
val cornerHeight = 90f

/**
 * modifier styles the whole row and contentModifier only the image tile; content runs after the
 * tile in the Row's scope, so it can use weight.
 */
@Composable
fun EntryPointItem(
    modifier: Modifier,
    imageViewData: ImageSource,
    imageBackgroundColors: List<ColorPair>,
    contentModifier: Modifier = Modifier.width(cornerHeight.dp),
    onClick: () -> Unit,
    content: @Composable (RowScope.() -> Unit)
) {

    // fillMaxWidth and clickable are chained after the caller's modifier, so the whole row is the
    // tap target and taps on the tile or the content both call onClick.
    Row(
        modifier = modifier.fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        PromoBackgroundImage(
            modifier = contentModifier,
            imageBackgroundColors = imageBackgroundColors,
            imageViewData = imageViewData
        )
        content()
    }

}

@Composable
fun TitledPromoCard(
    modifier: Modifier,
    title: String,
    subtitle: SubtitleState,
    imageViewData: ImageSource,
    imageBackgroundColors: List<ColorPair>,
    onClick: () -> Unit
) {
    EntryPointItem(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // With mergeDescendants false, the title becomes this node's text while the child
                // Text and Subtitle keep their own semantics nodes.
                text = AnnotatedString(title)
            },
        imageViewData = imageViewData,
        imageBackgroundColors = imageBackgroundColors,
        onClick = onClick
    ) {
        // This is the row's only weighted child, so weight 0.8 with fill still takes all the width
        // left after the 90.dp tile and the chevron.
        Column(
            modifier = Modifier
                .padding(horizontal = ThemeLocals.spacings.current.medium)
                .weight(0.8f, fill = true),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(vertical = ThemeLocals.spacings.current.small),
                style = ThemeLocals.typography.current.bodyMedium
            )
            Subtitle(
                subtitle = subtitle
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.padding(start = ThemeLocals.spacings.current.medium)
        )
    }
}


/**
 * slot defaults to an empty lambda, so nothing follows the text unless a caller passes a slot.
 */
@Composable
fun SlottedPromoCard(
    modifier: Modifier,
    title: String,
    subtitle: SubtitleState,
    imageViewData: ImageSource,
    imageBackgroundColors: List<ColorPair>,
    onClick: () -> Unit,
    slot: @Composable (RowScope.() -> Unit) = EmptyItemComposables.emptyItemLambda,

) {
    // aspectRatio(1f) replaces the default 90.dp width and keeps the tile square.
    EntryPointItem(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                text = AnnotatedString(title)
            },
        imageViewData = imageViewData,
        imageBackgroundColors = imageBackgroundColors,
        contentModifier = Modifier.aspectRatio(1f),
        onClick = onClick
    ) {
        // Weight 1f with fill takes all the width left after the tile and the slot, which pushes
        // the slot to the row's end.
        Column(
            modifier = Modifier
                .padding(horizontal = ThemeLocals.spacings.current.medium)
                .weight(1f, fill = true),
            verticalArrangement = Arrangement.Center
        ) {
            // Unlike TitledPromoCard, the title is limited to one line and ends with an ellipsis
            // when it is too long.
            Text(
                text = title,
                modifier = Modifier.padding(vertical = ThemeLocals.spacings.current.small),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeLocals.typography.current.bodyMedium
            )
            Subtitle(
                subtitle = subtitle
            )
        }
        // The slot sits in the row, after the text column
        slot()
    }
}

/**
 * Draws the tile as a shaped Surface around a box filled by coloredBackground from top-right to
 * bottom-left, with the image drawn above the fill.
 */
@Composable
fun PromoBackgroundImage(
    modifier: Modifier,
    imageBackgroundColors: List<ColorPair>,
    imageViewData: ImageSource,
    shape: CornerBasedShape = AppTheme.shapes.small,
    placeholderRes: Int = R.drawable.no_pay_card
) {
    Surface(
        modifier = modifier,
        shape = shape
    ) {
        Box(
            modifier = Modifier
                .coloredBackground(
                    colors = imageBackgroundColors,
                    shape = shape,
                    colorDirection = ColorDirection.TopRightToBottomLeft
                ),
            contentAlignment = Alignment.Center
        ) {
            // fillMaxSize stretches the image over the tile that the caller's modifier sized;
            // placeholderRes defaults to no_pay_card.
            AsyncImage(
                model = imageViewData,
                modifier = Modifier.fillMaxSize(),
                placeholderResId = placeholderRes
            )
        }
    }
}
