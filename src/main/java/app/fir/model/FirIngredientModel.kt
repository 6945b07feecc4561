/*
 * Holds ingredient texts, highlight and composition lists, allergen, animal-constituent and
 * additive strings. It parcels them positionally as alternating strings and string lists.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class FirIngredientModel(
  val statement: String = "",
  val statementHighlights: List<String> = emptyList(),
  val allergens: String = "",
  val composition: List<String> = emptyList(),
  val animalFoodConstituents: String = "",
  val foodAdditives: String = "",
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(statement)
    // Strings and lists interleave here, so the creator must call readString and
    // createStringArrayList in exactly this alternation. Swapping any two writes would misread
    // every later field.
    writeStringList(statementHighlights)
    writeString(allergens)
    writeStringList(composition)
    writeString(animalFoodConstituents)
    writeString(foodAdditives)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FirIngredientModel> {
      // Each read is asserted non-null, because all six fields are non-null and get empty
      // defaults.
      override fun createFromParcel(parcel: Parcel) = FirIngredientModel(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
      )

      override fun newArray(size: Int) = arrayOfNulls<FirIngredientModel?>(size)
    }
  }
}
