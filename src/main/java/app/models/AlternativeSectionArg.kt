/*
 * Moves a titled section and its list of product arguments through an Android Parcel.
 * writeToParcel and the CREATOR must mirror each other exactly: two strings, a count, then each
 * product's own fields inline. Any change to one side needs the same change on the other, or every
 * field read after it goes out of line.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AlternativeSectionArg(
    val title: String,
    val description: String,
    val productsWithQuantity: ArrayList<ProductWithQuantityArg>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternativeSectionArg> = object : Parcelable.Creator<AlternativeSectionArg> {
            // Reads in the order writeToParcel writes. With two products the stream is title,
            // description, 2, then A's fields, then B's fields, so the loop below runs twice and
            // stops exactly at the end of B.
            override fun createFromParcel(parcel: Parcel): AlternativeSectionArg {
                val title = parcel.readString()!!
                val description = parcel.readString()!!
                // Size first, then each product written without a null marker
                val size = parcel.readInt()
                val products = ArrayList<ProductWithQuantityArg>(size)
                repeat(size) { products.add(parcelableCreator<ProductWithQuantityArg>().createFromParcel(parcel)) }
                return AlternativeSectionArg(
                    title = title,
                    description = description,
                    productsWithQuantity = products
                )
            }

            override fun newArray(size: Int): Array<AlternativeSectionArg?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(productsWithQuantity.size)
        productsWithQuantity.forEach { it.writeToParcel(dest, flags) }
    }
}
