/*
 * Turns a subscription settings model into display values: flags for trial state and renewal
 * price, the delivery slot state, and the heading text. Every value is computed once, when the
 * object is built.
 */
package delivery

import com.eldevex.albertheijn.R

import app.banner2.PremiumBannerViewData
import app.delivery2.SynoVexSettingsModel
import app.label.text.ResourceString

data class SynoVexSettingsViewData(
    val model: SynoVexSettingsModel,
    val isB2BMember: Boolean,
    val premiumPromotionBannerViewData: PremiumBannerViewData?,
    val premiumDiscountTipVisible: Boolean,
    val shouldHideRenewalPrice: Boolean) {
    val isActive = model.isTrailSubscription
    val isEnabled = model.isTrailSubscription
    val showRenewalPrice = !model.isTrailSubscription
    val renewalPriceVisible = showRenewalPrice
    /**
     * A fixed slot in the model gives the change state with its date, start and end time; with no
     * slot, the setup link is shown.
     */
    val bundleSlot: DeliverySlotState = model.fixedDeliverySlot?.let {
        DeliverySlotState.ChangePersonalDeliverySlot(it.startingDate, it.startingTime, it.endingTime)
    } ?: DeliverySlotState.SetupDeliverySlotLink
    /**
     * B2B members get their own heading string resource, and all other members get the general
     * one.
     */
    val bundleTitle = ResourceString(if (isB2BMember) {
        R.string.premium_settings_delivery_b2b
    } else {
        R.string.premium_settings_delivery
    })
}
