/*
 * Parcelable map from ImageSize to ImageModel that keeps insertion order. getImages copies the
 * values out in that order. The Parcel form is a count followed by key/value pairs, which
 * createFromParcel reads back into a new LinkedHashMap.
 */
package app.image

import android.os.Parcel
import android.os.Parcelable

class VariantImageMap(
    private val variantImages: LinkedHashMap<ImageSize, ImageModel>,
): Parcelable {
    /**
     * Returns null when no image is stored for this variant.
     */
    fun getImage(variant: ImageSize) = variantImages[variant]

    fun getImages(): ArrayList<ImageModel> {
        val list = ArrayList<ImageModel>(variantImages.size)

        variantImages.forEach { (_, imageModel) ->
            list.add(imageModel)
        }

        return list
    }

    /**
     * Layout is the entry count, then each entry's key followed by its ImageModel;
     * createFromParcel depends on exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(variantImages.size)
        variantImages.forEach { (fontWeight, imageModel) ->
            fontWeight.writeToParcel(dest, flags)
            imageModel.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VariantImageMap> {
        override fun createFromParcel(parcel: Parcel): VariantImageMap {
            val size = parcel.readInt()
            val variantImages = LinkedHashMap<ImageSize, ImageModel>(size)
            repeat(size) {
                // A key repeated in the Parcel overwrites the earlier entry, which leaves fewer
                // entries than size.
                variantImages[ImageSize.createFromParcel(parcel)] = ImageModel.createFromParcel(
                    parcel
                )
            }
            return VariantImageMap(variantImages)
        }

        override fun newArray(size: Int) = arrayOfNulls<VariantImageMap>(size)
    }
}
