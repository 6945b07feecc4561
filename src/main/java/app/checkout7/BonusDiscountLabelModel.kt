/*
 * A discount label that carries only its description text, so it can be passed between Android
 * components as a Parcelable and compared by value. writeToParcel writes the single string and the
 * CREATOR reads it back, so the two must stay in step. Equality, hashing and toString all rest on
 * that one field.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

class BonusDiscountLabelModel(
    override val defaultDescription: String
) : DiscountLabel2 {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(defaultDescription)
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusDiscountLabelModel) return false
        if (defaultDescription != other.defaultDescription) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = defaultDescription.hashCode()
        return result
    }

    public override fun toString(): String {
        return "BonusDiscountLabelModel(defaultDescription=$defaultDescription)"
    }

    public companion object CREATOR : Parcelable.Creator<BonusDiscountLabelModel> {
        /**
         * Reads the string that writeToParcel wrote. The non-null assertion throws if the parcel
         * held a null string in that slot.
         */
        public override fun createFromParcel(parcel: Parcel): BonusDiscountLabelModel {
            return BonusDiscountLabelModel(
                defaultDescription = parcel.readString()!!
            )
        }

        public override fun newArray(size: Int): Array<BonusDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
