/*
 * Builds the quateVel offer list rows: a product becomes a product card row and a bonus group
 * becomes a group card row. Each row gets an activation status text and two test ids derived from
 * its index, one for the container and one for the activation button. The companion's helpers
 * extend BonusOffer and are called here on both products and groups; the companion also picks the
 * activation button state for an offer.
 */
package quatevel

import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.ui.discount.ButtonState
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
import productview.BasketProductViewMapper
import productview.VariationGroupProductViewMapper

class QuateVelOfferMapper(
    val smallQuateVelOfferProductCardViewDataMapper: VariationGroupProductViewMapper,
    val largeQuateVelOfferProductCardViewDataMapper: BasketProductViewMapper,
    val quateVelOfferAlvoVanCardViewDataMapper: AlvoVanCardViewDataMapper,
) {

    /**
     * The layout flag only picks which card mapper runs; the status text, tooltip and ids come out
     * the same for either size.
     */
    fun createQuateVelOfferCard(
        product: Product2,
        isLargeCardLayout: Boolean,
        lastItem: Boolean,
        index: Int
    ): OfferListItem.OfferProductCardListItemViewData {
        // Both card mappers receive the same params: the product with the fixed "/quatevel"
        // string.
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

        // Only a pending activation gets an override content description; any other status leaves
        // it null.
        val toolTip = if (product.activationStatus == ActivationStatus.ACTIVATION_PENDING) {
            ResourceString(2131952327, null)
        } else {
            null
        }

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
            // Enabled and Disabled share this one label, so only the button state tells them
            // apart.
            val activate = ResourceString(R.string.merger_a42_bonus_box_activation_activate_offer, null)
            // Example: ACTIVATION_BLOCKED gives a disabled activate button, while ASSIGNED or a
            // null status falls to else and gets an enabled one.
            return when (bonusActivationStatus) {
                ActivationStatus.ACTIVATION_PENDING -> ButtonState.Loading
                ActivationStatus.ACTIVATED, ActivationStatus.ACTIVATION_SUCCESS -> null
                ActivationStatus.ACTIVATION_BLOCKED -> ButtonState.Disabled(activate)
                else -> ButtonState.Enabled(activate)
            }
        }

        // Only two labels exist: success, activated and assigned share one, and every other
        // status, null included, gets the other.
        fun BonusOffer.resolveStatusLabel(): ResourceString {
            return when (bonusActivationStatus) {
                ActivationStatus.ACTIVATION_SUCCESS,
                ActivationStatus.ACTIVATED,
                ActivationStatus.ASSIGNED,
                -> ResourceString(2131954672, null)
                else -> ResourceString(2131954673, null)
            }
        }

        // Both id helpers build an item-type ComponentId on the "quateVel" screen and differ only
        // in the hint they derive from the index.
        fun createOfferTrackingInfo(index: Int) = ComponentId(ComponentType.ITEM).apply {
            screen = "quateVel"
            hint = index.indexHint("offerCard")
        }

        fun createOfferCardTrackingData(index: Int): ComponentId {
            return ComponentId(ComponentType.ITEM).apply {
                screen = "quateVel"
                hint = index.offerCardSubmitHint("offerCard", "Activation")
            }
        }
    }
}
