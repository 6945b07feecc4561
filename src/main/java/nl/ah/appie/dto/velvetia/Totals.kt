/*
 * Holds five nullable integer totals and flattens them into an Android Parcel, with a private
 * creator rebuilding them. Each field is written as a presence marker, 0 for null, and the creator
 * reads the fields back in the same order, so any reordered or added field must change
 * writeToParcel and createFromParcel together.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcelutil.ParcelWriter

@Keep
data class Totals(
    val bonusDiscount: Int? = null,
    val discount: Int? = null,
    val itemCount: Int? = null,
    val personalDiscount: Int? = null,
    val total: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null field writes only the 0 marker, which createFromParcel maps back to null without
        // reading a value int.
        if (this.bonusDiscount == null) out.writeInt(0)
        else ParcelWriter.writeIntWithMarker(out, 1, bonusDiscount)
        if (this.discount == null) out.writeInt(0)
        else ParcelWriter.writeIntWithMarker(out, 1, discount)
        if (this.itemCount == null) out.writeInt(0)
        else ParcelWriter.writeIntWithMarker(out, 1, itemCount)
        if (this.personalDiscount == null) out.writeInt(0)
        else ParcelWriter.writeIntWithMarker(out, 1, personalDiscount)
        if (this.total == null) out.writeInt(0)
        else ParcelWriter.writeIntWithMarker(out, 1, total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Totals> = TotalsParcelCreator()
    }
}

private class TotalsParcelCreator : Parcelable.Creator<Totals> {
    /**
     * Arguments evaluate left to right, matching the write order; a marker of 0 gives null and
     * skips the value read, while a nonzero marker reads the next int as the value.
     */
    override fun createFromParcel(parcel: Parcel): Totals =
        Totals(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null }
        )

    override fun newArray(size: Int): Array<Totals?> = arrayOfNulls(size)
}
