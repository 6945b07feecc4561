/*
 * Renders a clickable advertisement card in Compose, choosing the layout from the current device
 * info: an image stacked over text on tablets, and an image beside text otherwise.
 * AdvertisementCard forwards its modifier, model and click callback unchanged to whichever layout
 * it picks. Both layouts crop the model's image with no placeholder, show its title, and end with
 * the same pill label taken from a string resource.
 */
package Uv

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme3.ThemeLocals
import app.ui.theme3.LocalScreenSize as LocalDeviceInfo
import image.source.ImageSource
import advertisement3.AdvertisementModel
import app.theme5.AppTheme

/**
 * Main Advertisement Card.
 *
 * @param modifier The modifier to apply to the card.
 * @param model The advertisement model.
 * @param onClick Callback when the card is clicked.
 */
@Composable
fun AdvertisementCard(
    modifier: Modifier,
    model: AdvertisementModel,
    onClick: () -> Unit
) {
    // Reading the composition local here means a change in the reported device info switches the
    // layout on recomposition.
    val locals = LocalDeviceInfo.current
    if (locals.isTablet()) {
        AdvertisementImageCard(
            modifier = modifier,
            model = model,
            onClick = onClick
        )
    } else {
        AdvertisementTextCard(
            modifier = modifier,
            model = model,
            onClick = onClick
        )
    }
}

/**
 * Advertisement card with image for larger screens.
 */
@Composable
private fun AdvertisementImageCard(
    modifier: Modifier,
    model: AdvertisementModel,
    onClick: () -> Unit
) {
    // The click handler sits on the whole column, so tapping the image, the title or the label
    // each calls onClick.
    Column(
        modifier = modifier
            .clickable(onClick = onClick),
    ) {
        // The image follows the parent's width at a fixed 148dp height, and Crop trims whatever
        // does not fit that box.
        AsyncImage(
            ImageSource.Url(model.imageUrl),
            Modifier
                .fillMaxWidth()
                .height(148.dp)
                .background(AppTheme.colors.imageBackground)
                .clip(AppTheme.shapes.small),
            contentScale = ContentScale.Crop,
            placeholderResId = null,
        )
        Text(
            text = model.title,
            modifier = Modifier.padding(top = AppTheme.spacing.small),
            style = AppTheme.typography.title
        )
        // Padding before the background makes the gap above the pill, and padding after it makes
        // the space inside it. wrapContentWidth keeps the pill as wide as its text.
        Text(
            text = stringResource(R.string.upsell_advertisement_description),
            modifier = Modifier
                .padding(top = ThemeLocals.spacings.current.itemGap)
                .wrapContentWidth()
                .background(AppTheme.colors.labelBackground, CircleShape)
                .padding(horizontal = ThemeLocals.spacings.current.itemGap, vertical = AppTheme.dimens.labelVertical),
            color = AppTheme.colors.labelText,
            style = AppTheme.typography.label
        )
    }
}

/**
 * Horizontal advertisement card for smaller screens.
 */
@Composable
fun AdvertisementTextCard(
    modifier: Modifier,
    model: AdvertisementModel,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Held in one value because it sizes the image and also sets the text column's height cap.
        val imageHeight = 108.dp
        AsyncImage(
            ImageSource.Url(model.imageUrl),
            Modifier
                .size(150.dp, imageHeight)
                .background(AppTheme.colors.imageBackground)
                .clip(AppTheme.shapes.small),
            contentScale = ContentScale.Crop,
            placeholderResId = null,
        )

        // The column may grow only to the image height plus medium spacing, and wrapContentHeight
        // lets it shrink to its content. With the row's vertical centering, short text sits beside
        // the middle of the image.
        Column(
            modifier = Modifier
                .padding(start = AppTheme.spacing.medium, end = ThemeLocals.spacings.current.itemGap)
                .fillMaxWidth()
                .heightIn(max = AppTheme.spacing.medium + imageHeight)
                .wrapContentHeight(),
        ) {
            // Column measures the unweighted label first, so this weighted title gets only the
            // height left under the cap. Because fill is false, it stays smaller when the text is
            // short, and past two lines or the space left it ends in an ellipsis.
            Text(
                text = model.title,
                modifier = Modifier.weight(weight = 1f, fill = false),
                style = AppTheme.typography.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // The label is not weighted, so it keeps its full height even when the title has to
            // shrink.
            Text(
                text = stringResource(R.string.upsell_advertisement_description),
                modifier = Modifier
                    .padding(top = ThemeLocals.spacings.current.itemGap)
                    .wrapContentWidth()
                    .background(AppTheme.colors.labelBackground, CircleShape)
                    .padding(horizontal = ThemeLocals.spacings.current.itemGap, vertical = AppTheme.dimens.labelVertical),
                color = AppTheme.colors.labelText,
                style = AppTheme.typography.label
            )
        }
    }
}
