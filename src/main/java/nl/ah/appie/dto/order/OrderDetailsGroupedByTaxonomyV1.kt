/*
 * Holds one order's details in the V1 shape decoded by Gson. On top of the grouped products, state
 * and delivery data, it carries a delivery address, a reopenable flag and a list of payments.
 * Every parameter has a default, so missing JSON fields take those defaults through the generated
 * no-argument constructor.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDate
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as JsonName

/**
 * When closingTime is absent from the JSON it decodes to LocalDateTime.MIN rather than null, so
 * callers that compare or format it get that minimum value.
 */
@Keep
data class OrderDetailsGroupedByTaxonomyV1(
    val orderId: Long = 0,
    val closingTime: LocalDateTime = LocalDateTime.MIN,
    val groupedProductsInTaxonomy: List<GroupedProductsInTaxonomyV1> = emptyList(),
    val cancellable: Boolean = false,
    val deliveryDate: LocalDate? = null,
    val orderState: OrderState? = null,
    val deliveryType: DeliveryType? = null,
    val deliveryTimePeriod: DeliveryTimePeriodV1? = null,
    val invoiceId: String? = null,
    val orderPayments: List<OrderPayment>? = null,
    val address: Address? = null,
    val reopenable: Boolean = false,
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

        /**
         * Only this V1 enum has PICKUP_DELIVERY, while the OrderDetailsGroupedByTaxonomy enum
         * lacks it, so the two DeliveryType enums do not map one-to-one.
         */
        @JsonName("PICKUP_DELIVERY")
        PICKUP_DELIVERY,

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
