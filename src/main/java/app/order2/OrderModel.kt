/*
 * Holds one order's state, type, address, delivery slots, receipt, lines, payments and flags, and
 * moves it through Android's Parcel. writeToParcel and CREATOR.createFromParcel must handle fields
 * in exactly the same order, with most nullable values preceded by a 0/1 int marker. The companion
 * invoke builds an order from a summary-style argument list and leaves the other fields at their
 * declared defaults. productLines and isEditable derive values from the stored lines, state and
 * closing time.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.AddressModel
import app.dates.amsterdamZone
import app.image.DateTimeRangeModel
import java.time.LocalDate
import java.time.LocalDateTime

data class OrderModel(
    val orderId: Long,
    val state: ClaimStatus,
    val type: OrderType,
    val address: AddressModel? = null,
    val timeSlot: DateTimeRangeModel? = null,
    val expectedDelivery: DateTimeRangeModel? = null,
    val deliveryDate: LocalDate?,
    val receipt: ReceiptModel? = null,
    val closingDateTime: LocalDateTime,
    val orderLastChangeTimeMillis: Long = 0,
    val lines: List<ShoppableLine<*>>? = null,
    val lorveZoMessage: String? = null,
    val invoiceId: String? = null,
    val pupId: Long? = null,
    val orderPayments: List<OrderPaymentInfo> = emptyList(),
    val paymentMethod: OrderPaymentInfo.PaymentMethod? = null,
    val shiftCode: String? = null,
    val cancellable: Boolean = false,
    val isSynoVex: Boolean = false,
    val isReopenable: Boolean? = null,
    val isFirstEdit: Boolean = false,
    val isFirstOrder: Boolean = false,
    val totalPrice: Double? = null,
    val totalPriceAfterDelivery: Double? = null,
) : Parcelable {

    /**
     * Keeps only the ProductOrderLineModel entries of lines, in their order; null when lines is
     * null, and an empty list when lines holds none of that type.
     */
    val productLines: List<ProductOrderLineModel>?
        get() = if (lines != null) {
            lines.filterIsInstance<ProductOrderLineModel>()
        } else {
            null
        }

    /**
     * True only for ORDERED or REOPENED orders whose closing time is still ahead of the current
     * time in amsterdamZone; with closing at 22:00, a check at 21:59 there gives true, and one at
     * 22:00 gives false because isAfter is strict.
     */
    fun isEditable(): Boolean {
        return (state == ClaimStatus.ORDERED || state == ClaimStatus.REOPENED) && closingDateTime.isAfter(LocalDateTime.now(amsterdamZone))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable model, number or flag is written as int 0 alone, or int 1 followed by its value,
     * and booleans become 1 or 0. Adding, removing or reordering a write without the same change
     * in createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        // The enum goes out by name, so reading calls valueOf, which throws
        // IllegalArgumentException for a name the enum lacks.
        dest.writeString(state.name)
        type.writeToParcel(dest, flags)
        val address = address
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        val timeSlot = timeSlot
        if (timeSlot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timeSlot.writeToParcel(dest, flags)
        }
        val expectedDelivery = expectedDelivery
        if (expectedDelivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            expectedDelivery.writeToParcel(dest, flags)
        }
        // writeSerializable accepts null itself, so deliveryDate needs no marker, and
        // readSerializable gives null back.
        dest.writeSerializable(deliveryDate)
        val receipt = receipt
        if (receipt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            receipt.writeToParcel(dest, flags)
        }
        dest.writeSerializable(closingDateTime)
        dest.writeLong(orderLastChangeTimeMillis)
        val lines = lines
        if (lines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Two lines are laid out as 1, 2, line, line; an empty list writes 1, 0 and reads back
            // as an empty list, not null. writeParcelable records each element's class so the
            // reader can find its creator.
            dest.writeInt(lines.size)
            for (line in lines) {
                dest.writeParcelable(line, flags)
            }
        }
        dest.writeString(lorveZoMessage)
        dest.writeString(invoiceId)
        val pupId = pupId
        if (pupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(pupId)
        }
        // orderPayments is never null, so there is no marker: just the count, then each payment,
        // meaning an empty list writes a single 0.
        dest.writeInt(orderPayments.size)
        for (payment in orderPayments) {
            payment.writeToParcel(dest, flags)
        }
        val paymentMethod = paymentMethod
        if (paymentMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(paymentMethod.name)
        }
        dest.writeString(shiftCode)
        dest.writeInt(if (cancellable) 1 else 0)
        dest.writeInt(if (isSynoVex) 1 else 0)
        // Three states fit in up to two ints: null is 0, true is 1, 1, and false is 1, 0.
        val isReopenable = isReopenable
        if (isReopenable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isReopenable) 1 else 0)
        }
        dest.writeInt(if (isFirstEdit) 1 else 0)
        dest.writeInt(if (isFirstOrder) 1 else 0)
        val totalPrice = totalPrice
        if (totalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalPrice)
        }
        val totalPriceAfterDelivery = totalPriceAfterDelivery
        if (totalPriceAfterDelivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalPriceAfterDelivery)
        }
    }

    companion object {
        /**
         * An order of the order summaries list: its claim status, delivery date and slot, closing time,
         * product lines, eco partner text, order type, reopen flag and price details; the countdown,
         * free-until time, cancel info, restaurant and plan-service flag have no field here.
         */
        operator fun invoke(
            orderId: Long,
            claimStatus: ClaimStatus,
            date: LocalDate?,
            minutesUntilDelivery: Int,
            closingTime: LocalDateTime,
            productOrderLines: List<ShoppableLine<*>>?,
            ecoPartnerText: String?,
            orderType: OrderType,
            dateTimeRange: DateTimeRangeModel?,
            freeUntilTimestamp: Long?,
            cancelInfo: Any?,
            restaurant: Any?,
            allowReopening: Boolean?,
            isPlanService: Boolean,
            orderTotalPriceDetails: ReceiptModel?,
        ): OrderModel = OrderModel(
            orderId = orderId,
            state = claimStatus,
            type = orderType,
            timeSlot = dateTimeRange,
            deliveryDate = date,
            receipt = orderTotalPriceDetails,
            closingDateTime = closingTime,
            lines = productOrderLines,
            lorveZoMessage = ecoPartnerText,
            isReopenable = allowReopening,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OrderModel> = object : Parcelable.Creator<OrderModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): OrderModel {
                // Arguments are evaluated left to right, so each readInt() != 0 consumes a marker
                // right before the value it guards, mirroring writeToParcel. readString()!! on the
                // enum names throws if a null string comes back. The unchecked cast is there
                // because readParcelable returns nullable elements.
                return OrderModel(source.readLong(), ClaimStatus.valueOf(source.readString()!!), OrderType.valueOf(source.readString()!!), if (source.readInt() != 0) AddressModel.CREATOR.createFromParcel(source) else null, if (source.readInt() != 0) DateTimeRangeModel.CREATOR.createFromParcel(source) else null, if (source.readInt() != 0) DateTimeRangeModel.CREATOR.createFromParcel(source) else null, source.readSerializable() as LocalDate?, if (source.readInt() != 0) ReceiptModel.CREATOR.createFromParcel(source) else null, source.readSerializable() as LocalDateTime, source.readLong(), if (source.readInt() != 0) List(source.readInt()) { source.readParcelable<ShoppableLine<*>>(OrderModel::class.java.classLoader) } as List<ShoppableLine<*>> else null, source.readString(), source.readString(), if (source.readInt() != 0) source.readLong() else null, List(source.readInt()) { OrderPaymentInfo.CREATOR.createFromParcel(source) }, if (source.readInt() != 0) OrderPaymentInfo.PaymentMethod.valueOf(source.readString()!!) else null, source.readString(), source.readInt() != 0, source.readInt() != 0, if (source.readInt() != 0) source.readInt() != 0 else null, source.readInt() != 0, source.readInt() != 0, if (source.readInt() != 0) source.readDouble() else null, if (source.readInt() != 0) source.readDouble() else null,
                )
            }

            override fun newArray(size: Int): Array<OrderModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
