/*
 * Carries a LogoutReason on the message board and makes the message Parcelable by writing and
 * reading only that reason through CREATOR.
 */
package app.login.base

import android.os.Parcel
import android.os.Parcelable
import app.oauth.token.LogoutReason
import messaging.Message as BaseMessage

class ReasonMessage(val reason: LogoutReason) : BaseMessage() {

    class ReasonMessageCreator : Parcelable.Creator<ReasonMessage> {
        override fun createFromParcel(parcel: Parcel) =
            ReasonMessage(parcel.readParcelable<LogoutReason>(ReasonMessage::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<ReasonMessage?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads back exactly this one value.
        dest.writeParcelable(reason, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReasonMessage> = ReasonMessageCreator()
    }
}
