/*
 * Describes one order's details as parsed from JSON with Gson: its products grouped by taxonomy,
 * plus delivery, payment and state data. The two nested enums map the server's state and
 * delivery-type strings to constants.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Fields missing from
 * the JSON keep these defaults, but an explicit null in the JSON still overrides them.
 */
@Keep
data class OrderDetailsGroupedByTaxonomyV8(
    val cancellable: Boolean = false,
    val closingTime: LocalDateTime? = null,
    val deliveryDate: LocalDate? = null,
    val deliveryTimePeriod: DeliveryTimePeriodV8? = null,
    val deliveryType: DeliveryType? = null,
    val groupedProductsInTaxonomy: List<GroupedProductsInTaxonomyV8> = emptyList(),
    val invoiceId: String? = null,
    val orderId: Long = 0L,
    val orderPayments: List<OrderPayment>? = emptyList(),
    val orderState: OrderState? = null,
) {
    @Keep
    enum class OrderState {
        /**
         * Lacking a JsonName, this matches only its own literal name. An unrecognised string makes
         * Gson yield null rather than this constant.
         */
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

        @JsonName("PLANNED_FOR_DELIVERY")
        PLANNED_FOR_DELIVERY,

        @JsonName("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @JsonName("UNKNOWN")
        UNKNOWN
    }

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
        UNKNOWN
    }
}
