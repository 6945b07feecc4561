/*
 * A discount label that travels between Android components as a Parcelable and carries an optional
 * count and percentage; its description is just defaultDescription. writeToParcel and CREATOR must
 * keep the same field order: the string, a presence flag with the count, then the serialized
 * percentage.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PercentagePerCountDiscountLabelModel(
    override val defaultDescription: String,
    val count: Int?,
    val percentage: BigDecimal?
) : DiscountLabel2 {
    override val description: String
        get() = defaultDescription

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        // A 0 flag stands for a null count, and no count int follows it. For example, count 3
        // writes 1 then 3, while a null count writes a single 0.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        dest.writeSerializable(percentage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PercentagePerCountDiscountLabelModel> {
            override fun createFromParcel(source: Parcel): PercentagePerCountDiscountLabelModel {
                // Arguments are read in write order, and the flag read decides whether a second
                // int is consumed.
                return PercentagePerCountDiscountLabelModel(
                    source.readString()!!,
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int): Array<PercentagePerCountDiscountLabelModel?> = arrayOfNulls(size)
        }
    }
}
