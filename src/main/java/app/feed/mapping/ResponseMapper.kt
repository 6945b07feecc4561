/*
 * Turns a GetBriteTixQuery result into a BriteTixModel, giving null when the response has no card.
 * ResponseMapper is itself a function of type (Data, List<*>) -> BriteTixModel?, so it matches the
 * mapper parameter of ListPagingSource; its list argument is never read. Two top-level lambdas
 * follow: one callback that ignores its arguments, and one list-key builder.
 */
package app.feed.mapping

import app.deeplink.DestinationLink
import app.graphql3.GetBriteTixQuery
import app.image.ImageModel
import app.image.VariantImageMap
import app.imagesize.ImageSizeMapper
import app.recipe.ItemType
import home.model.BriteTixModel
import okhttp3.HttpUrl.Companion.toHttpUrl

object ResponseMapper :
    (GetBriteTixQuery.Data, List<*>) -> BriteTixModel? {
    override fun invoke(
        result: GetBriteTixQuery.Data,
        page: List<*>
    ): BriteTixModel? {
        // run makes the card the receiver, so a null card makes the whole result null before any
        // mapping runs.
        return result.contentCMSMobileBriteTixCard?.run {
            val targetedHeaders = meta?.targetedHeaders

            with(briteTix) {
                // A null campaign tag, document UUID or theme becomes an empty string, and
                // titleAnalytics falls back to title.
                val eventType = campaignTag.orEmpty()
                val title = title
                val titleAnalytics = titleAnalytics ?: title
                val experienceId = documentUUID.orEmpty()
                val theme = theme.orEmpty()

                // https links open as web links, anything else (or unparsable) as a deep link
                val destinationLink =
                    try {
                        if (link.toHttpUrl().scheme == "https") {
                            DestinationLink.Weblink(
                                link,
                                isExternalLink
                            )
                        } else {
                            DestinationLink.Deeplink(link, isExternalLink)
                        }
                    } catch (ex: Exception) {
                        DestinationLink.Deeplink(link, isExternalLink)
                    }

                // Variants are keyed by their size variant; a repeated one keeps the last image set, and a missing
                // image block gives an empty map.
                val imageVariants = images?.contentImageVariants?.variants?.map { it.contentImageSetBasic }
                // LinkedHashMap keeps the variants in response order, and a missing width or
                // height is stored as 0.
                val imageSets =
                    imageVariants?.associateTo(LinkedHashMap()) { v ->
                        ImageSizeMapper.toImageSize(v.variant) to ImageModel(v.url, v.width ?: 0, v.height ?: 0)
                    } ?: LinkedHashMap()

                // Sticker images follow the same variant-keyed mapping as the main images, empty when
                // absent.
                val imagePosition = stickerImages?.contentImageVariants?.variants?.map { it.contentImageSetBasic }
                    ?.associateTo(LinkedHashMap()) {
                        ImageSizeMapper.toImageSize(it.variant) to ImageModel(it.url, it.width ?: 0, it.height ?: 0)
                    } ?: LinkedHashMap()

                // The sixth constructor argument is always passed as null here.
                BriteTixModel(
                    eventType,
                    title,
                    titleAnalytics,
                    experienceId,
                    theme,
                    null,
                    link = destinationLink,
                    images = VariantImageMap(imageSets),
                    stickers = VariantImageMap(imagePosition),
                    targetedHeaders = targetedHeaders
                )
            }
        }
    }
}

val noOpCallback: (Any, Any) -> Unit = { _, _ -> }

/**
 * The key depends only on position, so index 3 gives (INGREDIENT_ITEM, 3) whatever the item is.
 */
val ingredientItemKey: (Int, Any) -> Pair<ItemType, Int> = { index, _ ->
    ItemType.INGREDIENT_ITEM to index
}
