/*
 * Carries an optional item barcode and description through Android's Parcel mechanism.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MessageArgs(
    val itembarcode: String? = null,
    val itemdesc: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are read back in this same order in createFromParcel, barcode then description;
        // writeString and readString carry null as null.
        dest.writeString(itembarcode)
        dest.writeString(itemdesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageArgs> {
        override fun createFromParcel(parcel: Parcel): MessageArgs = MessageArgs(
            itembarcode = parcel.readString(),
            itemdesc = parcel.readString(),
        )

        override fun newArray(size: Int): Array<MessageArgs?> = arrayOfNulls(size)
    }
}
