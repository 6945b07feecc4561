/*
 * Wraps a list of recipe variants and parcels it as a count followed by each variant, written
 * through RecipeVariantViewData's own parcel methods.
 */
package app.recipe.viewdata

import android.os.Parcel
import android.os.Parcelable

data class RecipeVariantsViewData(
    val variants: List<RecipeVariantViewData>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = dest.run {
        // The size goes first because createFromParcel reads it to know how many variants to
        // rebuild; an empty list writes only a zero and reads back as an empty list.
        writeInt(variants.size)
        variants.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeVariantsViewData> {
            override fun createFromParcel(parcel: Parcel): RecipeVariantsViewData =
                RecipeVariantsViewData(
                    buildList {
                        repeat(parcel.readInt()) {
                            add(RecipeVariantViewData.CREATOR.createFromParcel(parcel))
                        }
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<RecipeVariantsViewData>(size)
        }
    }
}
