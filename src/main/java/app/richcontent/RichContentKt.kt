/*
 * Renders a rich-content detail screen with Jetpack Compose. RichContentScreen turns the screen
 * state into a loading spinner, the content, or an error view. On success, ContentList builds one
 * lazy adaptive grid: a full-width media header drawn by ImageItem, a title, body text and an
 * optional link row, followed by product cards laid out across the columns. The window size is
 * read once, and its compact flag (showDivider) is passed down to control the extra horizontal
 * padding, the media height and the play icon size.
 */
package app.richcontent

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.ErrorState
import app.ui.components.LoadingIndicator
import androidx.compose.ui.platform.LocalContext
import app.ui.theme3.LocalShapes
import app.image.ui.AsyncImage
import image.source.ImageSource
import ixnobex.SelnoRixViewData
import ixnobex.MediaImageViewData
import ixnobex.RichContentDetailViewData
import ixnobex.RichContentState
import ixnobex.YoutubeViewData
import app.design.utils.conditionalModifier as conditional
import app.cart.ui.ProductCarouselDelegate
import app.model.basket.ResponsiveProductCardViewData
import app.compose.updates.Dimensions
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography as LocalTextStyles
import app.ui.theme3.ThemeLocals.screenSize as LocalWindowSize

/**
 * Each of the three states maps to exactly one composable. Only the Success branch passes along
 * the product card delegate and the click callbacks, and the Error branch wires
 * onChooseAlternativeClicked to the retry action.
 */
@Composable
internal fun RichContentScreen(
    richContentScreenState: RichContentState,
    productCardLayoutProvider: ProductCarouselDelegate,
    onProductClicked: (productId: String, selectedVariantId: String?) -> Unit,
    onPlusClicked: (videoUrl: String, directVideoUrl: String) -> Unit,
    onChooseAlternativeClicked: () -> Unit,
) {
    when (richContentScreenState) {
        is RichContentState.Loading -> {
            LoadingIndicator(Modifier.fillMaxSize())
        }

        is RichContentState.Success -> {
            ContentList(
                richContentViewData = richContentScreenState.richContentViewData,
                productCardLayoutProvider = productCardLayoutProvider,
                onProductClicked = onProductClicked,
                onPlusClicked = onPlusClicked,
            )
        }

        is RichContentState.Error -> {
            ErrorState(onRetryPressed = onChooseAlternativeClicked)
        }
    }
}


