/*
 * Describes the reply to an order submission: whether it was a first or updated order, the closing
 * time and delivery window, the delivery type, and optional payment, DCT, address and order-state
 * details. Payment option, status and method arrive as plain strings, while delivery type and
 * order state are read into the nested enums.
 */
package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

@Keep
internal data class SubmitOrderControllerResponse(

    val paymentOption: String,

    val firstOrder: Boolean,

    val updatedOrder: Boolean,

    val synoVex: Boolean,

    val closingTime: LocalDateTime,

    val deliveryStartTime: LocalDateTime,

    val deliveryEndTime: LocalDateTime,

    val deliveryType: DeliveryType,

    val paymentStatus: String? = null,

    val paymentId: String? = null,

    val paymentMethod: String? = null,

    val dct: DctResponse? = null,

    val address: Address? = null,

    val orderState: OrderState? = null,

) {
    @Keep
    internal enum class DeliveryType {
        /**
         * UNSUPPORTED is not annotated, so only the literal JSON string UNSUPPORTED maps to it;
         * UNKNOWN is a separate constant matched by its own wire value.
         */
        UNSUPPORTED,

        @SerializedName("HOME")
        HOME,

        @SerializedName("PHYSICAL_STORE")
        PHYSICAL_STORE,

        @SerializedName("PICKUP_POINT")
        PICKUP_POINT,

        @SerializedName("SPECIAL_PRODUCTS_PICKUP_POINT")
        SPECIAL_PRODUCTS_PICKUP_POINT,

        @SerializedName("IN_STORE_PICK")
        IN_STORE_PICK,

        @SerializedName("DELIVERY_POINT")
        DELIVERY_POINT,

        @SerializedName("UNKNOWN")
        UNKNOWN
    }

    @Keep
    internal enum class OrderState {
        /**
         * As in DeliveryType, UNSUPPORTED and UNKNOWN are distinct constants, each matched only by
         * its own name.
         */
        UNSUPPORTED,

        @SerializedName("CONFIRMED")
        CONFIRMED,

        @SerializedName("REOPENED")
        REOPENED,

        @SerializedName("IN_PREPARATION")
        IN_PREPARATION,

        @SerializedName("UNCONFIRMED")
        UNCONFIRMED,

        @SerializedName("DELIVERED")
        DELIVERED,

        @SerializedName("CANCELLED")
        CANCELLED,

        @SerializedName("PLANNED_FOR_DELIVERY")
        PLANNED_FOR_DELIVERY,

        @SerializedName("OUT_FOR_DELIVERY")
        OUT_FOR_DELIVERY,

        @SerializedName("UNKNOWN")
        UNKNOWN
    }
}
