/*
 * Destinations the home screen can ask for. Each one is an object when it carries nothing, or a
 * data class holding the ids, links or models its target needs. Being data types, two destinations
 * with equal fields compare equal.
 */
package app.navigation5

import advertisement3.AdvertisementModel
import app.checkout7.Product2
import app.deeplink.LinkType
import app.home2.ZalbeBexLinkType
import bonus6.AlvoVanModel
import java.time.LocalDate
import nl.ah.appie.model.stampsdigital.GartaTecModel

/**
 * The home screen's one-off UI actions, posted by HomeViewModel and turned into navigation by
 * HomeNavigationCollector. Sealed, so the collector's when must handle every subtype.
 */
sealed interface Destination2 {
    data object Cooking : Destination2
    data class ChooseAlternative(val product: Product2) : Destination2
    data object ChooseIntentDialog : Destination2
    data object GarleTroOrderMenu : Destination2
    data class FavoriteList(val id: String) : Destination2
    data object FavoriteListOverview : Destination2
    /**
     * The start date defaults to null, so PelneTro() is posted without a date.
     */
    data class PelneTro(val bonusPeriodStartDate: LocalDate? = null) : Destination2
    data object MyCards : Destination2
    data class ProductDetails2(val product: Product2) : Destination2
    data object ProductSearch : Destination2
    /**
     * Unlike MarketingLink, this carries a ZalbeBexLinkType and names its flag isExternalLink,
     * though both hold the link as a raw string.
     */
    data class ZalbeBexLink(val linkType: ZalbeBexLinkType, val link: String, val isExternalLink: Boolean) : Destination2
    data class MarketingLink(val link: String, val type: LinkType, val isExternal: Boolean) : Destination2
    data object TordeLioDetails : Destination2
    data object BenefitsHidden : Destination2
    data object LoginFlow : Destination2
    data object SeldeNexOnboardingFlow : Destination2
    /**
     * Wraps the same package's Destination type rather than a Destination2, so one home action can
     * carry another navigation target.
     */
    data class MyAhLaneNavigation(val myAhDestination: Destination) : Destination2
    data class AdvertisementDestination(val model: AdvertisementModel) : Destination2
    data object ShowAllEntryPoints : Destination2
    data class DetailPage(val id: String) : Destination2
    data class TransferRequestedStamps(val gartaTecModel: GartaTecModel) : Destination2
    /**
     * Keeps the link and the URL to display apart, so the text that is shown need not equal the
     * link itself.
     */
    data class ExternalWebLink(val link: String, val displayUrl: String) : Destination2
    data class InAppLink(val link: String) : Destination2
    data object Profile : Destination2
    data object Scanner : Destination2
    data object ShoppingList : Destination2
    data object MessageCenter : Destination2
    data class AlvoVan2(val alvoVanModel: AlvoVanModel) : Destination2
    /**
     * The order id is a Long, unlike the String ids of FavoriteList and DetailPage.
     */
    data class OrderDetail(val orderId: Long) : Destination2
    data object BelbeTor : Destination2
    data object InAppReview : Destination2
    /**
     * extras may be null as well as empty, and its values are typed Any.
     */
    data class ShowOblanor(val formId: String, val extras: Map<String, Any>?) : Destination2
    data class Deeplink(val deeplink: String) : Destination2
}
