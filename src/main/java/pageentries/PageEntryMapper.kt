/*
 * Maps fetched page entries into one lane of banner view data, keeping their order and count, with
 * a medium-size image URL or null when the entry has none. Each banner's link type is chosen in
 * two steps: the link is tested against linkRules in list order, and the first regex found
 * anywhere in it wins; only when none matches does the entry's declared type map across.
 */
package pageentries

import app.deeplink.LinkType
import app.image.ImageSize
import image.source.toUrl
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntry
import selrora.SelroRaLaneViewData
import selrora.SelroRaViewData

val linkRules = listOf<Pair<Regex, LinkType>>(
    Regex("^appie://overblijvers") to LinkType.LEFTOVERS,
)

fun PageEntries.toOverviewData(): SelroRaLaneViewData =
    SelroRaLaneViewData(
        title = title,
        selroRaBanners = ArrayList(pageEntries.map { pageEntry ->
            SelroRaViewData(
                documentUUID = pageEntry.documentUUID,
                imageModel = pageEntry.images.getImage(ImageSize.MEDIUM)?.toUrl(true),
                link = pageEntry.link,
                linkType = linkRules.firstOrNull { (regex, _) ->
                    regex.containsMatchIn(pageEntry.link)
                }?.second ?: when (pageEntry.linkType) {
                    PageEntry.LinkType.PRODUCT_SHELF -> LinkType.PRODUCT_SHELF
                    PageEntry.LinkType.RECIPE -> LinkType.RECIPE
                    PageEntry.LinkType.THEME_PAGE -> LinkType.THEME_PAGE
                    PageEntry.LinkType.URL -> LinkType.URL
                    // The names differ here: DEEPLINK becomes IN_APP_LINK, and UNKNOWN becomes
                    // UNSUPPORTED.
                    PageEntry.LinkType.DEEPLINK -> LinkType.IN_APP_LINK
                    PageEntry.LinkType.WEBFLOW -> LinkType.WEBFLOW
                    PageEntry.LinkType.UNKNOWN -> LinkType.UNSUPPORTED
                },
                title = pageEntry.title,
                titleAnalytics = pageEntry.titleAnalytics,
                subtitle = pageEntry.subtitle,
                subtitleAnalytics = pageEntry.subtitleAnalytics,
            )
        }),
    )
