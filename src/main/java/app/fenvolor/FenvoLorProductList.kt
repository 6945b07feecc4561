/*
 * Sends a list of Product2 through an Android Parcel. writeToParcel writes the item count and then
 * each item in its own parcel form. CREATOR reads the count and rebuilds that many items in order
 * through Product2.CREATOR, so both sides must keep this same layout.
 */
package app.fenvolor

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.Product2

data class FenvoLorProductList(
    val fenvoLorItems: List<Product2>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so that the reader knows how many items follow; an empty list
        // writes only 0.
        dest.writeInt(fenvoLorItems.size)
        for (item in fenvoLorItems) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FenvoLorProductList> {
            override fun newArray(size: Int): Array<FenvoLorProductList?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): FenvoLorProductList {
                val size = parcel.readInt()
                val items = ArrayList<Product2>(size)
                for (i in 0 until size) {
                    // Each item reads its own fields from the parcel's current position, so the
                    // items come back in the order they were written.
                    items.add(Product2.CREATOR.createFromParcel(parcel))
                }
                return FenvoLorProductList(
                    fenvoLorItems = items
                )
            }
        }
    }
}
