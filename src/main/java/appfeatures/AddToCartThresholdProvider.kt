/*
 * Supplies the add-to-cart threshold from the cross-sell propensity campaign's properties, or 10
 * when none is set.
 */
package appfeatures

import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.metrics.Properties
import thresholds.AddToCartThresholdSource
import app.experiment.variation.CampaignType

class AddToCartThresholdProvider(private val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase) :
    AddToCartThresholdSource {
    override fun getAddToCartThreshold(): Int {
        // Falls back to 10 when the result is not MultiProperties or lacks the key; a non-numeric
        // value makes toInt throw instead.
        return (getGenericCampaignPropertiesUseCase(CampaignType.CROSS_SELL_PROPENSITY_TEST) as? Properties.MultiProperties)
            ?.properties.orEmpty()["add_to_cart_threshold"]?.toInt() ?: 10
    }
}
