/*
 * Draws a bonus-group card. ClickableItem builds the tappable box and stacks ItemBody (the image
 * with its optional overlays) above ViewDataContent (the text lines). It then layers a badge and a
 * chevron over both. The optional text fields and overlays are drawn only when present, so an
 * absent field leaves no gap. The overlay is checked by type in two places: ClickableItem draws a
 * BadgeOverlay and ItemBody draws a PromoOverlay.
 */
package app.ui.card2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.tags.showColoredText
import app.compose.wrappers.BadgeLabel
import app.compose.wrappers.HighlightMarker
import app.compose.wrappers.showChevron
import app.compose.wrappers.showText
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.image.ui.AsyncImage
import app.model.bonus.BonusGroupCardViewData
import app.model.overlay.BadgeOverlay
import app.model.overlay.PromoOverlay
import app.product.ResponsiveSizes
import app.ui.overlay.OverlayDetail
import app.ui.overlay.OverlayText
import app.ui.theme3.ThemeLocals

/**
 * End padding of the text column in [ViewDataContent].
 */
public val ITEM_SPACING: Dp = 40.dp

/**
 * The title sits outside the inner column, so ITEM_SPACING trims only the label, highlight and
 * subtitle lines, while the title keeps the full width.
 */
@Composable
public fun ViewDataContent(viewData: BonusGroupCardViewData) {
    Column(
        modifier = Modifier.padding(top = ThemeLocals.dimensions.current.mediumSpacing),
    ) {
        // Both the title and its text must be non-null; a title whose text is null is skipped
        // entirely.
        if (viewData.title?.text != null) {
            Text(
                text = viewData.title.text,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = viewData.title.maxLines,
                style = scaleTextStyle(ThemeLocals.typography.current.headlineSmall.copy(fontSize = 18.sp), 1.6f),
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(end = ITEM_SPACING),
        ) {
            // The bonus label and highlight are held to one line, while the title and subtitle
            // take their line limits from the view data.
            if (viewData.bonusLabel != null) {
                Text(
                    text = viewData.bonusLabel.text.resolve(resources()),
                    color = viewData.bonusLabel.color.getValue(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = scaleTextStyle(ThemeLocals.typography.current.headlineSmall, 1.2f),
                )
            }

            // The highlight uses the theme's primary colour, whereas the bonus label takes its
            // colour from the data.
            if (viewData.highlightText != null) {
                Text(
                    text = viewData.highlightText.resolve(resources()),
                    color = ThemeLocals.colorTheme.current.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = scaleTextStyle(ThemeLocals.typography.current.headlineSmall, 1.2f),
                )
            }

            if (viewData.subtitle != null) {
                Text(
                    text = viewData.subtitle.text.resolve(resources()),
                    color = ThemeLocals.colorTheme.current.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = viewData.subtitle.maxLines,
                    style = scaleTextStyle(ThemeLocals.typography.current.headlineSmall, 1.0f),
                )
            }
        }
    }
}

/**
 * The height parameter sizes only the image area in ItemBody and defaults to 180.dp.
 */
@Composable
public fun ClickableItem(
    modifier: Modifier,
    viewData: BonusGroupCardViewData,
    height: Dp = 180.dp,
    onClicked: ((BonusGroupCardViewData) -> Unit),
) {
    // The caller's modifier comes first, so any fixed width or height it sets wins: the later
    // 240.dp width and box height are coerced into its constraints.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
            ) {
                onClicked(viewData)
            }
            .background(ThemeLocals.colorTheme.current.cardBackground)
            .width(240.dp)
            .height(ResponsiveSizes.getCardBoxHeight()),
    ) {
        val dimensions = ThemeLocals.dimensions.current
        Column(
            modifier = Modifier.padding(horizontal = dimensions.cardPadding, vertical = dimensions.cardPadding),
        ) {
            ItemBody(viewData, height)
            ViewDataContent(viewData)
        }
        // The badge is a child of the outer Box, not of ItemBody. It therefore aligns to the
        // card's bottom-start corner and is drawn over the column.
        val badge = viewData.overlay as? BadgeOverlay
        if (badge != null) {
            BadgeLabel(Modifier.align(Alignment.BottomStart), badge)
        }
        // The two paddings stack: the start and top edges get smallSpacing once, and the end and
        // bottom edges get it twice. With 8.dp spacing, the chevron sits 16.dp in from the
        // bottom-end corner.
        showChevron(
            viewData.chevron,
            Modifier
                .padding(dimensions.smallSpacing)
                .padding(end = dimensions.smallSpacing, bottom = dimensions.smallSpacing)
                .align(Alignment.BottomEnd),
        )
    }
}

/**
 * Box draws its children in order, so the product text, the colored text and the promo column all
 * appear over the image.
 */
@Composable
public fun ItemBody(viewData: BonusGroupCardViewData, height: Dp) {
    Box(modifier = Modifier.height(height).fillMaxWidth()) {
        // The image is a square whose side equals height, centred in a full-width box of that
        // height; a height of 180.dp gives a 180 by 180 image.
        AsyncImage(viewData.image, Modifier.align(Alignment.Center).size(height))
        if (viewData.productText != null) {
            showText(
                viewData.productText,
                Modifier
                    .padding(top = ThemeLocals.dimensions.current.smallSpacing)
                    .align(Alignment.TopStart),
            )
        }
        if (viewData.coloredText != null) {
            showColoredText(Modifier.align(Alignment.BottomStart), viewData.coloredText, false)
        }
        val promo = viewData.overlay as? PromoOverlay
        if (promo != null) {
            // The card-coloured background hides the image behind the promo column. The highlight
            // marker, the optional detail and the text stack top to bottom, aligned to the end.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(ThemeLocals.colorTheme.current.cardBackground),
                horizontalAlignment = Alignment.End,
            ) {
                if (promo.highlighted) {
                    HighlightMarker()
                }
                if (promo.detail != null) {
                    OverlayDetail(promo.detail, compact = true)
                }
                // The promo text is always shown once a PromoOverlay is present; only the marker
                // and the detail are optional.
                OverlayText(promo.text)
            }
        }
    }
}
