/*
 * Carries a button's title, variant, link and optional colours, and writes them to a Parcel by
 * hand. Creator.createFromParcel must read the values in exactly the order writeToParcel writes
 * them. Adding, removing or reordering a field means changing both methods together.
 */
package ixnobex

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import app.ui.components.ButtonVariant

data class PrimaryButtonViewData(
    val title: String,
    val type: ButtonVariant,
    val link: String,
    val isExternalLink: Boolean,
    @ColorInt val primaryColor: Int?,
    @ColorInt val textColor: Int?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The variant is stored by name, so valueOf throws on read if that name has no matching
        // constant.
        dest.writeString(type.name)
        dest.writeString(link)
        dest.writeInt(if (isExternalLink) 1 else 0)
        // Each nullable colour uses a presence flag: null writes only 0, and a value writes 1
        // followed by the colour.
        if (primaryColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(primaryColor)
        }
        if (textColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textColor)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryButtonViewData> = Creator()
    }

    class Creator : Parcelable.Creator<PrimaryButtonViewData> {
        override fun createFromParcel(parcel: Parcel): PrimaryButtonViewData {
            return PrimaryButtonViewData(
                parcel.readString()!!,
                ButtonVariant.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PrimaryButtonViewData?> {
            return arrayOfNulls(size)
        }
    }
}
