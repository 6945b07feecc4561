/*
 * Holds five nullable totals and copies them through an Android Parcel. Each field is written as a
 * 1 followed by its value, or as a single 0 when it is null. TotalsCreator reads the fields back
 * in the same declaration order, so adding or reordering a field means changing both sides.
 */
package nl.ah.appie.dto.belbetor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Totals(
    val bonusDiscount: Int? = null,
    val discount: Int? = null,
    val itemCount: Int? = null,
    val personalDiscount: Int? = null,
    val total: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        bonusDiscount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        discount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        itemCount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        personalDiscount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        total?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Totals> = TotalsCreator()
    }

    class TotalsCreator : Parcelable.Creator<Totals> {
        override fun createFromParcel(parcel: android.os.Parcel) = with(parcel) {
            // Each branch reads the marker first, so the branches must stay in writeToParcel's
            // order. When total is null, the last read sees 0 and yields null without reading any
            // further.
            Totals(
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null
                  )
        }
        override fun newArray(size: Int) = arrayOfNulls<Totals>(size)
    }

}