@Composable
internal fun ContentList(
    richContentViewData: RichContentDetailViewData,
    productCardLayoutProvider: ProductCarouselDelegate,
    onProductClicked: (productId: String, selectedVariantId: String?) -> Unit,
    onPlusClicked: (videoUrl: String, directVideoUrl: String) -> Unit,
) {
    // The window size is read once here. It feeds showDivider and is also passed unchanged to
    // every product card.
    val windowSize = LocalWindowSize.current
    val uriHandler = LocalUriHandler.current
    val showDivider = windowSize.isCompact
    // Adaptive(240.dp) fits as many columns as can each be at least 240dp wide; for example, a
    // 600dp width gives two 300dp columns. Items spanning maxLineSpan always fill a whole row,
    // whatever the column count.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(240.dp),
        state = rememberLazyGridState(),
    ) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            // The media type decides tap behaviour. A plain image gets no onClick, so ImageItem
            // draws no play button. The other two types pass a lambda, which turns the play button
            // on.
            when (val marker = richContentViewData.media) {

                is MediaImageViewData -> {
                    ImageItem(
                        imageSource = marker.mediaImages,
                        showDivider = showDivider,
                    )
                }

                is YoutubeViewData -> {
                    ImageItem(
                        imageSource = marker.mediaImages,
                        showDivider = showDivider,
                        onClick = { onProductClicked("${marker.videoId}", "${marker.videoId}") },
                    )
                }

                is SelnoRixViewData -> {
                    // A tap sends the media's two video URLs to onPlusClicked in this order:
                    // bbwVideoUrl first, then videoClipUrlLarge.
                    ImageItem(
                        imageSource = marker.mediaImages,
                        showDivider = showDivider,
                        onClick = { onPlusClicked(marker.bbwVideoUrl, marker.videoClipUrlLarge) },
                    )
                }
            }
        }

        // The title is nullable. When it is null, this row still appears with empty text and keeps
        // its top and side padding.
        val title = richContentViewData.title
        item(span = { GridItemSpan(maxLineSpan) }) {
            Text(
                text = title?.resolve(LocalContext.current.resources).orEmpty(),
                modifier = Modifier
                    .padding(
                        top = LocalDimens.current.titleTopPadding,
                        start = LocalDimens.current.contentPadding,
                        end = LocalDimens.current.contentPadding,
                    )
                    .conditional(showDivider) { padding(horizontal = 142.dp) },
                style = LocalTextStyles.current.subtitle
            )
        }

        item(span = { GridItemSpan(maxLineSpan) }) {
            Text(
                text = richContentViewData.text.resolve(LocalContext.current.resources),
                modifier = Modifier
                    .padding(LocalDimens.current.contentPadding)
                    .conditional(showDivider) { padding(horizontal = 142.dp) },
                style = LocalTextStyles.current.body
            )
        }

        // The link row shows only for a page with a link (this version's view data holds it as link).
        val link = richContentViewData.link
        // When the link is null, no grid item is emitted at all, not even an empty row.
        if (link != null) item(span = { GridItemSpan(maxLineSpan) }) {
            // The click hands mobileLink to the platform URI handler captured at the top of
            // ContentList.
            Text(
                text = link.title,
                modifier = Modifier
                    .padding(LocalDimens.current.contentPadding)
                    .clickable { uriHandler.openUri(link.mobileLink) },
                color = LocalAppColors.current.link,
                style = LocalTextStyles.current.link,
            )
        }

        // Products fill the adaptive columns one per cell. An entry that is not a
        // ResponsiveProductCardViewData draws nothing but still takes a cell, so the index passed
        // to ProductCard is its position in the full products list.
        itemsIndexed(richContentViewData.products) { index, product ->
            if (product is ResponsiveProductCardViewData) {
                productCardLayoutProvider.ProductCard(product, index, windowSize, Modifier)
            }
        }
    }
}

/**
 * When showDivider is true, the media box is 298dp tall with 142dp of extra horizontal padding;
 * otherwise it is 198dp tall without that padding. A non-null onClick adds a centered play button.
 */
@Composable
internal fun ImageItem(
    imageSource: ImageSource.Urls,
    showDivider: Boolean,
    onClick: (() -> Unit)? = null,
) {
    // The outer paddings come before height and fillMaxWidth, so the fixed height applies inside
    // them. The clip comes last, so the theme's small shape rounds the sized box and trims the
    // cropped image at its corners.
    Box(
        modifier = Modifier
            .padding(top = LocalDimens.current.mediaTopPadding)
            .conditional(showDivider) { padding(horizontal = 142.dp) }
            .height(if (showDivider) 298.dp else 198.dp)
            .fillMaxWidth()
            .clip(LocalShapes.current.small)
    ) {
        // Crop scales the image to cover the whole box while keeping its aspect ratio, and cuts
        // off whatever overflows.
        AsyncImage(
            model = imageSource,
            modifier = Modifier
                .padding(horizontal = LocalDimens.current.mediaHorizontalPadding)
                .fillMaxSize()
                .clickable { onClick?.invoke() },
            contentScale = ContentScale.Crop
        )
        // Centered play button, shown only for clickable media
        if (onClick != null) {
            // The button uses a transparent background and a rectangle shape, so only the play
            // icon shows over the image. It calls the same onClick as a tap on the image.
            FloatingActionButton(
                onClick = onClick,
                modifier = Modifier.align(Alignment.Center),
                shape = RectangleShape,
                backgroundColor = Color.Transparent,
            ) {
                // The icon size follows showDivider: Dimensions.largePlayIconSize for the taller
                // media, Dimensions.playIconSize otherwise.
                Image(
                    painter = painterResource(R.drawable.ic_play_circle_filled),
                    contentDescription = stringResource(2131953813),
                    modifier = Modifier.size(if (showDivider) Dimensions.largePlayIconSize else Dimensions.playIconSize)
                )
            }
        }
    }
}
