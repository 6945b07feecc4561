/*
 * Draws an advertisement model as a clickable card whose layout follows the screen size. ModelCard
 * picks a compact row (ModelSummary) or a wider split layout (ModelDetails). Both read the model's
 * optional text colour with a fallback to the theme. Both pass the subtitle through
 * createChevronContent, which appends an inline arrow to it. Both show the model's image through
 * ChevronIcon, each with its own fixed size.
 */
package Uv

import advertisement3.AdvertisementModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import app.image.ui.AsyncImage
import image.source.ImageSource
import app.windowsize.ScreenSize
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals.spacings as LocalSizes
import app.ui.theme3.LocalTypography

/**
 * Entry point for the card; the click handler goes to the Card itself, so the whole surface reacts
 * to clicks.
 */
@Composable
fun ModelCard(
    screenSize: ScreenSize,
    model: AdvertisementModel,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The container colour comes from model.backgroundColor when it is non-null and is otherwise
    // the theme's cardBackground.
    Card(
        onClick = onClick,
        modifier = modifier.semantics { },
        shape = LocalShapes.current.medium,
        colors = CardDefaults.cardColors(containerColor = model.backgroundColor?.let { Color(it) } ?: LocalColors.current.cardBackground),
    ) {
        // isCompact is the only switch between the two layouts; every other screen size gets
        // ModelDetails.
        if (screenSize.isCompact) {
            ModelSummary(model)
        } else {
            ModelDetails(model)
        }
    }
}

@Composable
private fun ModelSummary(
    model: AdvertisementModel,
) {
    // A null textColor falls back to the theme's surface colour. The same colour tints the title,
    // the subtitle and the inline chevron.
    val textColor = model.textColor?.let { Color(it) } ?: LocalColors.current.surface
    // The font size passed here must be the same bodySmall size used by the subtitle Text below,
    // so the chevron matches the text height.
    val (chevronText, inlineMap) = createChevronContent(
        textColor,
        LocalTypography.current.bodySmall.fontSize,
        model.subtitle
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the fixed 100dp image, so long
        // titles are ellipsized rather than pushing the image out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = LocalSizes.current.spacingMedium)
        ) {
            Text(
                text = model.title,
                modifier = Modifier.padding(vertical = LocalSizes.current.spacingExtraSmall),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = LocalTypography.current.headlineLarge
            )
            Text(
                text = chevronText,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = inlineMap,
                style = LocalTypography.current.bodySmall,
            )
        }
        // The image box is fixed at 100dp by 100dp, plus padding, regardless of the model.
        ChevronIcon(
            Modifier
                .padding(
                    vertical = LocalSizes.current.spacingSmall,
                    horizontal = LocalSizes.current.spacingMedium
                )
                .width(100.dp)
                .height(100.dp),
            model
        )
    }
}

@Composable
private fun ChevronIcon(
    modifier: Modifier,
    model: AdvertisementModel,
) {
    // The image is loaded from model.imageUrl. It has no content description, so screen readers
    // rely on the title and subtitle text.
    AsyncImage(
        model = ImageSource.Url(model.imageUrl),
        modifier = modifier,
        contentDescription = null,
        alignment = Alignment.CenterEnd,
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun ModelDetails(
    model: AdvertisementModel,
) {
    // Same colour fallback as in ModelSummary, but the chevron here is sized to bodyMedium instead
    // of bodySmall.
    val textColor = model.textColor?.let { Color(it) } ?: LocalColors.current.surface
    val (chevronText, inlineMap) = createChevronContent(
        textColor,
        LocalTypography.current.bodyMedium.fontSize,
        model.subtitle
    )
    // IntrinsicSize.Min sets the row's height from its children's minimum intrinsic heights. This
    // lets the column's fillMaxHeight and SpaceBetween pin the title to the top and the subtitle
    // to the bottom.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
    ) {
        // The column takes 55% of the row width; the Box after it fills whatever width remains.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.55f)
                .padding(start = LocalSizes.current.spacingLarge),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = model.title,
                modifier = Modifier.padding(top = LocalSizes.current.spacingTiny),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = LocalTypography.current.headlineMedium
            )
            Text(
                text = chevronText,
                modifier = Modifier.padding(bottom = LocalSizes.current.spacingTiny),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = inlineMap,
                style = LocalTypography.current.bodyMedium,
            )
        }
        // The Box aligns the 170dp by 200dp image to the right edge of the remaining 45%.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            ChevronIcon(
                Modifier
                    .padding(LocalSizes.current.spacingMedium)
                    .width(170.dp)
                    .height(200.dp),
                model
            )
        }
    }
}

// Appends an inline chevron after the text, sized to the given font size.
private fun createChevronContent(
    iconTint: Color,
    fontSize: TextUnit,
    text: String,
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    // This key must match in both the annotated string and the map, or Text finds no content for
    // the placeholder.
    val chevronId = "chevron_id"
    val chevronText = buildAnnotatedString {
        append(text)
        appendInlineContent(chevronId)
    }

    // The placeholder square equals the font size, so a 14sp subtitle gets a 14sp by 14sp arrow,
    // centred on the text line.
    val chevronIcon = mapOf(
        chevronId to InlineTextContent(
            placeholder = Placeholder(
                width = fontSize,
                height = fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            ),
            children = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = iconTint,
                )
            })
    )
    // The caller must pass both halves of the pair to the same Text, as the text and as its
    // inlineContent.
    return chevronText to chevronIcon
}
