/*
 * Turns page configuration and image models into view data, parsing optional color strings and
 * wrapping image lists as ImageSource.Urls.
 */
package app.pages.mapping

import ixnobex.ThemedBackgroundViewData
import image.source.ImageSource
import image.source.toUrls
import pageentry.PageEntryConfigurationModel
import app.zalbebex.ZalbeBexImageModel
import ui.color.ColorParser.parseColorOrNull

/**
 * Each color and the background image is converted only when present, otherwise left null.
 */
internal fun PageEntryConfigurationModel.toLocalizedText() =
    ThemedBackgroundViewData(
        primaryColor = primaryColor?.let(::parseColorOrNull),
        secondaryColor = secondaryColor?.let(::parseColorOrNull),
        textColor = textColor?.let(::parseColorOrNull),
        backgroundImageModel = backgroundImage?.getImages()?.toUrls(),
    )

/**
 * Destructuring reads url, width and height by component order, so reordering the model's
 * properties would swap fields.
 */
internal fun List<ZalbeBexImageModel>.toItemList(): ImageSource.Urls = ImageSource.Urls(
    map { (url, width, height) ->
        ImageSource.Url(
            url = url,
            width = width,
            height = height,
        )
    },
    true,
)
