/*
 * Identifies a bonus card by id, period start date, terms-and-conditions flag and lane title, and
 * carries it between Android components as a Parcelable. equals and hashCode both use all four
 * values, so identifiers built from the same values match and hash alike.
 */
package bonus6

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

class AlvoVanIdentifier(
    val id: String,
    val periodStartDate: LocalDate,
    val showTermsAndConditions: Boolean,
    val laneTitle: String
) : Parcelable {

	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AlvoVanIdentifier) return false
		if (id != other.id) return false
		if (periodStartDate != other.periodStartDate) return false
		if (showTermsAndConditions != other.showTermsAndConditions) return false
		if (laneTitle != other.laneTitle) return false
		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + periodStartDate.hashCode()
		result = 31 * result + showTermsAndConditions.hashCode()
		result = 31 * result + laneTitle.hashCode()
		return result
	}

	override fun toString(): String {
		return "AlvoVanIdentifier(id=$id, periodStartDate=$periodStartDate, showTermsAndConditions=$showTermsAndConditions, laneTitle=$laneTitle)"
	}

	/**
	 * The write order must match createFromParcel. The date goes through Java serialization, and
	 * the flag is written as 1 or 0, which reading turns back into a Boolean with != 0.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeSerializable(periodStartDate)
		dest.writeInt(if (showTermsAndConditions) 1 else 0)
		dest.writeString(laneTitle)
	}

	@Suppress("UNCHECKED_CAST")
	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<AlvoVanIdentifier> {

			// Reads the values back in write order. The casts to non-null String and LocalDate
			// throw if the parcel holds null at those positions.
			override fun createFromParcel(parcel: Parcel) = AlvoVanIdentifier(
				parcel.readString() as String,
				parcel.readSerializable() as LocalDate,
				parcel.readInt() != 0,
				parcel.readString() as String
			)

			override fun newArray(size: Int) = arrayOfNulls<AlvoVanIdentifier>(size)

		}
	}

}
