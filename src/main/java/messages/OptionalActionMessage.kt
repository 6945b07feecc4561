/*
 * Holds a body text and one action, written to a Parcel in that order and rebuilt by the creator
 * reading the same order.
 */
package messages

import android.os.Parcel
import android.os.Parcelable
import messaging.Message
import messaging.MessageAction

data class OptionalActionMessage(
    val body: String,
    val messageAction: MessageAction
) : Message() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(body)
        dest.writeParcelable(messageAction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionalActionMessage> = OptionalActionMessageCreator()
    }

    class OptionalActionMessageCreator : Parcelable.Creator<OptionalActionMessage> {
        /**
         * Reads the body, then the action with this class's loader; either one being null in the
         * parcel throws from the !! checks.
         */
        override fun createFromParcel(parcel: Parcel) = OptionalActionMessage(parcel.readString()!!, parcel.readParcelable(OptionalActionMessage::class.java.classLoader)!!)
        override fun newArray(size: Int) = arrayOfNulls<OptionalActionMessage>(size)
    }
}
