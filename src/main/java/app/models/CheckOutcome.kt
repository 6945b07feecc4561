/*
 * Defines three navigation outcome variants that can be passed between Android components as
 * Parcelables. Each variant writes its Boolean flags as ints (1 for true, 0 for false), followed
 * by any string, and its nested creator reads the same values back in the same order. Adding or
 * reordering a field means changing writeToParcel and createFromParcel together, or values shift
 * into the wrong properties.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

sealed interface CheckOutcome : Parcelable {

	data class Advice(
		val isDeeplink: Boolean = false,
		val checkNavigationSuggestion: Boolean = true,
		val path: String? = null,
	) : CheckOutcome {

		companion object {
			@JvmField
			val CREATOR = AdviceCreator()
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			with(dest) {
				// Booleans go out as ints, and the creator treats any nonzero int as true.
				writeInt(if (isDeeplink) 1 else 0)
				writeInt(if (checkNavigationSuggestion) 1 else 0)
				// path may be null: writeString records the null, so readString returns null on
				// the other side.
				writeString(path)
			}
		}

		class AdviceCreator : Parcelable.Creator<Advice> {
			override fun createFromParcel(parcel: Parcel): Advice {
				val isDeeplink = parcel.readInt() != 0
				val checkNavigationSuggestion = parcel.readInt() != 0
				val path = parcel.readString()

				return Advice(isDeeplink, checkNavigationSuggestion, path)
			}

			override fun newArray(p0: Int): Array<Advice?> {
				return arrayOfNulls(p0)
			}
		}

	}

	data class Check(
		val isDeeplink: Boolean = false,
		val checkNavigationSuggestion: Boolean = true,
	) : CheckOutcome {

		companion object {
			@JvmField
			val CREATOR = CheckCreator()
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			with(dest) {
				writeInt(if (isDeeplink) 1 else 0)
				writeInt(if (checkNavigationSuggestion) 1 else 0)
			}
		}

		class CheckCreator : Parcelable.Creator<Check> {
			override fun createFromParcel(parcel: Parcel): Check {
				val isDeeplink = parcel.readInt() != 0
				val checkNavigationSuggestion = parcel.readInt() != 0
				return Check(isDeeplink, checkNavigationSuggestion)
			}

			override fun newArray(p0: Int): Array<Check?> {
				return arrayOfNulls(p0)
			}
		}

	}

	data class Results(
		val isDeeplink: Boolean = false,
		val checkNavigationSuggestion: Boolean = true,
		val restartCheck: Boolean = true,
	) : CheckOutcome {

		companion object {
			@JvmField
			val CREATOR = ResultsCreator()
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			with(dest) {
				writeInt(if (isDeeplink) 1 else 0)
				writeInt(if (checkNavigationSuggestion) 1 else 0)
				writeInt(if (restartCheck) 1 else 0)
			}
		}

		class ResultsCreator : Parcelable.Creator<Results> {
			override fun createFromParcel(parcel: Parcel): Results {
				val isDeeplink = parcel.readInt() != 0
				val checkNavigationSuggestion = parcel.readInt() != 0
				// The third int is read into backToCheck and passed as restartCheck, which matches
				// the third write in writeToParcel.
				val backToCheck = parcel.readInt() != 0
				return Results(isDeeplink, checkNavigationSuggestion, backToCheck)
			}

			override fun newArray(p0: Int): Array<Results?> {
				return arrayOfNulls(p0)
			}
		}

	}
}
