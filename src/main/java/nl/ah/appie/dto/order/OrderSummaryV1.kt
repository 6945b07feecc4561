/*
 * Describes one order summary read from JSON with Gson. The data class holds the order's fields,
 * and three nested enums list the allowed JSON strings for its method, type and state. Every enum
 * constant except UNSUPPORTED is tied to its JSON string by SerializedName, imported here as
 * JsonName, and each such string equals the constant's own name. Keep on each type stops code
 * shrinking from removing or renaming the classes and their members, so Gson's reflection-based
 * mapping still finds them.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Order summary DTO. Only orderId, closingTime and elveLorInfo are required; every other field
 * defaults to null, so a payload that omits it still builds an instance and callers must handle
 * null.
 */
@Keep
data class OrderSummaryV1(
    val orderId: Long,
    val closingTime: LocalDateTime,
    val elveLorInfo: DeliveryStateInformation,
    val deliveryDate: LocalDate? = null,
    val state: State? = null,
    val orderedProducts: List<OrderedProductCardV1>? = null,
    val orderedProductsTotalAmount: Int? = null,
    val orderType: OrderType? = null,
    val slotInfo: Slot? = null,
    val orderTotalPrice: OrderTotalPrice? = null,
    val orderMethod: OrderMethod? = null,
    val isReopenable: Boolean? = null,
    val orderPayments: List<OrderPayment>? = null,


) {
    /**
     * Channel through which the order was placed, read from the orderMethod field.
     */
    @Keep
    enum class OrderMethod {
        /**
         * This is the only constant without a JsonName, so Gson matches it by its Kotlin name, the
         * string UNSUPPORTED.
         */
        UNSUPPORTED,
        /**
         * Each JsonName value equals its constant's name, so a renamed constant keeps its JSON
         * string only while its annotation is left unchanged.
         */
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
        @JsonName("UNKNOWN") UNKNOWN
    }

    /**
     * Kind of fulfilment for the order, read from orderType; as in OrderMethod, UNSUPPORTED comes
     * first without a JsonName, separate from the UNKNOWN string.
     */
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
        @JsonName("SPECIALS_ONLY") SPECIALS_ONLY
    }

    /**
     * Lifecycle status of the order, read from state; Gson matches these strings exactly and
     * case-sensitively, so a lower-case confirmed matches no constant.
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
        @JsonName("UNKNOWN") UNKNOWN
    }
}
