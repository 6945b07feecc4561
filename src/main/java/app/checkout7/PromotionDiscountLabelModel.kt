/*
 * Parcelable discount label carrying one description string; writeToParcel writes just that string
 * and CREATOR rebuilds the label from it.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

internal data class PromotionDiscountLabelModel(override val defaultDescription: String) : DiscountLabel2 {

    /**
     * Set once at construction and outside the primary constructor, so equals and copy ignore it;
     * it always matches defaultDescription.
     */
    override val description: String = defaultDescription

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionDiscountLabelModel> = object : Parcelable.Creator<PromotionDiscountLabelModel> {
            override fun createFromParcel(parcel: Parcel) = PromotionDiscountLabelModel(parcel.readString()!!)
            override fun newArray(size: Int): Array<PromotionDiscountLabelModel?> = arrayOfNulls(size)
        }
    }

}
