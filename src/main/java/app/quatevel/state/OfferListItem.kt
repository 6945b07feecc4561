/*
 * Rows of an offer list: one promotion banner object and two card rows that differ only in their
 * card data type. Every row exposes two optional test component ids, so callers can read them
 * without checking the row type.
 */
package app.quatevel.state

import app.label.text.UiText
import app.ui.component.ComponentId
import bonus.AlvoVanCardViewData
import bonus.OfferCardViewData

sealed interface OfferListItem {

    val offerContainerTestResourceId: ComponentId?
    val activationButtonTestResourceId: ComponentId?

    data object PremiumPromotionBannerListItemViewData : OfferListItem {
        // Both ids are fixed at null for the banner row.
        override val offerContainerTestResourceId: ComponentId?
            get() = null
        override val activationButtonTestResourceId: ComponentId?
            get() = null
    }

    /**
     * Takes both ids as constructor values, so each card row can set or omit them on its own.
     */
    data class OfferProductCardListItemViewData(
        val offerProductCardViewData: OfferCardViewData,
        val activationStatusContentDescription: UiText,
        val contentDescriptionOverride: UiText?,
        val showDivider: Boolean,
        override val offerContainerTestResourceId: ComponentId?,
        override val activationButtonTestResourceId: ComponentId?
    ) : OfferListItem

    /**
     * Mirrors the product card row field for field, with AlvoVanCardViewData in place of
     * OfferCardViewData.
     */
    data class OfferAlvoVanCardListItemViewData(
        val offerAlvoVanCardViewData: AlvoVanCardViewData,
        val activationStatusContentDescription: UiText,
        val contentDescriptionOverride: UiText?,
        val showDivider: Boolean,
        override val offerContainerTestResourceId: ComponentId?,
        override val activationButtonTestResourceId: ComponentId?
    ) : OfferListItem
}
