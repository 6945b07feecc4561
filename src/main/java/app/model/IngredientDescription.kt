/*
 * Singular and optional plural text of an ingredient, made Parcelable by writing and then reading
 * the two strings in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class IngredientDescription(
    val singular: String = "",
    val plural: String? = null
) : Parcelable {
    /**
     * Reads the fields in write order; singular is asserted non-null, so a parcel whose first
     * string is null throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(singular)
        parcel.writeString(plural)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IngredientDescription> {
        override fun createFromParcel(parcel: Parcel): IngredientDescription {
            return IngredientDescription(parcel)
        }

        override fun newArray(size: Int): Array<IngredientDescription?> {
            return arrayOfNulls(size)
        }
    }

}
