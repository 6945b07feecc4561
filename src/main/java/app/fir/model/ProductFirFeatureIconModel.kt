/*
 * Parcels a pair of strings, identifier and then text, and reads them back in that same order.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class ProductFirFeatureIconModel(val identifier: String, val text: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(text)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFirFeatureIconModel> =
            object : Parcelable.Creator<ProductFirFeatureIconModel> {
                override fun createFromParcel(parcel: Parcel): ProductFirFeatureIconModel =
                    ProductFirFeatureIconModel(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<ProductFirFeatureIconModel?> = arrayOfNulls(size)
            }
    }
}
