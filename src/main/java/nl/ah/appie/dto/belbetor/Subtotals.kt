/*
 * Holds subtotal figures as nullable integers and copies them through an Android Parcel.
 * writeToParcel writes the fields in declaration order. Each value is written as a 1 followed by
 * the value, or as a lone 0 when it is null. SubtotalsCreator reads the same markers in the same
 * order, so the writer and the reader must always change together. The stamp list is written as a
 * marker, then its size, then each stamp's own parcel data, which PromoStamp.CREATOR must read
 * back in the same way.
 */
package nl.ah.appie.dto.belbetor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Subtotals(
    val bonusDiscount: Int? = null,
    val discount: Int? = null,
    val itemCount: Int? = null,
    val personalDiscount: Int? = null,
    val promoStamps: List<PromoStamp>? = emptyList(),
    val regularItemCount: Int? = null,
    val subtotal: Int? = null,
    val uniqueItemCount: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // For example, bonusDiscount = 250 writes 1 then 250, while null writes only 0, so the
        // reader uses the first int to decide whether a second one follows.
        bonusDiscount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        discount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        itemCount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        personalDiscount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        // Stamps are written back to back after the size, without per-item markers
        promoStamps?.let { list ->
            writeInt(1); writeInt(list.size)
            for (stamp in list) stamp.writeToParcel(this, flags)
        } ?: writeInt(0)
        regularItemCount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        subtotal?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        uniqueItemCount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subtotals> = SubtotalsCreator()
    }

    class SubtotalsCreator : Parcelable.Creator<Subtotals> {
        override fun createFromParcel(parcel: android.os.Parcel) = with(parcel) {
            Subtotals(
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) {
                        val size = readInt()
                        ArrayList<PromoStamp>(size).apply {
                            // Stamps are rebuilt one by one through PromoStamp.CREATOR. An empty
                            // list writes marker 1 and size 0 and comes back as an empty list,
                            // which stays distinct from a null list.
                            repeat(size) { add(PromoStamp.CREATOR.createFromParcel(parcel)) }
                        }
                    } else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null
                    )
        }
        override fun newArray(size: Int) = arrayOfNulls<Subtotals>(size)
    }
}
