package app.order

import app.checkout.model.CheckoutModel
import app.checkout.model.MissingBonusModel
import app.checkout.model.NondeliverableProductModel
import app.checkout.model.SampleModel
import mapping.toProduct

/**
 * Fetches checkout data for one order and maps each DTO list into the checkout models; an empty
 * list stays empty.
 */
internal suspend fun OrderApi.getCheckoutData(orderId: Long, headers: Map<String, String>): CheckoutModel {
    val checkOut = getCheckout(orderId = orderId, header = headers)
    return CheckoutModel(
        missingBonuses = checkOut.missingBonus.map {
            // Counts are narrowed with toInt, so values beyond the Int range would be truncated.
            MissingBonusModel(
                it.product.toProduct(),
                missingBonusDelta = it.missingBonusOfferQuantity.toInt(),
                maxBonusRequirement = it.productCount.toInt()
            )
        },
        nonDeliverables = checkOut.nonDeliverables.map {
            NondeliverableProductModel(
                it.product.toProduct(),
            )
        },
        recommendedProducts = checkOut.recommendedProducts.map { it.product.toProduct() },
        sampleProducts = checkOut.samples.map {
            SampleModel(
                it.product.toProduct(),
                it.isRejectable,
                it.isRejected,
                it.isPremium,
            )
        },
    )
}
