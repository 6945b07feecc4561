/*
 * Money value made of a BigDecimal amount and a currency string, written to and rebuilt from a
 * Parcel field by field and compared by value.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class Amount2(
  val amount: BigDecimal,
  val currency: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Currency goes first, then the amount as a Serializable; AmountCreator reads them back in
     * this same order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeSerializable(amount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Amount2) return false

        if (currency != other.currency) return false
        // BigDecimal equality counts scale, so 1.0 and 1.00 in the same currency are unequal here,
        // and their hash codes may differ too.
        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currency.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "Amount(currency=$currency, amount=$amount)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amount2> = AmountCreator()
    }

    class AmountCreator : Parcelable.Creator<Amount2> {

        override fun createFromParcel(parcel: Parcel): Amount2 {
            val currency = parcel.readString()!!
            val amount = parcel.readSerializable() as BigDecimal
            return Amount2(amount, currency)
        }

        override fun newArray(size: Int): Array<Amount2?> {
            return arrayOfNulls(size)
        }
    }
}
