/*
 * Draws a rounded, clickable marketing card and supplies text and button helpers for the same
 * screen. showViewData stacks three layers in a Box: a theme background chosen by showContent from
 * an image or from colors, a full-size background image, and a sticker image pinned bottom-end.
 * Each image layer keeps its own rememberSaveable error flag. After a load fails, that layer is
 * dropped and stays hidden through recomposition and saved-state restore. The text and button
 * helpers draw nothing when given null.
 */
package app.compose.generated

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons2.renderButtonPairAdaptive
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.image.ui.AsyncImage
import app.theme5.LocalAppSizes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography
import app.ui.theme3.LocalScreenSize as LocalWindowSize
import app.design.utils.coloredBackground
import app.ui.theme3.LocalSpacing
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import ixnobex.ComponentViewData
import ixnobex.MarketingBackgroundViewData
import ixnobex.PrimaryButtonViewData
import ixnobex.SecondaryButtonViewData
import ixnobex.ThemedBackgroundViewData
import image.source.ImageSource
import ui.color.ColorPair
import app.ui.components.HtmlText

/**
 * Width fills the parent and height comes from the aspect ratio. A 360dp-wide compact window gives
 * about 257dp (360 / 1.4), and a 600dp non-compact one gives about 316dp (600 / 1.9). Padding
 * covers start, top and end only.
 */
@Composable
fun showViewData(viewData: MarketingBackgroundViewData) {
    Box(
        Modifier
            .clip(LocalAppShapes.current.large)
            .padding(
                start = LocalSpacing.current.medium,
                top = LocalSpacing.current.medium,
                end = LocalSpacing.current.medium
            )
            .fillMaxWidth()
            .aspectRatio(if (LocalWindowSize.current.isCompact) 1.4f else 1.9f)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = {}
            )
    ) {
        // Box draws its children in call order, so this background is the bottom layer and the
        // sticker is drawn last. If the background image fails and is removed, this layer shows
        // through.
        showContent(viewData.backgroundTheme)
        showPrimaryAction(viewData)
        showSecondaryAction(viewData)
    }
}

/**
 * Fills the parent with one solid colour, reading primaryColor as an ARGB int through Color(Int).
 */
@Composable
fun BoxScope.showTextResource(primaryColor: Int) {
    Box(
        modifier = Modifier
            .matchParentSize()
            .background(Color(primaryColor))
            .clip(LocalAppShapes.current.large)
    )
}

/**
 * Passes two fixed ColorPair values, set through `first`, to coloredBackground with the small
 * shape.
 */
@Composable
fun BoxScope.showPlaceholderIcons() {
    // No image or colors available, show the default color background
    Box(
        modifier = Modifier
            .matchParentSize()
            .coloredBackground(
                listOf(
                    ColorPair(first = 2131099722),
                    ColorPair(first = 2131099721)
                ),
                LocalAppShapes.current.small,
                null
            )
            .clip(LocalAppShapes.current.large)
    )
}

/**
 * Both theme colours go through the `second` field of ColorPair, unlike the placeholder path,
 * which uses `first`.
 */
@Composable
fun BoxScope.showIconsFromIds(primaryColor: Int, secondaryColor: Int) {
    Box(
        modifier = Modifier
            .matchParentSize()
            .coloredBackground(
                listOf(
                    ColorPair(second = primaryColor),
                    ColorPair(second = secondaryColor)
                ),
                LocalAppShapes.current.small,
                null
            )
            .clip(LocalAppShapes.current.large)
    )
}

/**
 * Shows viewData.stickerUrls at the bottom-end corner. Its error flag is separate from the other
 * image layers, so a failed sticker never hides the background image.
 */
@Composable
fun BoxScope.showSecondaryAction(viewData: MarketingBackgroundViewData) {
    // Hide the image once it fails to load
    val hasImageError = rememberSaveable { mutableStateOf(false) }

    if (!hasImageError.value) {
        val paddingModifier = Modifier.padding(
            top = LocalSpacing.current.medium,
            end = LocalSpacing.current.medium,
            bottom = LocalSpacing.current.medium
        )
        // Larger image when the screen's width (height in landscape) exceeds 1024dp
        val screenSize =
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)
                LocalConfiguration.current.screenHeightDp
            else
                LocalConfiguration.current.screenWidthDp
        // For example, a portrait screen 411dp wide gives 114dp, and a landscape screen whose
        // height is 1200dp gives 170dp. Exactly 1024 still takes the smaller size.
        val imageHeight = if (screenSize > 1024) 170.dp else 114.dp

        // The height is applied after the padding, so the image area itself is 114dp or 170dp
        // tall. aspectRatio then sets its width to 0.85 of that height: 96.9dp or 144.5dp.
        Box(
            modifier = paddingModifier
                .height(imageHeight)
                .aspectRatio(0.85f)
                .align(Alignment.BottomEnd)
        ) {
            // onError flips the flag, and the next recomposition removes this whole Box, padding
            // included.
            AsyncImage(
                model = viewData.stickerUrls,
                modifier = Modifier.matchParentSize(),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Fit,
                onError = { hasImageError.value = true }
            )
        }
    }
}

