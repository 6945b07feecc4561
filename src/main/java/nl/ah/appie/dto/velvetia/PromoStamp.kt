/*
 * Carries a promo stamp's description and quantity and implements Parcelable so an instance can
 * travel through Android Parcels.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PromoStamp(
    val description: String = "",
    val quantity: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes description before quantity, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeInt(quantity)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PromoStamp> {
            // Reads the fields back in write order; the !! throws if the parcel yields a null
            // string in place of description.
            override fun createFromParcel(parcel: Parcel) = PromoStamp(
                parcel.readString()!!,
                parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<PromoStamp>(size)
        }
    }
}
