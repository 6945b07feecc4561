/*
 * Holds the theme and text resources for a two-button bottom sheet and carries them across a
 * Parcel as five ints. Equality, hashing and parceling all cover the same five fields, so a config
 * read back from a Parcel equals the one that was written.
 */
package bottomsheet

import com.eldevex.albertheijn.R

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes

class DialogTextRes(
    @StyleRes
    override val layoutTheme: Int,
    override val titleRes: Int,
    override val descriptionRes: Int,
    val buttonPrimaryTextRes: Int,
    val buttonSecondaryTextRes: Int,
) : BottomSheetConfig(
    layoutTheme = layoutTheme,
    titleRes = titleRes,
    descriptionRes = descriptionRes,
) {
    /**
     * Fills layoutTheme with R.style.PushNotificationDialog, so callers pass only the four text
     * resources.
     */
    constructor(
        titleRes: Int,
        descriptionRes: Int,
        buttonPrimaryTextRes: Int,
        buttonSecondaryTextRes: Int,
    ) : this(
        layoutTheme = R.style.PushNotificationDialog,
        titleRes = titleRes,
        descriptionRes = descriptionRes,
        buttonPrimaryTextRes = buttonPrimaryTextRes,
        buttonSecondaryTextRes = buttonSecondaryTextRes,
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogTextRes) return false

        if (layoutTheme != other.layoutTheme) return false
        if (titleRes != other.titleRes) return false
        if (descriptionRes != other.descriptionRes) return false
        if (buttonPrimaryTextRes != other.buttonPrimaryTextRes) return false
        if (buttonSecondaryTextRes != other.buttonSecondaryTextRes) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier hash. With every field set to 1, it steps through 1, 32, 993,
     * 30784 and then 954305. Large resource ids make the Int arithmetic wrap on overflow.
     */
    override fun hashCode(): Int {
        var result = layoutTheme
        result = 31 * result + titleRes
        result = 31 * result + descriptionRes
        result = 31 * result + buttonPrimaryTextRes
        result = 31 * result + buttonSecondaryTextRes
        return result
    }

    override fun toString(): String {
        return "DoubleButtonBottomSheetConfig(layoutTheme=$layoutTheme, titleRes=$titleRes, descriptionRes=$descriptionRes, buttonPrimaryTextRes=$buttonPrimaryTextRes, buttonSecondaryTextRes=$buttonSecondaryTextRes)"
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back by position.
     * Adding or reordering a field must change both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutTheme)
        dest.writeInt(titleRes)
        dest.writeInt(descriptionRes)
        dest.writeInt(buttonPrimaryTextRes)
        dest.writeInt(buttonSecondaryTextRes)
    }

    /**
     * Android looks up a static CREATOR field to rebuild the object, and naming the companion
     * CREATOR exposes it under that name.
     */
    companion object CREATOR : Parcelable.Creator<DialogTextRes> {
        override fun createFromParcel(parcel: Parcel): DialogTextRes {
            return DialogTextRes(parcel)
        }

        override fun newArray(size: Int): Array<DialogTextRes?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )
}
