/*
 * Parcelable discount label holding a single description; its parcel form is that one string,
 * written by writeToParcel and read by CREATOR.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

internal data class Route99DiscountLabelModel(override val defaultDescription: String) : DiscountLabel2 {

    override val description: String = defaultDescription

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Route99DiscountLabelModel> = object : Parcelable.Creator<Route99DiscountLabelModel> {
            // The !! turns a null string in the parcel into a NullPointerException rather than a
            // label without a description.
            override fun createFromParcel(parcel: Parcel) = Route99DiscountLabelModel(parcel.readString()!!)
            override fun newArray(size: Int): Array<Route99DiscountLabelModel?> = arrayOfNulls(size)
        }
    }

}
