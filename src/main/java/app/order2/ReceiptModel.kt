/*
 * Holds an order's price breakdown and moves it across Android Parcels by hand. writeToParcel and
 * createFromParcel must keep one field order: three amounts as Serializable, the fee-line list
 * behind a presence flag and size, then the discount, where any amount may be null. The companion
 * is the Parcelable CREATOR and also offers an invoke that takes a read-only List and copies it
 * into the MutableList the class stores.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ReceiptModel(val subtotalAmountAfterDiscount: BigDecimal?,
                        val subtotalAmountBeforeDiscount: BigDecimal?,
                        val netTotalAmount: BigDecimal?,
                        val deliveryFeeLines: MutableList<DeliveryFeeLine>?,
                        val totalDiscount: BigDecimal?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReceiptModel> {
        /** The order summary's price details: amounts after and before discount, the payable total, fee lines, discount. */
        operator fun invoke(
            priceAfterDiscount: BigDecimal?,
            priceBeforeDiscount: BigDecimal?,
            priceTotalPayable: BigDecimal?,
            deliveryFeeLines: List<DeliveryFeeLine>?,
            priceDiscount: BigDecimal?,
        ): ReceiptModel = ReceiptModel(priceAfterDiscount, priceBeforeDiscount, priceTotalPayable, deliveryFeeLines?.toMutableList(), priceDiscount)

        override fun createFromParcel(parcel: Parcel): ReceiptModel {
            return ReceiptModel(parcel.readSerializable() as BigDecimal?,
                                parcel.readSerializable() as BigDecimal?,
                                parcel.readSerializable() as BigDecimal?,
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    val size = parcel.readInt()
                                    // Presized to the stored count; a size of 2 reads exactly two
                                    // lines, and a size of 0 gives an empty list rather than null.
                                    ArrayList<DeliveryFeeLine>(size).apply {
                                        repeat(size) { add(DeliveryFeeLine.CREATOR.createFromParcel(parcel)) }
                                    }
                                },
                                parcel.readSerializable() as BigDecimal?)
        }

        override fun newArray(size: Int): Array<ReceiptModel?> = arrayOfNulls(size)
    }

    /**
     * Zero declares no file descriptors or other special contents in the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(subtotalAmountAfterDiscount)
        parcel.writeSerializable(subtotalAmountBeforeDiscount)
        parcel.writeSerializable(netTotalAmount)
        // 0 marks a null list; otherwise 1, the size and then each line
        if (deliveryFeeLines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deliveryFeeLines.size)
            for (line in deliveryFeeLines) {
                // Each line writes itself with the same flags; reading works only if
                // DeliveryFeeLine.CREATOR consumes exactly what this writes.
                line.writeToParcel(parcel, flags)
            }
        }
        parcel.writeSerializable(totalDiscount)
    }
}
