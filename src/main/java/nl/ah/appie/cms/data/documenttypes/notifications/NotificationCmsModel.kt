/*
 * Represents one notification entry as a Parcelable with a title, an optional classification and a
 * link. writeToParcel writes the three fields in declaration order, and CREATOR reads them in that
 * same order. NotificationsCmsDocument relies on this fixed layout to read entries back-to-back
 * from a single parcel.
 */
package nl.ah.appie.cms.data.documenttypes.notifications

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class NotificationCmsModel(
    val title: String,
    val classification: String?,
    val link: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(classification)
        dest.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationCmsModel> = object :
            Parcelable.Creator<NotificationCmsModel> {
            override fun newArray(size: Int): Array<NotificationCmsModel?> {
                return arrayOfNulls(size)
            }

            // Only classification may come back null; title and link are asserted non-null and
            // throw if absent.
            override fun createFromParcel(parcel: Parcel): NotificationCmsModel {
                return NotificationCmsModel(
                    title = parcel.readString()!!,
                    classification = parcel.readString(),
                    link = parcel.readString()!!,
                )
            }
        }
    }
}
