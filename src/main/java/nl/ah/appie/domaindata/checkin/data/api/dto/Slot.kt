package nl.ah.appie.domaindata.checkin.data.api.dto

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as SerializedValue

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
        UNSUPPORTED,

        @SerializedValue("OPEN")
        OPEN,

        @SerializedValue("CLOSED")
        CLOSED,

        @SerializedValue("SELECTED")
        SELECTED,

        @SerializedValue("FULL")
        FULL,

        @SerializedValue("EXPIRED")
        EXPIRED,
    }

    @Keep
    enum class DiscountType {
        UNSUPPORTED,

        @SerializedValue("NORMAL")
        NORMAL,

        @SerializedValue("DISCOUNTED")
        DISCOUNTED,

        @SerializedValue("LOWEST")
        LOWEST,
    }

    @Keep
    enum class ProductionRunCode {
        UNSUPPORTED,

        @SerializedValue("PO")
        PO,

        @SerializedValue("PA")
        PA,
    }
}
