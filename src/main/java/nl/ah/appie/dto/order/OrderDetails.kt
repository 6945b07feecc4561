/*
 * Describes one order as read from JSON through Gson: address, delivery date, period and type,
 * state, prices, products and timestamps. The nested enums list the delivery types and order
 * states, each tied to its JSON string through SerializedName, imported here as JsonName.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Every parameter has a default, so absent fields keep null, false, 0 or an empty product list.
 */
@Keep
data class OrderDetails (
    val address: Address? = null,
    val closingTime: LocalDateTime? = null,
    val deliveryDate: LocalDate? = null,
    val deliveryTimePeriod: DeliveryTimePeriod? = null,
    val deliveryType: DeliveryType? = null,
    val isDeliveryInfoLocked: Boolean = false,
    val lastChangedTime: LocalDateTime? = null,
    val orderId: Long = 0,
    val orderState: OrderState? = null,
    val orderTotalPrice: OrderTotalPrice? = null,
    val orderedProducts: List<OrderedProductCardV7>? = emptyList()
) {
    @Keep
    enum class DeliveryType {
        /**
         * Without a JsonName, Gson matches this constant only by its own name; strings matching no
         * constant read as null.
         */
        UNSUPPORTED,
        @JsonName("HOME") HOME,
        @JsonName("PHYSICAL_STORE") PHYSICAL_STORE,
        @JsonName("PICKUP_POINT") PICKUP_POINT,
        @JsonName("SPECIAL_PRODUCTS_PICKUP_POINT") SPECIAL_PRODUCTS_PICKUP_POINT,
        @JsonName("IN_STORE_PICK") IN_STORE_PICK,
        @JsonName("DELIVERY_POINT") DELIVERY_POINT,
        @JsonName("UNKNOWN") UNKNOWN
    }

    @Keep
    enum class OrderState {
        UNSUPPORTED,
        @JsonName("CONFIRMED") CONFIRMED,
        @JsonName("REOPENED") REOPENED,
        @JsonName("IN_PREPARATION") IN_PREPARATION,
        @JsonName("UNCONFIRMED") UNCONFIRMED,
        @JsonName("DELIVERED") DELIVERED,
        @JsonName("CANCELLED") CANCELLED,
        @JsonName("PLANNED_FOR_DELIVERY") PLANNED_FOR_DELIVERY,
        @JsonName("OUT_FOR_DELIVERY") OUT_FOR_DELIVERY,
        @JsonName("UNKNOWN") UNKNOWN
    }
}
