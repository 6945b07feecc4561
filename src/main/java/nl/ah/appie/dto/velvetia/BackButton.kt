/*
 * Describes a back button with an optional enabled flag and a label, and is made Parcelable by
 * hand. writeToParcel and BackButtonCreator must handle the same fields in the same order.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BackButton(
    val enabled: Boolean? = null,
    val label: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a null flag; otherwise 1 is followed by the flag, so false writes 1
        // then 0.
        if (enabled == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (enabled) 1 else 0)
        }

        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackButton> = BackButtonCreator()
    }
}

private class BackButtonCreator: Parcelable.Creator<BackButton> {

    override fun createFromParcel(source: Parcel): BackButton {
        // The first readInt consumes the null marker, so the flag is read only when that marker is
        // nonzero.
        return BackButton(
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
        )
    }

    override fun newArray(size: Int): Array<BackButton?> {
        return arrayOfNulls(size)
    }
}
