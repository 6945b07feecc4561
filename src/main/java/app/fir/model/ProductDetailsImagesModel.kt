/*
 * Carries a product's list of images through an Android Parcel. writeToParcel writes the image
 * count and then each image's own fields, and CREATOR reads the count back to rebuild the list in
 * the same order.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable

data class ProductDetailsImagesModel(val multipleImages: List<ProductImageModel>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(multipleImages.size)
        // Each image writes its fields directly, with no per-item flag, so every list entry must
        // be non-null.
        multipleImages.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailsImagesModel> =
            object : Parcelable.Creator<ProductDetailsImagesModel> {
                override fun createFromParcel(parcel: Parcel): ProductDetailsImagesModel {
                    val size = parcel.readInt()
                    val list = ArrayList<ProductImageModel>(size)
                    // An empty list was written as a lone 0, so it reads back as an empty list.
                    repeat(size) { list.add(ProductImageModel.CREATOR.createFromParcel(parcel)) }
                    return ProductDetailsImagesModel(list)
                }

                override fun newArray(size: Int): Array<ProductDetailsImagesModel?> = arrayOfNulls(size)
            }
    }
}
