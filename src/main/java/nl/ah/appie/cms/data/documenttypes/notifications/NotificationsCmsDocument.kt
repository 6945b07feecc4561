/*
 * Wraps a list of notification models as a Parcelable. writeToParcel stores the entry count and
 * then lets each model write its own fields. createFromParcel mirrors this by reading the count
 * and delegating every entry to NotificationCmsModel.CREATOR. Both sides must keep this layout
 * identical.
 */
package nl.ah.appie.cms.data.documenttypes.notifications

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NotificationsCmsDocument(
    val notifications : List<NotificationCmsModel>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationsCmsDocument> = object :
            Parcelable.Creator<NotificationsCmsDocument> {
            override fun newArray(size: Int): Array<NotificationsCmsDocument?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): NotificationsCmsDocument {
                // Size-prefixed list, each entry written by NotificationCmsModel itself
                val size = parcel.readInt()
                // The count presizes the list, and repeat reads exactly that many entries. For
                // three notifications, the parcel holds 3 followed by three
                // title/classification/link groups.
                val notifications = ArrayList<NotificationCmsModel>(size)
                repeat(size) {
                    notifications.add(NotificationCmsModel.CREATOR.createFromParcel(parcel))
                }
                return NotificationsCmsDocument(
                    notifications = notifications
                )
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the entries, because the reader needs it to know how many
        // models to read.
        dest.writeInt(notifications.size)
        for (notification in notifications) {
            notification.writeToParcel(dest, flags)
        }
    }
}
