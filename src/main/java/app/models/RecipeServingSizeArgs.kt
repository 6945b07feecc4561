/*
 * Parcels serving-size settings as four ints followed by one string: current servings, min value,
 * max value, step and type.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

data class RecipeServingSizeArgs(
    val currentServings: Int,
    val minValue: Int,
    val maxValue: Int,
    val step: Int,
    val type: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeServingSizeArgs> = object : Parcelable.Creator<RecipeServingSizeArgs> {
            // Values are copied as written. Nothing here relates currentServings to minValue,
            // maxValue or step. The !! on type holds because writeToParcel is only ever given the
            // non-null type.
            override fun createFromParcel(parcel: Parcel) = RecipeServingSizeArgs(
                currentServings = parcel.readInt(),
                minValue = parcel.readInt(),
                maxValue = parcel.readInt(),
                step = parcel.readInt(),
                type = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<RecipeServingSizeArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentServings)
        dest.writeInt(minValue)
        dest.writeInt(maxValue)
        dest.writeInt(step)
        dest.writeString(type)
    }
}
