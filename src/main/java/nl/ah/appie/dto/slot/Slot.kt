/*
 * Describes one delivery slot: its start and end times, service charges, location, shift and
 * enum-coded discount, production run and status. Every property has a default, so Kotlin emits a
 * no-argument constructor, and fields absent from parsed JSON keep those defaults.
 */
package nl.ah.appie.dto.slot

import androidx.annotation.Keep
import java.math.BigDecimal
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as JsonName

/**
 * startTime and endTime default to LocalDateTime.MIN, so an unset time sorts before any real one.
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
    val status: Status? = null,
) {

    /**
     * Each named constant's JsonName matches its own constant name.
     */
    @Keep
    enum class DiscountType {
        UNSUPPORTED,

        @JsonName("NORMAL")
        NORMAL,

        @JsonName("DISCOUNTED")
        DISCOUNTED,

        @JsonName("LOWEST")
        LOWEST
    }

    @Keep
    enum class ProductionRunCode {
        UNSUPPORTED,

        @JsonName("PO")
        PO,

        @JsonName("PA")
        PA
    }

    @Keep
    enum class Status {
        UNSUPPORTED,

        @JsonName("OPEN")
        OPEN,

        @JsonName("CLOSED")
        CLOSED,

        @JsonName("SELECTED")
        SELECTED,

        @JsonName("FULL")
        FULL,

        @JsonName("EXPIRED")
        EXPIRED
    }
}
