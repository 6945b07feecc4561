/*
 * Carries a discount label with an optional count, an optional actual count and a default
 * description, and writes it to and reads it from a Parcel. Each nullable count is stored as a
 * presence flag, followed by the value only when one exists.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

data class NPaidDiscountLabelModel(
    val count: Int?,
    val actualCount: Int?,
    override val defaultDescription: String
) : DiscountLabel2 {

    // The description comes first here, ahead of the counts
    override fun hashCode(): Int {
        var result = defaultDescription.hashCode()
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (actualCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "NPaidDiscountLabelModel(defaultDescription=$defaultDescription, count=$count, actualCount=$actualCount)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        // A flag of 0 stands for null. Otherwise the flag is 1 and the value follows, so count 2
        // writes 1 then 2.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (actualCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actualCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NPaidDiscountLabelModel> =
            object : Parcelable.Creator<NPaidDiscountLabelModel> {
                override fun createFromParcel(`in`: Parcel): NPaidDiscountLabelModel {
                    // Reads run in write order: the description, then each flag with its optional
                    // value. checkNotNull throws IllegalStateException if the description is null.
                    val description = checkNotNull(`in`.readString())
                    val count = if (`in`.readInt() == 0) null else `in`.readInt()
                    // This is the same flag test as the line above, with the branches swapped.
                    val actualCount = if (`in`.readInt() != 0) `in`.readInt() else null
                    return NPaidDiscountLabelModel(count, actualCount, description)
                }

                override fun newArray(size: Int): Array<NPaidDiscountLabelModel?> =
                    arrayOfNulls(size)
            }
    }
}
