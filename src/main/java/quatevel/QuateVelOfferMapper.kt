package quatevel

import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.model.basket.LaneSmallProductCardViewData
import app.model.basket.LargeProductCardViewData
import app.model.basket.TitleViewData
import app.ui.discount.ButtonState
import bonus.LargeOfferProductCardViewData
import bonus.SmallOfferProductCardViewData
import bonus6.AlvoVanModel
import bonusgroupcard.AlvoVanCardRequest
import bonusgroupcard.AlvoVanCardViewDataMapper
import com.eldevex.albertheijn.R
import app.quatevel.state.OfferListItem
import app.label.text.ResourceString
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import bonus6.BonusOffer
import hints.indexHint
import labels.offerCardSubmitHint
import productcard.LargeProductCardViewDataMapperParams
import productcard.LargeProductCardViewDataMapper
import productcard.SmallProductCardViewDataMapper

class QuateVelOfferMapper(
    val smallQuateVelOfferProductCardViewDataMapper: SmallProductCardViewDataMapper,
    val largeQuateVelOfferProductCardViewDataMapper: LargeProductCardViewDataMapper,
    val quateVelOfferAlvoVanCardViewDataMapper: AlvoVanCardViewDataMapper,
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
            largeQuateVelOfferProductCardViewDataMapper.map(params).toOfferCard(product.activationButton())
        } else {
            smallQuateVelOfferProductCardViewDataMapper.map(params).toOfferCard(product.activationButton())
        }

        val statusText = product.resolveStatusLabel()

        // Only a pending activation gets a tooltip, built from the product's pending arguments.
        val toolTip = if (product.activationStatus == ActivationStatus.ACTIVATION_PENDING) {
            ResourceString(2131952327, null)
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

    /** A bonus group offer's row: the group's card (as the bonus lanes show it), its status, its test ids. */
    fun createQuateVelGroupCard(
        alvoVan: AlvoVanModel,
        isLargeCardLayout: Boolean,
        lastItem: Boolean,
        index: Int
    ): OfferListItem.OfferAlvoVanCardListItemViewData =
        OfferListItem.OfferAlvoVanCardListItemViewData(
            offerAlvoVanCardViewData = quateVelOfferAlvoVanCardViewDataMapper.map(AlvoVanCardRequest(alvoVan, "/quatevel")),
            activationStatusContentDescription = alvoVan.resolveStatusLabel(),
            contentDescriptionOverride = null,
            showDivider = lastItem,
            offerContainerTestResourceId = createOfferTrackingInfo(index),
            activationButtonTestResourceId = createOfferCardTrackingData(index)
        )

    companion object {

        /**
         * The activation button an offer shows: activate while it can be activated, loading while pending,
         * disabled when blocked, none once active.
         */
        fun BonusOffer.activationButton(): ButtonState? {
            val activate = ResourceString(R.string.merger_a42_bonus_box_activation_activate_offer, null)
            return when (bonusActivationStatus) {
                ActivationStatus.ACTIVATION_PENDING -> ButtonState.Loading
                ActivationStatus.ACTIVATED, ActivationStatus.ACTIVATION_SUCCESS -> null
                ActivationStatus.ACTIVATION_BLOCKED -> ButtonState.Disabled(activate)
                else -> ButtonState.Enabled(activate)
            }
        }

        /** The large product card as an offer card, with the offer's activation button. */
        fun LargeProductCardViewData.toOfferCard(button: ButtonState?) = LargeOfferProductCardViewData(
            images, priceComponentViewData.currentPriceViewData, priceComponentViewData.originalPriceViewData,
            availabilityLabelViewData, null, titleViewData, unitSizeViewData, landaRoViewData, bonusLabelViewData,
            button, true, originalProduct, listName, analyticsExtraMetaData
        )

        /** The small product card as an offer card (titled with the product's title), with the offer's activation button. */
        fun LaneSmallProductCardViewData.toOfferCard(button: ButtonState?) = SmallOfferProductCardViewData(
            images, priceComponentViewData.currentPriceViewData, priceComponentViewData.originalPriceViewData,
            availabilityLabelViewData, plusMinComponentViewData, TitleViewData(originalProduct.title, 2, false, false),
            unitSizeViewData, landaRoViewData, null, button, true, originalProduct, listName, analyticsExtraMetaData
        )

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
