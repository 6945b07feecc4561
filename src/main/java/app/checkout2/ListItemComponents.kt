/*
 * Draws a product row card. ClickableListItem gives the card its surface, its ripple and merged
 * semantics, then puts an image, the text column from ListItemContent and a trailing action in one
 * vertically centred row. Card taps go to onClick, but onLongClick is handed only to
 * ProductCardAction.
 */
package app.checkout2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.checkout.state.SampleProductCardViewData
import app.image.ui.AsyncImage
import app.labels.ProductLabels
import app.product.ProductCardAction
import app.product.showViewDataText
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.text.scaleTextStyle
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacing
import app.ui.theme3.LocalTypography as LocalAppTypography
import app.ui.theme3.LocalScreenSize as LocalScreenConfig

@Composable
fun ListItemContent(
    modifier: Modifier,
    viewData: SampleProductCardViewData
) {
    val spacing = LocalAppSpacing.current
    // Only start and vertical padding are set here; the end gap comes from the caller's modifier.
    Column(
        modifier = modifier.padding(start = spacing.medium, top = spacing.small, bottom = spacing.small)
    ) {
        // Title
        val title = viewData.title
        val titleStyle = LocalAppTypography.current.title.scaleTextStyle(1.6f)
        // Decoration and colour both follow isStrikethrough: a struck-through title uses the
        // inactive text colour, any other title uses its own style colour.
        val textDecoration = if (title.isStrikethrough) TextDecoration.LineThrough else TextDecoration.None
        Text(
            text = title.text,
            color = if (title.isStrikethrough) {
                LocalAppColors.current.textInactive
            } else {
                LocalAppTypography.current.title.color
            },
            textDecoration = textDecoration,
            overflow = TextOverflow.Ellipsis,
            maxLines = title.maxLines,
            style = titleStyle,
        )

        // The unit-size line appears only when unitSizeViewData is non-null, and nothing takes its
        // place otherwise.
        viewData.unitSizeViewData?.let { showViewDataText(it) }

        // Labels sit on the surface colour, which matches the card background set in
        // ClickableListItem.
        ProductLabels(
            backgroundColor = LocalAppColors.current.surface,
            labels = viewData.labels
        )
    }
}

@Composable
fun ClickableListItem(
    viewData: SampleProductCardViewData,
    modifier: Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    val shapes = LocalAppShapes.current
    val spacing = LocalAppSpacing.current
    // Merged semantics with Role.Button present the whole card as one button to accessibility
    // services. Background and clip come before clickable, so the ripple stays inside shapes.card,
    // and heightIn keeps the card at least 80 dp tall.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .height(IntrinsicSize.Min)
            .background(LocalAppColors.current.surface, shapes.card)
            .clip(shapes.card)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = { onClick() }
            )
            .heightIn(min = 80.dp)
            .fillMaxWidth()
            .padding(horizontal = spacing.large)
    ) {
        // The row fills the card and centres the image, text and action vertically, so shorter
        // pieces line up with the tallest one.
        Row(
            modifier = Modifier
                .padding(vertical = spacing.large)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val imageShape = shapes.image
            // The image side is 86 dp on large screens and 64 dp otherwise.
            AsyncImage(
                viewData.image,
                Modifier
                    .padding(start = spacing.small)
                    .size(if (LocalScreenConfig.current.isLargeScreen) 86.dp else 64.dp),
                imageShape
            )
            // weight(1f) gives the text column all the width left after the fixed-size image and
            // the action, so a long title is cut off instead of pushing the action out of the row.
            ListItemContent(Modifier.padding(end = spacing.extraSmall).weight(1f), viewData)
            // The action gets a fresh modifier, so the outer size and padding apply only to the
            // card.
            ProductCardAction(viewData.action, Modifier, onLongClick)
        }
    }
}
