/*
 * Converts lane items into entry-point view data. Regular and extended cards map to card view
 * data, or to null when a required text is empty, while banners always map. Every mapper wraps
 * plain strings in RawString, converts the image with toUrl(true), copies the navigation URL and
 * flags deep links. Colour specs pass through toItemRows to become ColorPair lists.
 */
package app.entrypoint

import androidx.compose.ui.graphics.Color
import app.label.text.RawString
import app.lane2.ColorSpec
import app.lane2.Destination
import app.lane2.LaneItem
import image.source.toUrl
import ui.color.ColorPair

internal fun LaneItem.CardItem.RegularCard.toQuickOptionsData(): MyAhCardEntryPointViewData? {
    // The title decides: a card whose title is empty yields null, even when body or label hold
    // text.
    return if (title.isNotEmpty()) {
        MyAhCardEntryPointViewData(
            backgroundColors = backgroundColors.toItemRows(),
            title = RawString(title),
            internalSubtitle = RawString(body),
            imageViewData = image.toUrl(true),
            navUrl = urlInfo.url,
            isDeepLink = urlInfo is Destination.DeepLink,
            labelColorType = labelColorType.toItemRows(),
            label = RawString(label),
            textColor = Color(fontColor),
        )
    } else {
        null
    }
}

internal fun LaneItem.CardItem.ExtendedCard.toFavouriteListsData(): MyAhCardExtendedEntryPointViewData? {
    // The gate here is body, not title, so an extended card with a title but an empty body yields
    // null.
    return if (body.isNotEmpty()) {
        MyAhCardExtendedEntryPointViewData(
            backgroundColors = backgroundColors.toItemRows(),
            title = RawString(title),
            internalSubtitle = RawString(subtitle),
            imageViewData = image.toUrl(true),
            navUrl = urlInfo.url,
            isDeepLink = urlInfo is Destination.DeepLink,
            labelColorType = labelColorType.toItemRows(),
            label = RawString(label),
            body = RawString(body),
            textColor = Color(fontColor),
        )
    } else {
        null
    }
}

internal fun LaneItem.BannerItem.toPreviouslyBoughtData(): MyAhEntryPointViewData {
    // There is no emptiness check, so a banner always produces view data, even with an empty
    // title. Its colours come from colorType rather than backgroundColors.
    return MyAhEntryPointViewData(
        backgroundColors = colorType.toItemRows(),
        title = RawString(title),
        internalSubtitle = RawString(subtitle),
        imageViewData = image.toUrl(true),
        navUrl = urlInfo.url,
        isDeepLink = urlInfo is Destination.DeepLink,
    )
}

/**
 * Each colour becomes a ColorPair in list order: a hex colour as its raw colour, a resource id as
 * its colour resource.
 */
internal fun ColorSpec.toItemRows(): ArrayList<ColorPair> {
    return when (this) {
        is ColorSpec.Hex -> this.colors.map { intValue -> ColorPair(second = intValue) }
        is ColorSpec.Resource -> this.colors.map { res -> ColorPair(first = res) }
    } as ArrayList<ColorPair>
}
