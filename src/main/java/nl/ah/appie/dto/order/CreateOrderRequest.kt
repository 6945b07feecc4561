/*
 * Describes the body of a request to create an order, with required delivery date, shift code,
 * location id and order method, plus optional pickup, address and message fields that default to
 * null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import java.time.LocalDate

@Keep
data class CreateOrderRequest(
    val deliveryDate: LocalDate,
    val deliveryShiftCode: String,
    val deliveryLocationId: Long,
    val orderMethod: OrderMethod,
    val pickupLocationNumber: Long? = null,
    val address: Address? = null,
    val delivererMessage: String? = null,
) {
    @Keep
    enum class OrderMethod {
        UNSUPPORTED,
        /**
         * Each annotated string is the exact value on the wire, so renaming a constant keeps its
         * JSON value, while UNSUPPORTED has no annotation and goes out under its own name.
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
        @JsonName("UNKNOWN") UNKNOWN,
    }
}
