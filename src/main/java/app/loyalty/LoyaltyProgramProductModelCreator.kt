/*
 * Rebuilds a LoyaltyProgramProduct from a Parcel by reading each field in the order writeToParcel
 * wrote it, ending with pointsToRedeem.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.collections3.ParcelHelperS

class LoyaltyProgramProductModelCreator : Parcelable.Creator<LoyaltyProgramProduct> {
    override fun createFromParcel(from: Parcel): LoyaltyProgramProduct {
        val id = from.readInt()
        val title: String? = from.readString()
        val summary: String? = from.readString()
        // highlights may come back null, because the property is nullable and a null list was
        // written as -1.
        val highlights = from.createStringArrayList()
        val availabilityLabel: String? = from.readString()
        val additionalInformation: String? = from.readString()
        val imageCount = from.readInt()
        val images = ArrayList<LoyaltyProgramImageSetModel>(imageCount)
        var i = 0
        // readInto reads one element into the list and returns the advanced index
        while (i != imageCount) i = ParcelHelperS.readInto(LoyaltyProgramImageSetModel.CREATOR, from, images, i, 1)
        val brand: String? = from.readString()
        val category: String? = from.readString()
        // productVariantLabels is non-null on the model, so a real list was written rather than
        // the null marker, and the assertion holds.
        val productVariantLabels = from.createStringArrayList()!!
        // wasPrice is true when the flag is 0, meaning no double follows; for the values 1, 9.5 it
        // is false and price reads as 9.5.
        val wasPrice = (from.readInt() == 0)
        val price = if (wasPrice) null else from.readDouble()
        val wasDiscountedPrice = (from.readInt() == 0)
        val discountedPrice = if (wasDiscountedPrice) null else from.readDouble()
        val pointsToRedeem = from.readInt()
        return LoyaltyProgramProduct(
            id, title, summary, highlights, availabilityLabel, additionalInformation,
            images, brand, category, productVariantLabels, price, discountedPrice, pointsToRedeem
        )
    }

    override fun newArray(size: Int): Array<LoyaltyProgramProduct?> {
        return arrayOfNulls<LoyaltyProgramProduct>(size)
    }
}
