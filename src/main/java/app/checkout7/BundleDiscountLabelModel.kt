/*
 * A discount label for a description with an optional item count, made Parcelable for passing
 * between Android components and compared by value. The nullable Int is not written directly.
 * writeToParcel emits a presence flag before the value, and createFromParcel reads that flag first
 * to decide whether a second int follows.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

class BundleDiscountLabelModel(
    override val defaultDescription: String,
    val count: Int?
) : DiscountLabel2 {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(defaultDescription)
        // presence flag, then the value
        if (count == null) {
            // For null, only the 0 flag is written and no value int follows, which the reader
            // relies on.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleDiscountLabelModel) return false
        if (defaultDescription != other.defaultDescription) return false
        if (count != other.count) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = defaultDescription.hashCode()
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "BundleDiscountLabelModel(defaultDescription=$defaultDescription, count=$count)"
    }

    public companion object CREATOR : Parcelable.Creator<BundleDiscountLabelModel> {
        /**
         * Reads the description, then the flag. For count 3 the parcel holds 1 then 3 and yields
         * 3. A 0 flag yields null and consumes no further int. The order of reads must match the
         * order of writes.
         */
        public override fun createFromParcel(parcel: Parcel): BundleDiscountLabelModel {
            return BundleDiscountLabelModel(
                defaultDescription = parcel.readString()!!,
                count = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        public override fun newArray(size: Int): Array<BundleDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
