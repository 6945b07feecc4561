/*
 * Holds one order summary with its filtered shopping-list items as a Gson-mapped data class. Only
 * id, shoppingType and filteredShoppingListItems lack defaults. Every other property is nullable
 * and defaults to null when built from Kotlin. Each nested enum maps JSON strings to constants
 * through @JsonName.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class ActiveOrderAndListSummaryV1(
    val id: Long,
    val shoppingType: ShoppingType,
    val filteredShoppingListItems: List<ItemV1>,
    val state: State? = null,
    val totalPrice: OrderTotalPrice? = null,
    val deliveryInformation: DeliveryInformation? = null,
    val orderedProducts: List<OrderedProductCardV1>? = null,
    val lastChangedOrderTime: LocalDateTime? = null,
    val orderMethod: OrderMethod? = null,
) {
    @Keep
    enum class ShoppingType {
        UNSUPPORTED,
        @JsonName("UNKNOWN") UNKNOWN,
        @JsonName("PHYSICAL_STORE") PHYSICAL_STORE,
        @JsonName("DELIVERY") DELIVERY,
        @JsonName("PICKUP_DELIVERY") PICKUP_DELIVERY,
        @JsonName("DELIVERY_POINT") DELIVERY_POINT,
        @JsonName("PICKUP") PICKUP,
        @JsonName("IN_STORE_PICK") IN_STORE_PICK,
        @JsonName("SPECIALS_ONLY") SPECIALS_ONLY,
    }

    /**
     * Nullable in the parent, so a summary may carry no state at all.
     */
    @Keep
    enum class State {
        UNSUPPORTED,
        @JsonName("CONFIRMED") CONFIRMED,
        @JsonName("REOPENED") REOPENED,
        @JsonName("IN_PREPARATION") IN_PREPARATION,
        @JsonName("UNCONFIRMED") UNCONFIRMED,
        @JsonName("DELIVERED") DELIVERED,
        @JsonName("CANCELLED") CANCELLED,
        @JsonName("PLANNED_FOR_DELIVERY") PLANNED_FOR_DELIVERY,
        @JsonName("OUT_FOR_DELIVERY") OUT_FOR_DELIVERY,
        @JsonName("UNKNOWN") UNKNOWN,
    }

    @Keep
    enum class OrderMethod {
        UNSUPPORTED,
        @JsonName("FILE_TRANSFER") FILE_TRANSFER,
        @JsonName("OE_TERMINAL") OE_TERMINAL,
        @JsonName("FAX") FAX,
        @JsonName("PHONE") PHONE,
        @JsonName("MODEM_TO_PC") MODEM_TO_PC,
        @JsonName("EMAIL") EMAIL,
        @JsonName("TELEPHONE") TELEPHONE,
        @JsonName("POST") POST,
        @JsonName("EMAIL_ALDIPRESS") EMAIL_ALDIPRESS,
        @JsonName("EMAIL_DELIXL") EMAIL_DELIXL,
        @JsonName("APPIE_MOBILE") APPIE_MOBILE,
        @JsonName("WEBSHOP") WEBSHOP,
        @JsonName("APPIE_WEB_OLD") APPIE_WEB_OLD,
        @JsonName("EMAIL_BAKKERY_LAYOUT") EMAIL_BAKKERY_LAYOUT,
        @JsonName("WEBMETHODS_TRADING") WEBMETHODS_TRADING,
        @JsonName("WEBMETHODS") WEBMETHODS,
        @JsonName("FILE_THANSFER_WEBMETHODS") FILE_THANSFER_WEBMETHODS,
        @JsonName("ANDROID") ANDROID,
        @JsonName("IOS") IOS,
        @JsonName("ANDROID_TABLET") ANDROID_TABLET,
        @JsonName("IOS_TABLET") IOS_TABLET,
        @JsonName("APPIE_WEB") APPIE_WEB,
        @JsonName("OCI") OCI,
        @JsonName("WEBMETHODS_2069") WEBMETHODS_2069,
        @JsonName("PLANSERVICE") PLANSERVICE,
        @JsonName("GALL_XML_SNA") GALL_XML_SNA,
        @JsonName("GALL_XML") GALL_XML,
        @JsonName("UNKNOWN") UNKNOWN,
    }
}
