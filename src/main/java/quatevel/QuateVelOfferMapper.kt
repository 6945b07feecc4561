package quatevel

import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.giftcard.bonus.QuateVelFactories
import app.giftcard.bonus.QuateVelFactoriesAlt
import app.quatevel.state.OfferListItem
import app.label.text.ResourceString
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import bonus6.BonusOffer
import hints.indexHint
import labels.offerCardSubmitHint
import productcard.LargeProductCardViewDataMapperParams
import productview.BasketProductViewMapper
import productview.VariationGroupProductViewMapper

class QuateVelOfferMapper(
    val smallQuateVelOfferProductCardViewDataMapper: VariationGroupProductViewMapper,
    val largeQuateVelOfferProductCardViewDataMapper: BasketProductViewMapper,
    val smallQuateVelOfferAlvoVanCardViewDataMapper: QuateVelFactoriesAlt,
    val largeQuateVelOfferAlvoVanCardViewDataMapper: QuateVelFactories
) {

    /**
     * Builds one offer row; the card size decides which mapper renders the product.
     */
    fun createQuateVelOfferCard(
        product: Product2,
        isLargeCardLayout: Boolean,
        lastItem: Boolean,
        index: Int
    ): OfferListItem.OfferProductCardListItemViewData {
        // Both mappers receive the same parameters tagged with the bonus box path.
        val params = LargeProductCardViewDataMapperParams(
            product,
            "/quatevel"
        )

        val cardViewData = if (isLargeCardLayout) {
            largeQuateVelOfferProductCardViewDataMapper.create(params)
        } else {
            smallQuateVelOfferProductCardViewDataMapper.create(params)
        }

        val statusText = product.resolveStatusLabel()

        // Only a pending activation gets a tooltip, built from the product's pending arguments.
        val toolTip = if (product.activationStatus == ActivationStatus.ACTIVATION_PENDING) {
            ResourceString(2131952327, product.activationPendingArgs.asList())
        } else {
            null
        }

        // Impression and click tracking share the list index so both events refer to the same
        // card.
        return OfferListItem.OfferProductCardListItemViewData(
            offerProductCardViewData = cardViewData,
            activationStatusContentDescription = statusText,
            contentDescriptionOverride = toolTip,
            showDivider = lastItem,
            offerContainerTestResourceId = createOfferTrackingInfo(index),
            activationButtonTestResourceId = createOfferCardTrackingData(index)
        )
    }

    companion object {

        /**
         * Success, activated and assigned offers share one label; every other status uses the
         * other label.
         */
        fun BonusOffer.resolveStatusLabel(): ResourceString {
            return when (bonusActivationStatus) {
                ActivationStatus.ACTIVATION_SUCCESS,
                ActivationStatus.ACTIVATED,
                ActivationStatus.ASSIGNED,
                -> ResourceString(2131954672, null)
                else -> ResourceString(2131954673, null)
            }
        }

        /**
         * Hint is derived from the index so each card is tracked separately.
         */
        fun createOfferTrackingInfo(index: Int) = ComponentId(ComponentType.ITEM).apply {
            screen = "quateVel"
            hint = index.indexHint("offerCard")
        }

        /**
         * Click hint adds the activation action to the same offer card hint.
         */
        fun createOfferCardTrackingData(index: Int): ComponentId {
            return ComponentId(ComponentType.ITEM).apply {
                screen = "quateVel"
                hint = index.offerCardSubmitHint("offerCard", "Activation")
            }
        }
    }
}
