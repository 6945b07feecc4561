/*
 * Turns Apollo GraphQL response data into app models, with the constant id picking which of three
 * conversions runs. Id 0 flattens a CMS resource bundle into a key-to-text map, id 1 builds a
 * HomeTemplateModel with one LaneModel per lane, and any other id converts entry-point components
 * into LaneItem values. The entry-point path checks each content variant in a fixed order, builds
 * the matching banner, tile or card, and drops entries it cannot build after logging a warning.
 * The caller must pass data of the type that matches the id, since each branch casts its input
 * directly and throws ClassCastException otherwise.
 */
package app.document.remote

import app.deeplink4.toLink
import app.graphql3.CmsResourceBundleQuery
import app.graphql3.ContentCMSMobilePageTemplateQuery
import app.graphql3.FetchMyLaneEntryPointsQuery as FetchLaneEntryPointsQuery
import app.image.ImageModel
import app.lane2.ColorSpec
import app.lane2.LaneItem
import home.model.HomeTemplateModel
import home.model.LaneModel
import logging.Logger
import ui.color.ColorParser

/**
 * The id is fixed at construction, so one instance applies the same conversion to every response
 * it receives.
 */
class EntryMapper(val id: Int) : Function2<Any, List<*>, Any?> {
    override fun invoke(p1: Any, p2: List<*>): Any? = p1.let {
        when (id) {
            // Labels with duplicate keys keep the last value, as associate does, and each
            // backslash-r-backslash-n written as literal text in a value becomes one real newline,
            // so the text A\r\nB ends up as A and B on two lines. A missing bundle or label list
            // gives an empty map, never null.
            0 -> {
                (it as CmsResourceBundleQuery.Data).contentResourceBundle
                    ?.labels
                    ?.associate { label -> label.key to label.value.replace("\\r\\n", "\n") }
                    ?: emptyMap<String, String>()
            }

            // Returns null when the response holds no page template; otherwise every lane is kept,
            // in response order, carrying only its id and type.
            1 -> (it as ContentCMSMobilePageTemplateQuery.Data).contentCMSMobilePageTemplate?.let {
                HomeTemplateModel(
                    id = it.id,
                    documentUUID = it.documentUUID,
                    targetedHeaders = it.meta?.targetedHeaders,
                    lanes = it.lanes.map { laneResponse ->
                        LaneModel(
                            id = laneResponse.laneId,
                            type = laneResponse.laneType
                        )
                    }
                )
            }

            else -> (it as FetchLaneEntryPointsQuery.Data).entryPointComponent?.entryPoints?.mapNotNull { entryPointsItem ->
                val groupId = entryPointsItem.metadata?.group
                // Only one variant is used: the chain checks regular horizontal, large horizontal,
                // regular horizontal extended, regular vertical, large vertical, card and extended
                // card in that order, and the first non-null one decides the item type even if a
                // later one is also set.
                val item: LaneItem? =
                    with(entryPointsItem.contentVariant) {
                        // Horizontal content maps to banners and vertical content to tiles; each
                        // needs a non-null title, otherwise the variant yields null and the entry
                        // is dropped.
                        if (onEntryPointRegularHorizontalContent != null) {
                            onEntryPointRegularHorizontalContent.title?.let {
                                // Each background color string goes through
                                // ColorParser.parseColorOrZero in list order, the image is the
                                // first URL or null when the list is empty, a missing subtitle
                                // becomes an empty string, and the metadata group is passed along
                                // as is, possibly null.
                                LaneItem.BannerItem.RegularBanner(
                                    title = it,
                                    subtitle = onEntryPointRegularHorizontalContent.subtitle ?: "",
                                    colorType = ColorSpec.Hex(onEntryPointRegularHorizontalContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    urlInfo = onEntryPointRegularHorizontalContent.target.targetData.toLink(),
                                    image = ImageModel(onEntryPointRegularHorizontalContent.imageUrls.firstOrNull()),
                                    group = groupId
                                )
                            }
                        } else if (onEntryPointLargeHorizontalContent != null) {
                            onEntryPointLargeHorizontalContent.title?.let {
                                LaneItem.BannerItem.LargeBanner(
                                    title = it,
                                    subtitle = onEntryPointLargeHorizontalContent.subtitle ?: "",
                                    colorType = ColorSpec.Hex(onEntryPointLargeHorizontalContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    urlInfo = onEntryPointLargeHorizontalContent.target.targetData.toLink(),
                                    image = ImageModel(onEntryPointLargeHorizontalContent.imageUrls.firstOrNull()),
                                    group = groupId
                                )
                            }
                        } else if (onEntryPointRegularHorizontalExtendedContent != null) {
                            onEntryPointRegularHorizontalExtendedContent.title?.let {
                                LaneItem.BannerItem.RegularExtendedBanner(
                                    title = it,
                                    subtitle = onEntryPointRegularHorizontalExtendedContent.subtitle ?: "",
                                    colorType = ColorSpec.Hex(onEntryPointRegularHorizontalExtendedContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    urlInfo = onEntryPointRegularHorizontalExtendedContent.target.targetData.toLink(),
                                    image = ImageModel(onEntryPointRegularHorizontalExtendedContent.imageUrls.firstOrNull()),
                                    group = groupId,
                                    action = onEntryPointRegularHorizontalExtendedContent.action,
                                    label = onEntryPointRegularHorizontalExtendedContent.label,
                                    labelColors = onEntryPointRegularHorizontalExtendedContent.labelBackgroundColors?.let {
                                        // Unlike the cards, a missing label color list leaves
                                        // labelColors null here rather than an empty
                                        // ColorSpec.Hex.
                                        ColorSpec.Hex(
                                            colors = it.map {
                                                ColorParser.parseColorOrZero(it)
                                            }
                                        )
                                    }
                                )
                            }
                        } else if (onEntryPointRegularVerticalContent != null) {
                            // Tiles follow the banner pattern: required title, subtitle defaulted
                            // to an empty string, parsed colors and the first image URL.
                            onEntryPointRegularVerticalContent.title?.let {
                                LaneItem.TileItem.RegularTile(
                                    title = it,
                                    subtitle = onEntryPointRegularVerticalContent.subtitle ?: "",
                                    colorType = ColorSpec.Hex(onEntryPointRegularVerticalContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    urlInfo = onEntryPointRegularVerticalContent.target.targetData.toLink(),
                                    image = ImageModel(onEntryPointRegularVerticalContent.imageUrls.firstOrNull()),
                                    group = groupId
                                )
                            }
                        } else if (onEntryPointLargeVerticalContent != null) {
                            onEntryPointLargeVerticalContent.title?.let {
                                LaneItem.TileItem.LargeTile(
                                    title = it,
                                    subtitle = onEntryPointLargeVerticalContent.subtitle ?: "",
                                    colorType = ColorSpec.Hex(onEntryPointLargeVerticalContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    urlInfo = onEntryPointLargeVerticalContent.target.targetData.toLink(),
                                    image = ImageModel(onEntryPointLargeVerticalContent.imageUrls.firstOrNull()),
                                    group = groupId
                                )
                            }
                        } else if (onEntryPointCardContent != null) {
                            // Cards default body and label to empty strings; a missing label color
                            // list becomes an empty ColorSpec.Hex, and the image is null when the
                            // URL list is missing or empty.
                            onEntryPointCardContent.title?.let {
                                // The as String casts on label colors, image URL and background
                                // colors throw ClassCastException if the response list holds
                                // anything other than strings.
                                LaneItem.CardItem.RegularCard(
                                    title = it,
                                    body = onEntryPointCardContent.body ?: "",
                                    label = onEntryPointCardContent.label ?: "",
                                    labelColorType = ColorSpec.Hex(
                                        onEntryPointCardContent.labelBackgroundColors?.map { ColorParser.parseColorOrZero(it as String) }
                                            ?: emptyList()
                                    ),
                                    image = ImageModel(onEntryPointCardContent.imageUrls?.firstOrNull() as String?),
                                    fontColor = ColorParser.parseColorOrZero(onEntryPointCardContent.fontColor),
                                    backgroundColors = ColorSpec.Hex(onEntryPointCardContent.backgroundColors.map { ColorParser.parseColorOrZero(it as String) }),
                                    urlInfo = onEntryPointCardContent.target.targetData.toLink(),
                                    group = groupId
                                )
                            }
                        } else if (onEntryPointCardExtendedContent != null) {
                            // The extended card is keyed on body instead of title: it is dropped
                            // only when body is null, and a missing title becomes an empty string.
                            onEntryPointCardExtendedContent.body?.let {
                                LaneItem.CardItem.ExtendedCard(
                                    title = onEntryPointCardExtendedContent.title ?: "",
                                    subtitle = onEntryPointCardExtendedContent.subtitle ?: "",
                                    body = it,
                                    label = onEntryPointCardExtendedContent.label ?: "",
                                    labelColorType = ColorSpec.Hex(
                                        onEntryPointCardExtendedContent.labelBackgroundColors?.map { ColorParser.parseColorOrZero(it) }
                                            ?: emptyList()
                                    ),
                                    image = ImageModel(onEntryPointCardExtendedContent.imageUrls?.firstOrNull()),
                                    fontColor = ColorParser.parseColorOrZero(onEntryPointCardExtendedContent.fontColor),
                                    backgroundColors = ColorSpec.Hex(onEntryPointCardExtendedContent.backgroundColors.map { ColorParser.parseColorOrZero(it) }),
                                    urlInfo = onEntryPointCardExtendedContent.target.targetData.toLink(),
                                    group = groupId
                                )
                            }
                        } else null
                    }
                // A null here means either no known variant was set or the chosen variant lacked
                // its required text; the warning is logged before mapNotNull discards the entry.
                if (item == null) {
                    Logger.warn(
                        "Suspicious: Contoso entry point mapper returned null for ${entryPointsItem.contentVariant}"
                    )
                }

                // Dropped entries leave no gap, so the list can be shorter than the response's
                // entry points; a missing component or entry point list gives null rather than an
                // empty list.
                item
            }
        }
    }
}
