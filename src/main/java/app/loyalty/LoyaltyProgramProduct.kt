/*
 * Holds one redeemable loyalty product and flattens it into a Parcel field by field.
 * LoyaltyProgramProductModelCreator reads the fields back in exactly this order, so adding,
 * removing or reordering a write needs the matching change there.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import support.parcel.ParcelListWriter

data class LoyaltyProgramProduct(
    val id: Int,
    val title: String?,
    val summary: String?,
    val highlights: List<String>?,
    val availabilityLabel: String?,
    val additionalInformation: String?,
    val images: List<LoyaltyProgramImageSetModel>,
    val brand: String?,
    val category: String?,
    val productVariantLabels: List<String>,
    val price: Double?,
    val discountedPrice: Double?,
    val pointsToRedeem: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(summary)
        // writeStringList writes -1 for a null list, which lets createStringArrayList return null
        // on the reading side.
        out.writeStringList(highlights)
        out.writeString(availabilityLabel)
        out.writeString(additionalInformation)
        // write stores the list size and returns an iterator over the elements
        ParcelListWriter.write(images, out)
            .forEachRemaining { (it as LoyaltyProgramImageSetModel).writeToParcel(out, flags) }
        out.writeString(brand)
        out.writeString(category)
        out.writeStringList(productVariantLabels)
        // Each nullable Double is either a 0 flag, or a 1 flag followed by the value; price 9.5
        // with no discount writes 1, 9.5, 0.
        if (price == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(price)
        }
        if (discountedPrice == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(discountedPrice)
        }
        out.writeInt(pointsToRedeem)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramProduct> = LoyaltyProgramProductModelCreator()
    }
}
