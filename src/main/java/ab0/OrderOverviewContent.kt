package ab0

import jw.DeliveryLabel
import vk0.Visibility
import xk0.Label

/** What the order overview shows: loading, an error, or the loaded order. */
sealed interface OrderOverviewContent {
    data object Loading : OrderOverviewContent

    data class Error(val exception: Throwable?) : OrderOverviewContent

    /** The loaded order: delivery moment and address, terms, the products, the delivery label and the confirm button. */
    data class Loaded(
        val deliveryMoment: Label,
        val address: Label,
        val terms: TermsSection?,
        val checkoutPicture: Int,
        val orderItems: ProductsSection,
        val deliveryLabel: DeliveryLabel?,
        val otpFieldVisibility: Visibility,
        val confirmOrder: ConfirmAction,
    ) : OrderOverviewContent
}
