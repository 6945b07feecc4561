/*
 * Turns the carousel use case's results for one spot into page-entries lane view data. createFlow
 * queries the use case with the spot id and two campaign types, then maps each result: a failure,
 * or a model without entries, becomes null before toResult(true). toLaneViewData builds one
 * SelroRaItem per page entry, and toItemLinkKind translates each entry's link type into the item's
 * link kind.
 */
package app.home2

import app.experiment.variation.CampaignType
import app.util.flow.mapFlow
import image.source.ImageSource
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem
import kotlinx.coroutines.flow.Flow
import marketing.MarketingPageEntriesModel
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntry

/**
 * The PAGE_ENTRIES lane (the marketing carousel or the super shops row): the page entries of the
 * lane's spot, as the lane view data renderHomeItem draws by its render type. No entries (or a
 * failed fetch) leave the lane empty.
 */
class HomeMarketingCarouselTask(private val renderer: HomeContentRenderer, private val spotId: String) {

    /**
     * The !! throws if marketingCarouselUseCase is null; AllTasksFlow creates this task only when
     * the use case is set and the lane has an id.
     */
    fun createFlow(): Flow<Any?> =
        renderer.marketingCarouselUseCase!!(spotId, CampaignType.MARKETING_CAROUSEL_TEST, CampaignType.SUPER_SHOPS_AT_HOME)
            .mapFlow { it.getOrNull()?.toLaneViewData().toResult(true) }
}

/**
 * Returns null when pageEntries is null or holds no entries, so the lane gets no view data;
 * otherwise each entry becomes one item, in the same order.
 */
internal fun MarketingPageEntriesModel.toLaneViewData(): PageEntriesLaneViewData? {
    // Example: a model whose pageEntries list has zero entries fails takeIf and returns null, the
    // same as a null pageEntries.
    val entries = pageEntries?.takeIf { it.pageEntries.isNotEmpty() } ?: return null
    // Every item takes the group's type as visualStyle and falls back to the render type's name
    // when the entry has no theme. Rating, price, squad id and collection id stay null, and no
    // see-more link is set.
    return PageEntriesLaneViewData(
        id = entries.id,
        title = entries.title,
        type = entries.type,
        renderType = entries.renderType,
        items = entries.pageEntries.map { entry ->
            SelroRaItem(
                image = ImageSource.Urls(entry.images.getImages().map { ImageSource.Url(it.url, it.width, it.height) }, true),
                visualStyle = entries.type,
                productId = entry.link,
                linkKind = entry.linkType.toItemLinkKind(),
                isExternalLink = entry.isExternalLink,
                description = entry.titleAnalytics,
                rating = null,
                title = entry.title,
                theme = entry.theme ?: entries.renderType.name,
                price = null,
                subTitle = entry.subtitle,
                squadId = null,
                theCode = entry.documentUUID,
                collectionId = null,
                squadSlug = "",
            )
        },
        seeMoreLinkViewData = null,
    )
}

/**
 * Maps each link type one to one: THEME_PAGE opens a flex page, DEEPLINK an in-app link, and
 * UNKNOWN becomes UNSUPPORTED.
 */
private fun PageEntry.LinkType.toItemLinkKind(): SelroRaItem.ItemLinkKind = when (this) {
    PageEntry.LinkType.THEME_PAGE -> SelroRaItem.ItemLinkKind.FLEX_PAGE
    PageEntry.LinkType.WEBFLOW -> SelroRaItem.ItemLinkKind.WEBFLOW
    PageEntry.LinkType.URL -> SelroRaItem.ItemLinkKind.URL
    PageEntry.LinkType.PRODUCT_SHELF -> SelroRaItem.ItemLinkKind.PRODUCT_SHELF
    PageEntry.LinkType.RECIPE -> SelroRaItem.ItemLinkKind.RECIPE
    PageEntry.LinkType.DEEPLINK -> SelroRaItem.ItemLinkKind.IN_APP_LINK
    PageEntry.LinkType.UNKNOWN -> SelroRaItem.ItemLinkKind.UNSUPPORTED
}
