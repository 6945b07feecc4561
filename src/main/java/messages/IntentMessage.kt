/*
 * Wraps one Android Intent so it travels as a Message through a Parcel, written and read as a
 * nested Parcelable.
 */
package messages

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import messaging.Message

data class IntentMessage(val intent: Intent) : Message() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentMessage> = IntentMessageCreator()
    }

    class IntentMessageCreator : Parcelable.Creator<IntentMessage> {
        /**
         * The intent is resolved with this class's loader; a parcel holding null throws at the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel): IntentMessage = IntentMessage(parcel.readParcelable(IntentMessage::class.java.classLoader)!!)
        override fun newArray(size: Int): Array<IntentMessage?> = arrayOfNulls(size)
    }
}
