/*
 * Holds one order's details decoded by Gson, with its products grouped by taxonomy and its
 * delivery type and order state as nested enums. Every constructor parameter has a default, so
 * Kotlin emits a no-argument constructor, and fields missing from the JSON keep those defaults.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDate
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class OrderDetailsGroupedByTaxonomy(
    val cancellable: Boolean = false,
    val closingTime: LocalDateTime? = null,
    val deliveryDate: LocalDate? = null,
    val deliveryTimePeriod: DeliveryTimePeriod? = null,
    val deliveryType: DeliveryType? = null,
    val groupedProductsInTaxonomy: List<GroupedProductsInTaxonomy> = emptyList(),
    val invoiceId: String? = null,
    val orderId: Long = 0,
    val orderPayment: OrderPayment? = null,
    val orderState: OrderState? = null,
) {
    @Keep
    enum class DeliveryType {
        UNSUPPORTED,

        @JsonName("HOME")
        HOME,

        @JsonName("PHYSICAL_STORE")
        PHYSICAL_STORE,

        @JsonName("PICKUP_POINT")
        PICKUP_POINT,

        @JsonName("SPECIAL_PRODUCTS_PICKUP_POINT")
        SPECIAL_PRODUCTS_PICKUP_POINT,

        @JsonName("IN_STORE_PICK")
        IN_STORE_PICK,

        @JsonName("DELIVERY_POINT")
        DELIVERY_POINT,

        @JsonName("UNKNOWN")
        UNKNOWN,
    }

    @Keep
    enum class OrderState {
        UNSUPPORTED,

        @JsonName("CONFIRMED")
        CONFIRMED,

        @JsonName("REOPENED")
        REOPENED,

        @JsonName("IN_PREPARATION")
        IN_PREPARATION,

        @JsonName("UNCONFIRMED")
        UNCONFIRMED,

        @JsonName("DELIVERED")
        DELIVERED,

        @JsonName("CANCELLED")
        CANCELLED,

        /**
         * Delivery is in the future
         */
        @JsonName("PLANNED_FOR_DELIVERY")
        PLANNED_FOR_DELIVERY,

        /**
         * Order is out for delivery
         */
        @JsonName("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @JsonName("UNKNOWN")
        UNKNOWN,
    }
}
