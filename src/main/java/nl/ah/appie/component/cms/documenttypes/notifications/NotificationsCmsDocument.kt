/*
 * Converts a list of notification entries to a Parcel by writing the list size and then each entry
 * in its own parcel form. It rebuilds the list by reading that count and then that many entries
 * through the entry's CREATOR, so both sides depend on the entry's field order.
 */
package nl.ah.appie.component.cms.documenttypes.notifications

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NotificationsCmsDocument(
    val notifications: List<NotificationCmsModel>,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationsCmsDocument> {
            override fun createFromParcel(input: Parcel) = NotificationsCmsDocument(
                notifications = with(input.readInt()) {
                    val list = ArrayList<NotificationCmsModel>(this)
                    for (i in 0 until this) {
                        list += NotificationCmsModel.CREATOR.createFromParcel(input)
                    }
                    list
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<NotificationsCmsDocument?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(notifications.size)
        for (value in notifications) {
            value.writeToParcel(output, flags)
        }
    }
}
