/*
 * Holds a promo stamp's description and quantity and writes them to a Parcel as a string and then
 * an int, which the creator reads back in the same order.
 */
package nl.ah.appie.dto.belbetor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PromoStamp(
    val description: String = "",
    val quantity: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(quantity)
    }

    class PromoStampCreator : Parcelable.Creator<PromoStamp> {
        override fun createFromParcel(parcel: Parcel): PromoStamp {
            return PromoStamp(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PromoStamp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoStamp> = PromoStampCreator()
    }
}
