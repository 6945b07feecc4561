/*
 * A discount label with a description, an optional count and an optional percentage, stored in an
 * Android Parcel as description, count, percentage.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ArticlePercentageDiscountLabelModel(override val defaultDescription: String, val count: Int?, val percentage: BigDecimal?) : DiscountLabel2 {

    override val description: String
        get() = defaultDescription

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(defaultDescription)
            // A nullable Int becomes a flag then the value: count 3 writes 1 then 3, while null
            // writes only 0.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeSerializable(percentage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticlePercentageDiscountLabelModel> {
        override fun createFromParcel(parcel: Parcel): ArticlePercentageDiscountLabelModel {
            return parcel.run {
                // Kotlin evaluates arguments left to right, so reads follow the write order; the
                // count is read only after a nonzero flag.
                ArticlePercentageDiscountLabelModel(readString()!!, if (readInt() == 0) null else readInt(), readSerializable() as BigDecimal?)
            }
        }

        override fun newArray(size: Int): Array<ArticlePercentageDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
