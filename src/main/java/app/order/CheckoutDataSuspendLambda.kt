/*
 * Fetches the checkout data for one order through OrderApi.getCheckout and maps the response into
 * a CheckoutModel. Each of the four lists in the response (missing bonuses, non-deliverables,
 * recommended products and samples) is mapped entry by entry, and every nested product is turned
 * into a product model with toProduct.
 */
package app.order

import app.checkout.model.CheckoutModel
import app.checkout.model.MissingBonusModel
import app.checkout.model.NondeliverableProductModel
import app.checkout.model.SampleModel
import app.mapping3.toProduct

internal suspend fun OrderApi.getCheckoutData(orderId: Long, headers: Map<String, String>): CheckoutModel {
    // Each entry of headers is sent as one HTTP header on the checkout request, through the
    // @HeaderMap parameter of getCheckout.
    val checkOut = getCheckout(orderId = orderId, header = headers)
    return CheckoutModel(
        missingBonuses = checkOut.missingBonus.map {
            MissingBonusModel(
                it.product.toProduct(),
                missingBonusOfferQuantity = it.missingBonusOfferQuantity.toInt(),
                count = it.productCount.toInt()
            )
        },
        nonDeliverables = checkOut.nonDeliverables.map {
            NondeliverableProductModel(
                it.product.toProduct(),
            )
        },
        recommendedOffers = checkOut.recommendedProducts.map { it.product.toProduct() },
        samples = checkOut.samples.map {
            // The sample's three flags are copied one to one, so a sample can be rejectable
            // without being rejected.
            SampleModel(
                sample = it.product.toProduct(),
                rejectable = it.isRejectable,
                rejected = it.isRejected,
                isPremium = it.isPremium,
            )
        },
    )
}
