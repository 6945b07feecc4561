/*
 * Describes one order as an immutable value: its id, closing time, delivery details, products,
 * total, address and how it was placed, with three nested enums for the coded fields. Every field
 * except closingTime has a default, so a caller building one by hand must give at least
 * closingTime. The coded fields are nullable and default to null, so data in which they are absent
 * is allowed.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDate
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as JsonName

/**
 * All information of an order.
 */
@Keep
public data class OrderDetailsV1(
    /**
     * Unique id of the order
     */
    val orderId: Long = 0,

    /**
     * Datetime of closing the order
     */
    val closingTime: LocalDateTime,

    /**
     * Indicates whether the delivery information of the order is locked for edit
     */
    val isDeliveryInfoLocked: Boolean = false,

    /**
     * Whether this is the first order
     */
    val firstOrder: Boolean = false,

    /**
     * Whether this is the first edit of the order
     */
    val firstEdit: Boolean = false,

    /**
     * The date of delivery
     */
    val deliveryDate: LocalDate? = null,

    /**
     * The delivery shift code of the order
     */
    val deliveryShiftCode: String? = null,

    /**
     * State of the order.
     */
    val orderState: OrderState? = null,

    /**
     * Type of delivery
     */
    val deliveryType: DeliveryType? = null,

    val deliveryTimePeriod: DeliveryTimePeriodV1? = null,

    val orderedProducts: List<OrderedProductCardV1>? = emptyList(),

    val orderTotalPrice: OrderTotalPrice? = null,

    val address: Address? = null,

    val orderMethod: OrderMethod? = null,
) {
    @Keep
    public enum class DeliveryType {
        UNSUPPORTED,
        @JsonName("HOME") HOME,
        @JsonName("PHYSICAL_STORE") PHYSICAL_STORE,
        @JsonName("PICKUP_POINT") PICKUP_POINT,
        @JsonName("SPECIAL_PRODUCTS_PICKUP_POINT") SPECIAL_PRODUCTS_PICKUP_POINT,
        @JsonName("IN_STORE_PICK") IN_STORE_PICK,
        @JsonName("DELIVERY_POINT") DELIVERY_POINT,
        /**
         * UNKNOWN is read from an incoming "UNKNOWN" string, so it differs from UNSUPPORTED, which
         * carries no mapped name.
         */
        @JsonName("UNKNOWN") UNKNOWN
    }

    @Keep
    public enum class OrderMethod {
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
        @JsonName("UNKNOWN") UNKNOWN
    }

    @Keep
    public enum class OrderState {
        /**
         * With Gson, a string that matches no serialized name here reads as null, which the
         * nullable orderState field accepts.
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
}
