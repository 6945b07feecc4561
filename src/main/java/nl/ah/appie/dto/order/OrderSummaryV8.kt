/*
 * Holds one order summary as read from or written to JSON, with three nested enums for how the
 * order was placed, its type and its state. Every constructor parameter has a default, so Kotlin
 * also emits a no-argument constructor. Most fields default to null, but orderId falls back to 0,
 * the two lists to empty and elveLorInfo to a fresh DeliveryStateInformation, so those four are
 * never null when the object is built from Kotlin.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDate
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class OrderSummaryV8(
    val closingTime: LocalDateTime? = null,
    val deliveryDate: LocalDate? = null,
    val isReopenable: Boolean? = null,
    val orderId: Long = 0L,
    val orderMethod: OrderMethod? = null,
    val orderPayments: List<OrderPayment> = emptyList(),
    val orderTotalPrice: OrderTotalPrice? = null,
    val orderType: OrderType? = null,
    val orderedProducts: List<OrderedProductCardV8> = emptyList(),
    val orderedProductsTotalAmount: Int? = null,
    val slotInfo: Slot? = null,
    val state: State? = null,
    val elveLorInfo: DeliveryStateInformation = DeliveryStateInformation(),
) {
    /**
     * Each annotated constant's JSON string equals its Kotlin name, so renaming a constant keeps
     * the JSON format only if the annotation string stays unchanged.
     */
    @Keep
    enum class OrderMethod {
        /**
         * UNSUPPORTED is the only constant here, and in the two enums below, without a
         * serialized-name annotation, so Gson maps it by its own constant name.
         */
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

    @Keep
    enum class OrderType {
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
}
