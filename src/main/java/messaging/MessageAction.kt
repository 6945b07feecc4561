package messaging

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

/**
 * An action a [Message] offers, shown as a button labelled [title]; [onClick] runs it with the
 * context of the screen that shows the message. Messages travel in bundles, so their actions are
 * parcelable too; the base writes the label, and a subclass that holds more writes the rest.
 */
abstract class MessageAction(val title: String) : Parcelable {

    abstract fun onClick(context: Context)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }
}
