package app.document.remote

import deeplink.toLink
import app.graphql3.CmsResourceBundleQuery
import app.graphql3.ContentCMSMobilePageTemplateQuery
import queries.FetchLaneEntryPointsQuery
import app.image.ImageModel
import app.lane2.ColorSpec
import app.lane2.LaneItem
import app.hometemplate.domain.homeTemplateModel
import logging.Logger
import ui.color.ColorParser

/**
 * id selects the mapping: 0 gives a label map, 1 gives a page template, and any other value gives
 * lane entry points. p1 must be the matching query Data type or the cast throws; p2 is never read.
 */
class EntryMapper(val id: Int) : Function2<Any, List<*>, Any?> {
    /**
     * For id 0 the escaped text "\r\n" (backslash characters) becomes a real newline. A missing
     * bundle or labels list gives an empty map, and duplicate keys keep the last value.
     */
    override fun invoke(p1: Any, p2: List<*>): Any? = p1.let {
        when (id) {
            0 -> {
                (it as CmsResourceBundleQuery.Data).contentResourceBundle
                    ?.labels
                    ?.associate { label -> label.key to label.value.replace("\\r\\n", "\n") }
                    ?: emptyMap()
            }

            // Returns null when the response holds no template; each lane keeps only its id and
            // type.
            1 -> (it as ContentCMSMobilePageTemplateQuery.Data).homeTemplateModel()

            else -> (it as FetchLaneEntryPointsQuery.Data).entryPointComponent?.entryPoints?.mapNotNull { entryPointsItem ->
                val groupId = entryPointsItem.metadata?.group
                // The content variants are checked in a fixed order and the first non-null one
                // wins, so the order of these branches decides the type of item. When no variant
                // is present the result is null.
                val item: LaneItem? =
                    with(entryPointsItem.contentVariant) {
                        // For every banner and tile the title is required: a null title drops the
                        // item, while a missing subtitle becomes an empty body.
                        if (regularHorizontalContent != null) {
                            regularHorizontalContent.title?.let {
                                LaneItem.BannerItem.RegularBanner(
                                    title = it,
                                    body = regularHorizontalContent.subtitle ?: "",
                                    colors = ColorSpec.Hex(regularHorizontalContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    deeplink = regularHorizontalContent.target.link.toLink(),
                                    image = ImageModel(regularHorizontalContent.imageUrls.firstOrNull()),
                                    groupId = groupId
                                )
                            }
                        } else if (largeHorizontalContent != null) {
                            largeHorizontalContent.title?.let {
                                LaneItem.BannerItem.LargeBanner(
                                    title = it,
                                    body = largeHorizontalContent.subtitle ?: "",
                                    colors = ColorSpec.Hex(largeHorizontalContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    deeplink = largeHorizontalContent.target.link.toLink(),
                                    image = ImageModel(largeHorizontalContent.imageUrls.firstOrNull()),
                                    groupId = groupId
                                )
                            }
                        } else if (regularHorizontalExtendedContent != null) {
                            regularHorizontalExtendedContent.title?.let {
                                LaneItem.BannerItem.RegularExtendedBanner(
                                    title = it,
                                    body = regularHorizontalExtendedContent.subtitle ?: "",
                                    colors = ColorSpec.Hex(regularHorizontalExtendedContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    deeplink = regularHorizontalExtendedContent.target.link.toLink(),
                                    image = ImageModel(regularHorizontalExtendedContent.imageUrls.firstOrNull()),
                                    groupId = groupId,
                                    action = regularHorizontalExtendedContent.action,
                                    label = regularHorizontalExtendedContent.label,
                                    labelColors = regularHorizontalExtendedContent.labelBackgroundColors?.let {
                                        // Label colours are optional here: a missing list gives a
                                        // null labelColors, not an empty spec.
                                        ColorSpec.Hex(
                                            colorHexes = it.map {
                                                ColorParser.parseColorOrZero(it)
                                            }
                                        )
                                    }
                                )
                            }
                        } else if (regularVerticalContent != null) {
                            regularVerticalContent.title?.let {
                                LaneItem.TileItem.RegularTile(
                                    title = it,
                                    body = regularVerticalContent.subtitle ?: "",
                                    colors = ColorSpec.Hex(regularVerticalContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    deeplink = regularVerticalContent.target.link.toLink(),
                                    image = ImageModel(regularVerticalContent.imageUrls.firstOrNull()),
                                    groupId = groupId
                                )
                            }
                        } else if (largeVerticalContent != null) {
                            largeVerticalContent.title?.let {
                                LaneItem.TileItem.LargeTile(
                                    title = it,
                                    body = largeVerticalContent.subtitle ?: "",
                                    colors = ColorSpec.Hex(largeVerticalContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    deeplink = largeVerticalContent.target.link.toLink(),
                                    image = ImageModel(largeVerticalContent.imageUrls.firstOrNull()),
                                    groupId = groupId
                                )
                            }
                        } else if (cardContent != null) {
                            // For cards a missing label colour list gives an empty ColorSpec, and
                            // fontColor is parsed even when it is absent.
                            cardContent.title?.let {
                                LaneItem.CardItem.RegularCard(
                                    title = it,
                                    body = cardContent.body ?: "",
                                    label = cardContent.label ?: "",
                                    labelColor = ColorSpec.Hex(
                                        cardContent.labelBackgroundColors?.map { ColorParser.parseColorOrZero(it) }
                                            ?: emptyList()
                                    ),
                                    image = ImageModel(cardContent.imageUrls?.firstOrNull()),
                                    bodyColor = ColorParser.parseColorOrZero(cardContent.fontColor),
                                    colors = ColorSpec.Hex(cardContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    deeplink = cardContent.target.link.toLink(),
                                    groupId = groupId
                                )
                            }
                        } else if (cardExtendedContent != null) {
                            // The extended card is keyed on body rather than title; a missing
                            // title or subtitle becomes an empty string.
                            cardExtendedContent.body?.let {
                                LaneItem.CardItem.ExtendedCard(
                                    title = cardExtendedContent.title ?: "",
                                    subtitle = cardExtendedContent.subtitle ?: "",
                                    body = it,
                                    label = cardExtendedContent.label ?: "",
                                    labelColor = ColorSpec.Hex(
                                        cardExtendedContent.labelBackgroundColors?.map { ColorParser.parseColorOrZero(it) }
                                            ?: emptyList()
                                    ),
                                    image = ImageModel(cardExtendedContent.imageUrls?.firstOrNull()),
                                    bodyColor = ColorParser.parseColorOrZero(cardExtendedContent.fontColor),
                                    colors = ColorSpec.Hex(cardExtendedContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    deeplink = cardExtendedContent.target.link.toLink(),
                                    groupId = groupId
                                )
                            }
                        } else null
                    }
                // A null item is only logged here, then dropped by mapNotNull, so one bad entry
                // never fails the whole list.
                if (item == null) {
                    Logger.warn(
                        "Suspicious: Contoso entry point mapper returned null for ${entryPointsItem.contentVariant}"
                    )
                }

                // Returning null here keeps the entry out of the result list.
                item
            }
        }
    }
}
