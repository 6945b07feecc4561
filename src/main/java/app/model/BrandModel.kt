/*
 * Describes a brand by an optional name, logo and supplier name, and flattens it into a Parcel.
 * CREATOR reads the fields back in the order writeToParcel writes them: name, logo, supplier name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.image.ImageModel

data class BrandModel(
    val name: String? = null,
    val logo: ImageModel? = null,
    val supplierName: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeString(name)
        // The logo is written as a nested Parcelable and may be null; createFromParcel reads it
        // back using this class's class loader.
        writeParcelable(logo, flags)
        writeString(supplierName)
    }
    companion object {
        /**
         * Brand of the app's own recipe collection, the default author's: no name, logo or supplier of its own.
         */
        val AllRecipesBrand = BrandModel()

        @JvmField val CREATOR = object : Parcelable.Creator<BrandModel> {
            override fun createFromParcel(parcel: Parcel): BrandModel =
                BrandModel(
                    parcel.readString(),
                    parcel.readParcelable<ImageModel>(BrandModel::class.java.classLoader),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<BrandModel?> = arrayOfNulls(size)
        }
    }
}
