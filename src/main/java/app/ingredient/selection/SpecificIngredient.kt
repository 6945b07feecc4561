/*
 * Carries a recipe ingredient with an optional product and size, and implements Parcelable by
 * hand. writeToParcel and CREATOR must use the same order: ingredient, product, then a flag,
 * followed by the size only when one exists.
 */
package app.ingredient.selection

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.Product2
import app.model.RecipeIngredientModel

data class SpecificIngredient(
    val ingredient: RecipeIngredientModel,
    val product: Product2? = null,
    val size: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecificIngredient> = object : Parcelable.Creator<SpecificIngredient> {
            override fun createFromParcel(parcel: Parcel): SpecificIngredient = SpecificIngredient(
                parcel.readParcelable(SpecificIngredient::class.java.classLoader)!!,
                parcel.readParcelable(SpecificIngredient::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int): Array<SpecificIngredient?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(ingredient, flags)
        dest.writeParcelable(product, flags)
        // A leading 0 marks a missing size, a leading 1 a present one
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(size)
        }
    }
}
