/*
 * Carries a delivery time slot (date, start and end times, shift code, and an optional service
 * charge and maximum order total) and makes it Parcelable so it can pass between Android
 * components. writeToParcel writes the six fields in a fixed order, and CREATOR reads them back in
 * that same order, so the two must change together. When no date or time is given, it defaults to
 * 0L converted by the toAmsterdam helpers.
 */
package nl.ah.appie.dto.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.dates.toAmsterdamLocalDate
import app.dates.toAmsterdamLocalDateTime
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime

@Keep
data class TimeSlotSummary @JvmOverloads constructor(
    val deliveryDate: LocalDate = 0L.toAmsterdamLocalDate(),
    val startTime: LocalDateTime = 0L.toAmsterdamLocalDateTime(),
    val endTime: LocalDateTime = 0L.toAmsterdamLocalDateTime(),
    val deliveryShiftCode: String = "",
    val serviceCharge: BigDecimal? = null,
    val maxOrderTotal: BigDecimal? = null,
) : Parcelable {

    /**
     * trimMargin strips each line up to and including its leading pipe, which leaves one field per
     * line.
     */
    override fun toString(): String = """DeliveryMetaData(
            |deliveryDateTime=${deliveryDate},
            |startTime=$startTime,
            |endTime=$endTime,
            |deliveryShiftCode=$deliveryShiftCode,
            |serviceCharge=$serviceCharge,
            |maxOrderTotal=$maxOrderTotal)""".trimMargin()

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(deliveryDate)
        writeSerializable(startTime)
        writeSerializable(endTime)
        writeString(deliveryShiftCode)
        // writeSerializable also writes null, so a missing amount comes back as null.
        writeSerializable(serviceCharge)
        writeSerializable(maxOrderTotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlotSummary> = object : Parcelable.Creator<TimeSlotSummary> {
            // Each read must match the write order exactly; a shifted order would cast the wrong
            // value and throw.
            override fun createFromParcel(parcel: Parcel) = TimeSlotSummary(
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int): Array<TimeSlotSummary?> = arrayOfNulls(size)
        }
    }
}
