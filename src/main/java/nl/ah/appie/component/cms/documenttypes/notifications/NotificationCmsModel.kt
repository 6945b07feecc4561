/*
 * Holds one notification entry and converts it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same four fields in the same order: title,
 * classification, link, then the flag stored as an int.
 */
package nl.ah.appie.component.cms.documenttypes.notifications

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class NotificationCmsModel(
    val title: String,
    val classification: String?,
    val link: String,
    val showNotification: Boolean,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationCmsModel> {
            // Title and link are read with !!, so a parcel that holds null for either of them
            // throws here.
            override fun createFromParcel(input: Parcel) = NotificationCmsModel(
                title = input.readString()!!,
                classification = input.readString(),
                link = input.readString()!!,
                showNotification = input.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<NotificationCmsModel?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(title)
        output.writeString(classification)
        output.writeString(link)
        output.writeInt(if (showNotification) 1 else 0)
    }
}
