/*
 * Describes one slot returned by the check-in API as a Gson-mapped data class with nullable or
 * defaulted fields.
 */
package nl.ah.appie.domaindata.checkin.data.api.dto

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

/**
 * Keeping the class and enum names stops shrinking from breaking reflection-based field and
 * constant lookup.
 */
@Keep
data class Slot(
    val defaultServiceCharge: BigDecimal? = null,
    val deliveryLocationId: Long? = null,
    val discountType: DiscountType? = null,
    val eco: Boolean? = null,
    val endTime: LocalDateTime = LocalDateTime.MIN,
    val productionRunCode: ProductionRunCode = ProductionRunCode.PO,
    val serviceCharge: BigDecimal? = null,
    val shiftCode: String? = null,
    val startTime: LocalDateTime = LocalDateTime.MIN,
    val status: Status? = null
) {

    @Keep
    enum class Status {
        /**
         * UNSUPPORTED has no SerializedName, so it only matches the literal name; other unknown
         * strings give null in Gson.
         */
        UNSUPPORTED,

        @SerializedName("OPEN")
        OPEN,

        @SerializedName("CLOSED")
        CLOSED,

        @SerializedName("SELECTED")
        SELECTED,

        @SerializedName("FULL")
        FULL,

        @SerializedName("EXPIRED")
        EXPIRED,
    }

    @Keep
    enum class DiscountType {
        UNSUPPORTED,

        @SerializedName("NORMAL")
        NORMAL,

        @SerializedName("DISCOUNTED")
        DISCOUNTED,

        @SerializedName("LOWEST")
        LOWEST,
    }

    @Keep
    enum class ProductionRunCode {
        /**
         * The constructor default is PO, not UNSUPPORTED, when the field is absent.
         */
        UNSUPPORTED,

        @SerializedName("PO")
        PO,

        @SerializedName("PA")
        PA,
    }
}
