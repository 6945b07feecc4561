/*
 * Holds payment data (optional back button, barcode, image URL, to-pay flag and symbology, plus
 * required totals) and flattens it to an Android Parcel and back. The writer and the creator must
 * use the same field order and presence flags, or every later field is misread.
 */
package nl.ah.appie.dto.belbetor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentTotalsResult(
    val backButton: BackButton? = null,
    val barcode: String? = null,
    val imageUrl: String? = null,
    val showToPay: Boolean? = null,
    val symbology: Symbology? = null,
    val totals: Totals = Totals()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is the format: back button, barcode, image URL, showToPay, symbology, totals.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable object value is preceded by a 0/1 presence flag
        if (backButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backButton.writeToParcel(dest, flags)
        }
        dest.writeString(barcode)
        dest.writeString(imageUrl)
        if (showToPay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean takes a second int, so true writes 1 then 1, and null writes only 0.
            dest.writeInt((if (showToPay) 1 else 0))
        }
        if (symbology == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by constant name, so renaming a constant breaks reading values
            // written under the old name.
            dest.writeString(symbology.name)
        }
        // Totals is non-null and written without a flag, so the creator reads it last and
        // unconditionally.
        totals.writeToParcel(dest, flags)
    }

    class PaymentTotalsResultCreator : Parcelable.Creator<PaymentTotalsResult> {
        override fun createFromParcel(parcel: Parcel): PaymentTotalsResult {
            return PaymentTotalsResult(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BackButton.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws if the stored name matches no Symbology constant.
                    Symbology.valueOf(parcel.readString()!!)
                },
                Totals.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentTotalsResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTotalsResult> = PaymentTotalsResultCreator()
    }
}
