/*
 * Holds the summary of one active order or shopping list as Gson reads it from JSON, with enum
 * constants matched to their wire strings through SerializedName. Every constructor parameter has
 * a default, so Kotlin also emits a no-argument constructor and fields missing from the payload
 * keep these values.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Keep stops code shrinking from removing or renaming the class, whose property names must match
 * the JSON keys Gson reads by reflection.
 */
@Keep
data class ActiveOrderAndListSummaryV7(
    val closingTime: LocalDateTime = LocalDateTime.MIN,
    val deliveryDate: DeliveryDto? = null,
    val id: Long = 0,
    val orderedProducts: List<OrderedProductCardV7>? = emptyList(),
    val price: PriceDto? = null,
    val shoppingListItems: List<Item>? = emptyList(),
    val shoppingType: ShoppingType = ShoppingType.UNKNOWN,
    val slotReservationHours: Double = 0.0,
    val state: State = State.CONFIRMED,
    val syncTimes: SyncTimesV7 = SyncTimesV7()
) {
    @Keep
    enum class State {
        /**
         * UNSUPPORTED has no SerializedName, so Gson matches it only by its constant name.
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
        UNKNOWN,
    }

    @Keep
    enum class ShoppingType {
        UNSUPPORTED,
        @SerializedName("UNKNOWN")
        UNKNOWN,
        @SerializedName("PHYSICAL_STORE")
        PHYSICAL_STORE,
        @SerializedName("DELIVERY")
        DELIVERY,
        @SerializedName("PICKUP_DELIVERY")
        PICKUP_DELIVERY,
        @SerializedName("DELIVERY_POINT")
        DELIVERY_POINT,
        @SerializedName("PICKUP")
        PICKUP,
        @SerializedName("IN_STORE_PICK")
        IN_STORE_PICK,
        @SerializedName("SPECIALS_ONLY")
        SPECIALS_ONLY,
    }
}
