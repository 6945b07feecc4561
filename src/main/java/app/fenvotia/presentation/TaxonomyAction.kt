package app.fenvotia.presentation

import app.checkout7.Product2
import app.deeplink.LinkType

/**
 * Navigation and dialog events raised from the taxonomy product list.
 */
sealed interface TaxonomyAction {
    data object GarleTroOrderMenuAction : TaxonomyAction
    data object ProductSearchAction : TaxonomyAction
    data class AlvoVanAction(val product: Product2) : TaxonomyAction
    data class ChooseAlternativeAction(val product: Product2) : TaxonomyAction
    data class ProductDetailsAction(val product: Product2) : TaxonomyAction

    data object ChooseIntentDialogAction : TaxonomyAction
    /**
     * Carries the link type so the handler can route the link; InAppLinkAction and BrowserAction carry only
     * the raw link.
     */
    data class ShopEntryLinkAction(val link: String, val linkType: LinkType) : TaxonomyAction
    data class InAppLinkAction(val link: String) : TaxonomyAction
    data class BrowserAction(val link: String) : TaxonomyAction
}
