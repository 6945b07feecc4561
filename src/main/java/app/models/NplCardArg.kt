/*
 * Holds card details for passing between Android components, written as four strings and then
 * isNewCard as an int.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

data class NplCardArg(
	val cardId: String,
	val cardNumber: String,
	val barcode: String,
	val expirationDate: String,
	val isNewCard: Boolean,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		dest: Parcel,
		flags: Int,
	) {
		dest.writeString(cardId)
		dest.writeString(cardNumber)
		dest.writeString(barcode)
		dest.writeString(expirationDate)
		dest.writeInt(if (isNewCard) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NplCardArg> = NplCardArgCreator()
	}

	class NplCardArgCreator : Parcelable.Creator<NplCardArg> {
		override fun createFromParcel(parcel: Parcel): NplCardArg {
			// Fields are read in the exact order they were written. The four strings are asserted
			// non-null because the constructor accepts only non-null values, and any nonzero int
			// makes isNewCard true.
			return NplCardArg(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0,
			)
		}

		override fun newArray(size: Int): Array<NplCardArg?> {
			return arrayOfNulls(size)
		}
	}
}
