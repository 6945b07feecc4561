/*
 * Carries a message with optional title, body, layout and analytics tag, plus one required and two
 * optional actions, and packs it into an Android Parcel; the creator rebuilds it by reading fields
 * back in exactly the order writeToParcel writes them.
 */
package messages

import android.os.Parcel
import android.os.Parcelable
import messaging.Message
import messaging.MessageAction

data class ActionRequiredMessage(
    val title: String?,
    val body: String?,
    val viewLayout: Int?,
    val analyticsTag: String?,
    val positiveAction: MessageAction,
    val neutralAction: MessageAction?,
    val negativeAction: MessageAction?
) : Message() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
        // Presence flag followed by the value
        if (viewLayout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(viewLayout)
        }
        dest.writeString(analyticsTag)
        // Each action goes in as a nested Parcelable, read back with this class's loader; null
        // optional actions come back as null.
        dest.writeParcelable(positiveAction, flags)
        dest.writeParcelable(neutralAction, flags)
        dest.writeParcelable(negativeAction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionRequiredMessage> = ActionRequiredMessageCreator()
    }

    class ActionRequiredMessageCreator : Parcelable.Creator<ActionRequiredMessage> {
        /**
         * Reads fields in write order; a 0 flag yields a null layout without reading a value, and
         * a null positive action throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel): ActionRequiredMessage = ActionRequiredMessage(
            title = parcel.readString(),
            body = parcel.readString(),
            viewLayout = if (parcel.readInt() == 0) null else parcel.readInt(),
            analyticsTag = parcel.readString(),
            positiveAction = parcel.readParcelable(ActionRequiredMessage::class.java.classLoader)!!,
            neutralAction = parcel.readParcelable(ActionRequiredMessage::class.java.classLoader),
            negativeAction = parcel.readParcelable(ActionRequiredMessage::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<ActionRequiredMessage?> = arrayOfNulls(size)
    }
}
