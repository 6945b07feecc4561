/*
 * Pairs a Product2 with a count and makes the pair Parcelable. The count is written first and then
 * the product as a nested Parcelable, and the parcel constructor reads them back in that order.
 * Equality and hash use both fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.Product2

class ProductWithQuantity(
    val quantity: Int,
    val product: Product2
) : Parcelable {
    /**
     * readParcelable returns null for a null entry, and the !! turns that case into a
     * NullPointerException; the product is loaded with this class's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(ProductWithQuantity::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quantity)
        // Passes flags through so the nested write sees the same context as this one.
        dest.writeParcelable(product, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductWithQuantity) return false

        if (quantity != other.quantity) return false
        if (product != other.product) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quantity
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String =
        "ProductWithQuantity(quantity=$quantity, product=$product)"

    companion object CREATOR : Parcelable.Creator<ProductWithQuantity> {
        override fun createFromParcel(parcel: Parcel): ProductWithQuantity {
            return ProductWithQuantity(parcel)
        }

        override fun newArray(size: Int): Array<ProductWithQuantity?> {
            return arrayOfNulls(size)
        }
    }

}
