/*
 * A discount label holding a description and an optional amount; description returns
 * defaultDescription unchanged, and the Parcel form is the description followed by the amount.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class AmountDiscountLabelModel(override val defaultDescription: String, val amount: BigDecimal?) : DiscountLabel2 {

    override val description: String
        get() = defaultDescription

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(defaultDescription)
            // The BigDecimal is written through Java serialization, and a null amount is read back
            // as null.
            writeSerializable(amount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmountDiscountLabelModel> {
        override fun createFromParcel(parcel: Parcel): AmountDiscountLabelModel {
            return parcel.run {
                AmountDiscountLabelModel(readString()!!, readSerializable() as BigDecimal?)
            }
        }

        override fun newArray(size: Int): Array<AmountDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