/**
 * Shows viewData.backgroundUrls cropped to cover the whole card, centered. It sits above the
 * showContent layer and below the sticker.
 */
@Composable
fun BoxScope.showPrimaryAction(viewData: MarketingBackgroundViewData) {
    // Hide the image once it fails to load
    val hasImageError = rememberSaveable { mutableStateOf(false) }

    if (!hasImageError.value) {
        AsyncImage(
            model = viewData.backgroundUrls,
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            contentDescription = "",
            onError = { hasImageError.value = true }
        )
    }
}

/**
 * Delegates to showStyledText with labelLarge. A null title renders nothing.
 */
@Composable
fun showTitle(title: String?) {
    showStyledText(title, LocalTypography.current.labelLarge)
}

@Composable
fun BoxScope.showContent(content: ThemedBackgroundViewData?) {
    // let returns the Unit from the branch inside, so the trailing elvis runs only when content
    // itself is null. Example: an image model with an empty list and only primaryColor set leads
    // to showTextResource. Only secondaryColor set leads to the placeholder, and the secondary
    // colour is ignored.
    content?.let {
        // Check if content has a background image model and if its images list is not empty
        val backgroundImage = it.backgroundImageModel
        // The image model is used only when its list is non-empty. An empty list falls through to
        // the colour checks.
        if (backgroundImage != null && backgroundImage.images.isNotEmpty()) {
            showActionList(backgroundImage)
        } else {
            // If image model is missing or images list is empty, fall back to colors
            val primary = it.primaryColor
            val secondary = it.secondaryColor

            // If both primary and secondary colors are available, show a background with both colors
            if (primary != null && secondary != null) {
                showIconsFromIds(
                    primaryColor = primary,
                    secondaryColor = secondary
                )
            } else if (primary != null) {
                // If only primary color is available, show a colored background
                showTextResource(
                    primaryColor = primary
                )
            } else {
                // If neither colors nor image model are available, show placeholder icons
                showPlaceholderIcons()
            }
        }
    } ?: showPlaceholderIcons()
}

/**
 * Same as showTitle but with titleMedium.
 */
@Composable
fun showSubtitle(subtitle: String?) {
    showStyledText(subtitle, LocalTypography.current.titleMedium)
}

/**
 * Null buttons render nothing. Otherwise all three callbacks are passed unchanged to
 * renderButtonPairAdaptive, which sizes to its content height.
 */
@Composable
fun showButtons(
    buttonsViewData: ComponentViewData.ButtonsViewData?,
    onButtonClicked: (String, Boolean) -> Unit,
    onPrimaryButtonClickEvent: (Boolean, PrimaryButtonViewData) -> Unit,
    onSecondaryButtonClickEvent: (SecondaryButtonViewData) -> Unit
) {
    buttonsViewData?.let { buttons ->
        renderButtonPairAdaptive(
            modifier = Modifier.wrapContentHeight(),
            viewData = buttons,
            onButtonClicked = onButtonClicked,
            onPrimaryButtonClickEvent = onPrimaryButtonClickEvent,
            onSecondaryButtonClickEvent = onSecondaryButtonClickEvent
        )
    }
}

/**
 * Draws the theme's background image clipped to the large shape. Its error flag is separate from
 * showPrimaryAction's, so the two images can fail independently.
 */
@Composable
fun BoxScope.showActionList(content: ImageSource.Urls) {
    // Hide the image once it fails to load
    val hasImageError = rememberSaveable { mutableStateOf(false) }

    if (!hasImageError.value) {
        AsyncImage(
            model = content,
            modifier = Modifier
                .matchParentSize()
                .clip(LocalAppShapes.current.large),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            contentDescription = "",
            onError = { hasImageError.value = true },
        )
    }
}

@Composable
fun showLinkedText(
    htmlText: String?,
    linkColor: Int?,
    onLinkClicked: (String) -> Unit
) {
    if (htmlText != null) {
        // When linkColor is null, url_color receives null. Otherwise links get an underlined span
        // in that ARGB colour. Link taps pass a String to onLinkClicked.
        HtmlText(
            text = htmlText,
            style = LocalTypography.current.bodyLarge,
            onClick = onLinkClicked,
            url_color = linkColor?.let { SpanStyle(color = Color(it), textDecoration = TextDecoration.Underline) },
        )
    }
}

/**
 * Null text draws nothing. The bottom padding is zero, so text stacked through this helper is
 * spaced only by each item's top padding.
 */
@Composable
fun showStyledText(text: String?, style: TextStyle) {
    text?.let {
        Text(
            text = it,
            color = LocalColors.current.textPrimary,
            modifier = Modifier.padding(
                start = LocalSpacing.current.medium,
                top = LocalSpacing.current.medium,
                end = LocalSpacing.current.medium,
                bottom = 0.dp
            ),
            textAlign = TextAlign.Start,
            style = style
        )
    }
}
