/*
 * Holds the newer summary of one active order or shopping list for Gson. Unlike
 * ActiveOrderAndListSummaryV7, delivery data sits in one deliveryInformation object, the price is
 * totalPrice, and there is no closing time or slot hours. All parameters have defaults, so absent
 * keys keep them.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * State defaults to null here rather than CONFIRMED, so a missing state differs from every
 * constant, and shoppingListItems, unlike orderedProducts, is declared non-nullable.
 */
@Keep
data class ActiveOrderAndListSummaryV8(
    val deliveryInformation: DeliveryInformation? = null,
    val id: Long = 0,
    val orderedProducts: List<OrderedProductCardV8>? = emptyList(),
    val shoppingListItems: List<ItemV8> = emptyList(),
    val shoppingType: ShoppingType = ShoppingType.UNKNOWN,
    val state: State? = null,
    val syncTimes: SyncTimesV8 = SyncTimesV8(),
    val totalPrice: OrderTotalPrice? = null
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
