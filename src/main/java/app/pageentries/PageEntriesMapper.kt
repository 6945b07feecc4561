/*
 * Converts a FetchPageEntriesQuery response into PageEntries, or null when the CMS component or
 * its page-entries fragment is missing. It walks the nested fragments once, translating the
 * generated GraphQL render-type and link-type enums into the PageEntries and PageEntry enums. Each
 * entry's images are keyed by size variant through SizeVariantMapper. The error list passed with
 * the data is never read.
 */
package app.pageentries

import app.graphql3.FetchPageEntriesQuery
import app.image.ImageSize
import app.image.ImageModel
import app.image.VariantImageMap
import app.model4.LinkType
import app.model4.RenderType
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntry

/**
 * The function type matches the (data, errors) transformer shape that PageEntriesRequest hands to
 * BaseLoader.
 */
class PageEntriesMapper : (FetchPageEntriesQuery.Data, List<*>) -> PageEntries? {

    override fun invoke(data: FetchPageEntriesQuery.Data, error: List<*>): PageEntries? =
        data.contentCMSMobileComponent?.let { component ->
            component.contentMobilePageEntriesFragment?.let { dataFragment ->
                PageEntries(
                    id = dataFragment.id,
                    type = dataFragment.type.name,
                    renderType = when (dataFragment.renderType) {
                        RenderType.MARKETING_CAROUSEL -> PageEntries.RenderType.MARKETINGCAROUSEL
                        RenderType.SUPERSHOPS -> PageEntries.RenderType.SUPERSHOPS
                        // UNKNOWN__ is the generated catch-all for values the schema lacked at
                        // build time; both collapse into UNKNOWN, so the when stays exhaustive
                        // without else.
                        RenderType.UNKNOWN, RenderType.UNKNOWN__ -> PageEntries.RenderType.UNKNOWN
                    },
                    title = dataFragment.title,
                    pageEntries = dataFragment.pageEntries.map { pageEntry ->
                        val fragment = pageEntry.contentMobilePageEntryFragment
                        // Null analytics texts fall back to the visible ones: a null
                        // titleAnalytics with title "Deals" yields titleAnalytics "Deals".
                        PageEntry(
                            link = fragment.link,
                            linkType = when (fragment.linkType) {
                                LinkType.THEME_PAGE -> PageEntry.LinkType.THEME_PAGE
                                LinkType.WEBFLOW -> PageEntry.LinkType.WEBFLOW
                                // Listing every constant without else makes a new LinkType
                                // constant a compile error here instead of a silent mapping.
                                LinkType.UNKNOWN, LinkType.UNKNOWN__ -> PageEntry.LinkType.UNKNOWN
                                LinkType.URL -> PageEntry.LinkType.URL
                                LinkType.PRODUCT_SHELF -> PageEntry.LinkType.PRODUCT_SHELF
                                LinkType.RECIPE -> PageEntry.LinkType.RECIPE
                                LinkType.DEEPLINK -> PageEntry.LinkType.DEEPLINK
                            },
                            isExternalLink = fragment.isExternalLink,
                            title = fragment.title,
                            titleAnalytics = fragment.titleAnalytics ?: fragment.title,
                            images = VariantImageMap(LinkedHashMap<ImageSize, ImageModel>().apply {
                                // Insertion-ordered map keyed by variant: two images with the same
                                // variant overwrite, so the last one wins, and any variant besides
                                // SMALL, MEDIUM or LARGE shares the UNKNOWN key.
                                fragment.images.forEach { imageFragment ->
                                    this[SizeVariantMapper().invoke(imageFragment)] = imageFragment.contentMobileImageSetBasic.let { ImageModel(it.link, it.width, it.height) }
                                }
                            }),
                            stickerImages = fragment.stickerImages.map { stickerImageFragment ->
                                stickerImageFragment.contentMobileImageSetBasic.let {
                                    // Sticker images keep list order and duplicates, unlike the
                                    // size-keyed images map.
                                    ImageModel(
                                        it.link,
                                        it.width,
                                        it.height
                                    )
                                }
                            },
                            subtitle = fragment.subtitle,
                            subtitleAnalytics = fragment.subtitleAnalytics ?: fragment.subtitle,
                            theme = fragment.theme,
                            campaignTag = fragment.campaignTag,
                            documentUUID = fragment.documentUUID,
                        )
                    },
                    targetedHeaders = dataFragment.meta?.targetedHeaders
                )
            }
        }
}
