/*
 * Packs a body and title into a Parcel, and the creator reads them back in the same order, body
 * first.
 */
package messages

import android.os.Parcel
import android.os.Parcelable
import messaging.Message

data class InformationalMessage(val body: String, val title: String) : Message() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(body)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InformationalMessage> = InformationalMessageCreator()
    }

    class InformationalMessageCreator : Parcelable.Creator<InformationalMessage> {
        /**
         * Both strings must be non-null when read; a null in the parcel throws from the !! checks.
         */
        override fun createFromParcel(parcel: Parcel) = InformationalMessage(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<InformationalMessage>(size)
    }
}
