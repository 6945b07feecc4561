/*
 * Parcels one product image as an angle string plus small, medium and large ImageModel variants,
 * written and read in that fixed order.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable
import app.image.ImageModel

data class ProductImageModel(
    val angle: String,
    val small: ImageModel,
    val medium: ImageModel,
    val large: ImageModel,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(angle)
        // writeParcelable stores each image's class name ahead of its data, which is why
        // readParcelable needs a class loader to recreate it.
        dest.writeParcelable(small, flags)
        dest.writeParcelable(medium, flags)
        dest.writeParcelable(large, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductImageModel> = object : Parcelable.Creator<ProductImageModel> {
            override fun createFromParcel(parcel: Parcel): ProductImageModel =
                ProductImageModel(
                    parcel.readString()!!,
                    parcel.readParcelable<ImageModel>(ProductImageModel::class.java.classLoader)!!,
                    parcel.readParcelable<ImageModel>(ProductImageModel::class.java.classLoader)!!,
                    parcel.readParcelable<ImageModel>(ProductImageModel::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<ProductImageModel?> = arrayOfNulls(size)
        }
    }
}
