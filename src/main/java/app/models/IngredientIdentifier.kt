/*
 * Pairs a recipe ingredient with an int position, and parcels them by writing the ingredient's own
 * fields first and the position after.
 */
package app.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class IngredientIdentifier(
	val ingredient: RecipeIngredientArg,
	val position: Int,
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IngredientIdentifier> = IngredientIdentifierCreator()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		ingredient.writeToParcel(dest, flags)
		dest.writeInt(position)
	}

	class IngredientIdentifierCreator : Parcelable.Creator<IngredientIdentifier> {
		override fun createFromParcel(parcel: Parcel): IngredientIdentifier? {
			// The ingredient must be read before readInt because writeToParcel put its fields
			// ahead of the position; parcelableCreator fetches the creator of RecipeIngredientArg
			// at run time.
			return IngredientIdentifier(
				parcelableCreator<RecipeIngredientArg>().createFromParcel(parcel),
				parcel.readInt(),
			)
		}

		override fun newArray(size: Int): Array<IngredientIdentifier?> {
			return arrayOfNulls(size)
		}
	}
}
