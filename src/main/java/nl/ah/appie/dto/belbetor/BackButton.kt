/*
 * Parcelable holder for a back button's optional enabled flag and label, written by writeToParcel
 * and rebuilt by BackButtonCreator in the same field order.
 */
package nl.ah.appie.dto.belbetor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BackButton(
    val enabled: Boolean? = null,
    val label: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Presence flag, followed by the value when present
            if (enabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (enabled) 1 else 0)
            }
            writeString(label)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackButton> = BackButtonCreator()
    }

    class BackButtonCreator : Parcelable.Creator<BackButton> {
        override fun createFromParcel(source: Parcel): BackButton {
            // Reads must mirror writeToParcel exactly: presence int, then the flag only if
            // present, then the label; e.g. a null enabled writes 0 and skips the flag int.
            return BackButton(
                enabled = if (source.readInt() == 0) null else source.readInt() != 0,
                label = source.readString()
            )
        }

        override fun newArray(size: Int): Array<BackButton?> {
            return arrayOfNulls(size)
        }
    }
}
