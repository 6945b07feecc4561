/*
 * A data-free message posted when the app switches or enters an order; its parcel carries only one
 * placeholder int.
 */
package dialog

import android.os.Parcel
import android.os.Parcelable
import messaging.Message

class SwitchedOrderMessage : Message() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads this int and discards it, so the write and the read must stay
        // paired.
        dest.writeInt(1)
    }

    class SwitchedOrderMessageCreator : Parcelable.Creator<SwitchedOrderMessage> {
        override fun createFromParcel(parcel: Parcel): SwitchedOrderMessage {
            parcel.readInt()
            return SwitchedOrderMessage()
        }

        override fun newArray(size: Int): Array<SwitchedOrderMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchedOrderMessage> = SwitchedOrderMessageCreator()
    }
}
