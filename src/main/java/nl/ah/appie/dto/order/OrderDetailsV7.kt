/*
 * Models one order's details as read from JSON: delivery address and timing, delivery type, order
 * method and state, totals, ordered product cards and sync times. Three nested enums list the
 * accepted string values for method, state and delivery type. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor, and Gson, whose annotations the enums use,
 * keeps those defaults for any key the JSON leaves out.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.LocalDateTime

@Keep
data class OrderDetailsV7(
    val address: Address? = null,
    val closingTime: LocalDateTime? = null,
    val deliveryDate: LocalDate? = null,
    val deliveryShiftCode: String? = null,
    val deliveryTimePeriod: DeliveryTimePeriod? = null,
    val deliveryType: DeliveryType? = null,
    val firstEdit: Boolean = false,
    val firstOrder: Boolean = false,
    val isDeliveryInfoLocked: Boolean = false,
    val orderId: Long = 0,
    val orderMethod: OrderMethod? = null,
    val orderState: OrderState? = null,
    val orderTotalPrice: OrderTotalPrice? = null,
    val orderedProducts: List<OrderedProductCardV7>? = emptyList(),
    val syncTimes: SyncTimesV7 = SyncTimesV7()
) {

    @Keep
    enum class OrderMethod {
        UNSUPPORTED,

        @SerializedName("FILE_TRANSFER")
        FILE_TRANSFER,

        @SerializedName("OE_TERMINAL")
        OE_TERMINAL,

        @SerializedName("FAX")
        FAX,

        @SerializedName("PHONE")
        PHONE,

        @SerializedName("MODEM_TO_PC")
        MODEM_TO_PC,

        @SerializedName("EMAIL")
        EMAIL,

        @SerializedName("TELEPHONE")
        TELEPHONE,

        @SerializedName("POST")
        POST,

        @SerializedName("EMAIL_ALDIPRESS")
        EMAIL_ALDIPRESS,

        @SerializedName("EMAIL_DELIXL")
        EMAIL_DELIXL,

        @SerializedName("APPIE_MOBILE")
        APPIE_MOBILE,

        @SerializedName("WEBSHOP")
        WEBSHOP,

        @SerializedName("APPIE_WEB_OLD")
        APPIE_WEB_OLD,

        @SerializedName("EMAIL_BAKKERY_LAYOUT")
        EMAIL_BAKKERY_LAYOUT,

        @SerializedName("WEBMETHODS_TRADING")
        WEBMETHODS_TRADING,

        @SerializedName("WEBMETHODS")
        WEBMETHODS,

        @SerializedName("FILE_THANSFER_WEBMETHODS")
        FILE_THANSFER_WEBMETHODS,

        @SerializedName("ANDROID")
        ANDROID,

        @SerializedName("IOS")
        IOS,

        @SerializedName("ANDROID_TABLET")
        ANDROID_TABLET,

        @SerializedName("IOS_TABLET")
        IOS_TABLET,

        @SerializedName("APPIE_WEB")
        APPIE_WEB,

        @SerializedName("OCI")
        OCI,

        @SerializedName("WEBMETHODS_2069")
        WEBMETHODS_2069,

        @SerializedName("PLANSERVICE")
        PLANSERVICE,

        @SerializedName("GALL_XML_SNA")
        GALL_XML_SNA,

        @SerializedName("GALL_XML")
        GALL_XML,

        @SerializedName("UNKNOWN")
        UNKNOWN
    }

    /**
     * Gson matches these states by name, never by position, so reordering constants does not
     * change parsing.
     */
    @Keep
    enum class OrderState {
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

    /**
     * Follows the same layout as the other two enums, with an unannotated UNSUPPORTED and UNKNOWN
     * as an explicit wire value.
     */
    @Keep
    enum class DeliveryType {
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

}
