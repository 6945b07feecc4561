/*
 * Describes one order as Gson reads it from JSON: dates, price, ordered products, slot and
 * delivery state, plus three nested enums for the order's state, its fulfilment type and the
 * channel it was placed through. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor that Gson can use, and fields missing from the JSON keep these defaults
 * rather than being left null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Most fields are nullable, but orderId falls back to 0 and elveLorInfo to a new
 * DeliveryStateInformation, so callers need not null-check those two when their keys are absent.
 */
@Keep
data class OrderSummary(
    val closingTime: LocalDateTime? = null,
    val deliveryDate: LocalDate? = null,
    val isReopenable: Boolean? = null,
    val orderId: Long = 0,
    val orderMethod: OrderMethod? = null,
    val orderTotalPrice: OrderTotalPrice? = null,
    val orderType: OrderType? = null,
    val orderedProducts: List<OrderedProductCardV7>? = listOf(),
    val orderedProductsTotalAmount: Int? = null,
    val slotInfo: Slot? = null,
    val state: State? = null,
    val elveLorInfo: DeliveryStateInformation = DeliveryStateInformation()
) {
    @Keep
    enum class State {
        /**
         * UNSUPPORTED has no JsonName, so Gson matches it only by its own constant name, and a
         * state string outside this list is not mapped to it by this code.
         */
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

    @Keep
    enum class OrderType {
        /**
         * Same shape as State: UNSUPPORTED is left unannotated, and each other constant is bound
         * to the identical JSON string.
         */
        UNSUPPORTED,
        @JsonName("UNKNOWN") UNKNOWN,
        @JsonName("PHYSICAL_STORE") PHYSICAL_STORE,
        @JsonName("DELIVERY") DELIVERY,
        @JsonName("PICKUP_DELIVERY") PICKUP_DELIVERY,
        @JsonName("DELIVERY_POINT") DELIVERY_POINT,
        @JsonName("PICKUP") PICKUP,
        @JsonName("IN_STORE_PICK") IN_STORE_PICK,
        @JsonName("SPECIALS_ONLY") SPECIALS_ONLY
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
        /**
         * The JSON string is matched letter for letter, so this constant reads only this exact
         * spelling.
         */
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
        @JsonName("UNKNOWN") UNKNOWN
    }
}
