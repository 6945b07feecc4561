/*
 * Pairs an ObvaBexModel with a quantity as a parcelable order line. writeToParcel writes the
 * shoppable first through its own writeToParcel and the quantity after it, and createFromParcel
 * reads them back in that order through ObvaBexModel.CREATOR.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.ObvaBexModel

data class TextOrderLineModel(override val shoppable: ObvaBexModel,
                              val quantity: Int) : ShoppableLine<ObvaBexModel>(shoppable) {
    companion object CREATOR : Parcelable.Creator<TextOrderLineModel> {
        override fun createFromParcel(parcel: Parcel): TextOrderLineModel {
            return TextOrderLineModel(ObvaBexModel.CREATOR.createFromParcel(parcel),
                                      parcel.readInt())
        }

        override fun newArray(size: Int): Array<TextOrderLineModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shoppable.writeToParcel(parcel, flags)
        parcel.writeInt(quantity)
    }
}
