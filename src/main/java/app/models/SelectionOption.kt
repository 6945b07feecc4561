/*
 * Models a selectable option as a sealed Parcelable type whose variant, AhOption, behaves as one
 * shared value.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

sealed class SelectionOption : Parcelable{
	val code: String = "ah"


	class AhOption : SelectionOption() {

		companion object {
			val instance = AhOption()

			@JvmField
			val CREATOR: Parcelable.Creator<AhOption> = AhOptionCreator()
		}

		override fun describeContents(): Int {
			return 0
		}

		/**
		 * Every AhOption equals every other one, which is why hashCode can return a single
		 * constant.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			return other is AhOption
		}

		override fun hashCode(): Int {
			return 506113844
		}

		override fun toString(): String {
			return "AH"
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			// Only a marker int is written, and the creator discards it and returns the shared
			// instance; code needs no parceling because the base class fixes it.
			dest.writeInt(1)
		}

		class AhOptionCreator : Parcelable.Creator<AhOption> {
			override fun createFromParcel(parcel: Parcel): AhOption? {
				parcel.readInt()
				return instance
			}

			override fun newArray(size: Int): Array<AhOption?> {
				return arrayOfNulls(size)
			}
		}
	}
}
