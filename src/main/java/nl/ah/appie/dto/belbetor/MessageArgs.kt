/*
 * Holds an optional barcode and description for a message. It writes them to a Parcel as two
 * nullable strings in a fixed order, which Message relies on when it nests these args.
 */
package nl.ah.appie.dto.belbetor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MessageArgs(
    val itembarcode: String? = null,
    val itemdesc: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itembarcode)
        dest.writeString(itemdesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageArgs> = object : Parcelable.Creator<MessageArgs> {
            override fun createFromParcel(parcel: Parcel): MessageArgs {
                // Reads the barcode, then the description, matching the write order; a null
                // written string reads back as null.
                return MessageArgs(
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<MessageArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
