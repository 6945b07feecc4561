/*
 * Holds a titled, described list of products with quantities and flattens it into a Parcel for
 * passing between Android components. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order, because the parcel carries no field names.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AlternativeSectionModel(
    val title: String,
    val description: String,
    val productsWithQuantity: List<ProductWithQuantity>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(title)
        writeString(description)
        // The size goes first so the reader knows how many products follow: two products are
        // written as 2, then two product bodies.
        writeInt(productsWithQuantity.size)
        productsWithQuantity.forEach { it.writeToParcel(this, flags) }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlternativeSectionModel> {
            override fun createFromParcel(parcel: Parcel): AlternativeSectionModel {
                val title = parcel.readString()!!
                val description = parcel.readString()!!
                val count = parcel.readInt()
                val products = ArrayList<ProductWithQuantity>(count)
                // Each product is read back in written order through ProductWithQuantity's own
                // CREATOR.
                repeat(count) { products.add(ProductWithQuantity.CREATOR.createFromParcel(parcel)) }
                return AlternativeSectionModel(title, description, products)
            }

            override fun newArray(size: Int): Array<AlternativeSectionModel?> = arrayOfNulls(size)
        }
    }
}
