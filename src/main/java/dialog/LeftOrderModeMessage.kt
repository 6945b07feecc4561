/*
 * A data-free message posted when the app leaves order mode; its parcel carries only one
 * placeholder int.
 */
package dialog

import android.os.Parcel
import android.os.Parcelable
import messaging.Message

class LeftOrderModeMessage : Message() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads this int and discards it, so the write and the read must stay
        // paired.
        dest.writeInt(1)
    }

    class LeftOrderModeMessageCreator : Parcelable.Creator<LeftOrderModeMessage> {
        override fun createFromParcel(parcel: Parcel): LeftOrderModeMessage {
            parcel.readInt()
            return LeftOrderModeMessage()
        }

        override fun newArray(size: Int): Array<LeftOrderModeMessage?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeftOrderModeMessage> = LeftOrderModeMessageCreator()
    }
}
