/*
 * Pairs a Product2 with an ordered quantity and an optional allocated quantity as a ShoppableLine,
 * parcelled as the product, then the quantity, then a null marker and the allocated quantity if
 * present.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.Product2

data class ProductOrderLineModel(
    override val shoppable: Product2,
    val quantity: Int,
    val allocatedQuantity: Int?,
) : ShoppableLine<Product2>(shoppable) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        shoppable.writeToParcel(dest, flags)
        dest.writeInt(quantity)
        val allocatedQuantity = allocatedQuantity
        // An allocatedQuantity of 5 goes out as 1, 5, and null as a single 0, which CREATOR checks
        // before reading a value.
        if (allocatedQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allocatedQuantity)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOrderLineModel> = object : Parcelable.Creator<ProductOrderLineModel> {
            override fun createFromParcel(source: Parcel): ProductOrderLineModel {
                return ProductOrderLineModel(
                    Product2.CREATOR.createFromParcel(source),
                    source.readInt(),
                    if (source.readInt() != 0) source.readInt() else null,
                )
            }

            override fun newArray(size: Int): Array<ProductOrderLineModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
