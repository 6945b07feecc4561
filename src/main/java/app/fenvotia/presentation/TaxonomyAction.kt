package app.fenvotia.presentation

import app.checkout7.Product2
import app.deeplink.LinkType

/**
 * Navigation and dialog events raised from the taxonomy product list.
 */
sealed interface TaxonomyAction {
    data object GarleTroOrderMenu : TaxonomyAction
    data object ProductSearch : TaxonomyAction
    data class AlvoVan(val product: Product2) : TaxonomyAction
    data class ChooseAlternative(val product: Product2) : TaxonomyAction
    data class ProductDetails(val product: Product2) : TaxonomyAction

    data object ChooseIntentDialog : TaxonomyAction
    /**
     * Carries the link type so the handler can route the link; InAppLink and Browser carry only
     * the raw link.
     */
    data class ShopEntryLink(val link: String, val linkType: LinkType) : TaxonomyAction
    data class InAppLink(val link: String) : TaxonomyAction
    data class Browser(val link: String) : TaxonomyAction
}
