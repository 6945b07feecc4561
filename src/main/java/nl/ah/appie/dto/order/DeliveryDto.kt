/*
 * Holds one order's delivery details: date, local and UTC time windows, status, shift code, four
 * flags, and optional pickup info and address. It implements Java Serializable with a fixed
 * version id.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses
 * when present; fields missing from the JSON then keep these values, such as deliveryDate
 * 1970-01-01 and times of midnight.
 */
@Keep
data class DeliveryDto(
    val orderId: Long = 0,
    val deliveryDate: LocalDate = LocalDate.ofEpochDay(0),
    val deliveryStartTime: LocalTime = LocalTime.MIN,
    val deliveryEndTime: LocalTime = LocalTime.MIN,
    val deliveryStatus: DeliveryStatus = DeliveryStatus.ENTERED,
    val deliveryShiftCode: String = "",
    val deliveryUtcStartTime: LocalDateTime = LocalDateTime.MIN,
    val deliveryUtcEndTime: LocalDateTime = LocalDateTime.MIN,
    val open: Boolean = false,
    val active: Boolean = false,
    val notDelivered: Boolean = false,
    val trackAndTraceable: Boolean = false,
    val pickupInfo: PickupInfo? = null,
    val address: AddressDto? = null,
) : Serializable {

    @Keep
    enum class DeliveryStatus {
        UNSUPPORTED,
        @JsonName("ENTERED") ENTERED,
        @JsonName("ENTERED_WITH_DELIVERY_BLOCK") ENTERED_WITH_DELIVERY_BLOCK,
        @JsonName("REOPENED") REOPENED,
        @JsonName("SUBMITTED") SUBMITTED,
        @JsonName("SUBMITTED_WITH_SHORTREC_ETA") SUBMITTED_WITH_SHORTREC_ETA,
        @JsonName("PACKAGING") PACKAGING,
        @JsonName("SUBMITTED_WITH_SIMACAN_ETA") SUBMITTED_WITH_SIMACAN_ETA,
        @JsonName("DELIVERED") DELIVERED,
        @JsonName("CANCELLED") CANCELLED,
        @JsonName("UNKNOWN") UNKNOWN,
    }

    companion object {
        /**
         * Java serialization needs this exact name, hence the lint suppression; a non-null
         * pickupInfo or address must also be Serializable or writing throws.
         */
        @Suppress("ConstPropertyName") private const val serialVersionUID = 123L
    }
}
