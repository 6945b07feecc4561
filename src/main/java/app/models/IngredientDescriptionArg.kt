/*
 * Carries an ingredient's singular name and optional plural name across Android components,
 * writing both as strings in a fixed order and reading them back in that order.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

data class IngredientDescriptionArg(
	val singular: String = "",
	val plural: String? = null,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		dest: Parcel,
		flags: Int,
	) {
		dest.writeString(singular)
		dest.writeString(plural)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IngredientDescriptionArg> = IngredientDescriptionArgCreator()
	}

	class IngredientDescriptionArgCreator : Parcelable.Creator<IngredientDescriptionArg> {
		override fun createFromParcel(parcel: Parcel): IngredientDescriptionArg {
			// singular is a non-null String, so it is never written as null, and the assertion
			// holds for parcels this class produced.
			return IngredientDescriptionArg(parcel.readString()!!, parcel.readString())
		}

		override fun newArray(size: Int): Array<IngredientDescriptionArg?> {
			return arrayOfNulls(size)
		}
	}
}
