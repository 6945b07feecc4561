/*
 * Holds the theme, text resources and one button label for a single-button bottom sheet, and
 * parcels them as four ints.
 */
package bottomsheet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes

/**
 * There is no theme-defaulting constructor here, so callers always supply layoutTheme.
 */
class SingleButtonConfig(
    @StyleRes
    override val layoutTheme: Int,
    override val titleRes: Int,
    override val descriptionRes: Int,
    val buttonTextRes: Int,
) : BottomSheetConfig(
    layoutTheme = layoutTheme,
    titleRes = titleRes,
    descriptionRes = descriptionRes,
) {

    override fun describeContents(): Int = 0

    /**
     * Compares all four ints, so two separate instances built with the same resources are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleButtonConfig) return false

        if (layoutTheme != other.layoutTheme) return false
        if (titleRes != other.titleRes) return false
        if (descriptionRes != other.descriptionRes) return false
        if (buttonTextRes != other.buttonTextRes) return false

        return true
    }

    /**
     * With every field set to 1, the hash steps through 1, 32, 993 and then 30784.
     */
    override fun hashCode(): Int {
        var result = layoutTheme
        result = 31 * result + titleRes
        result = 31 * result + descriptionRes
        result = 31 * result + buttonTextRes
        return result
    }

    override fun toString(): String {
        return "SingleButtonBottomSheetConfig(layoutTheme=$layoutTheme, titleRes=$titleRes, descriptionRes=$descriptionRes, buttonTextRes=$buttonTextRes)"
    }

    /**
     * Field order must match the positional reads in the Parcel constructor below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutTheme)
        dest.writeInt(titleRes)
        dest.writeInt(descriptionRes)
        dest.writeInt(buttonTextRes)
    }

    /**
     * Exposed as the static CREATOR field that Android uses to rebuild instances. newArray returns
     * an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SingleButtonConfig> {
        override fun createFromParcel(parcel: Parcel): SingleButtonConfig {
            return SingleButtonConfig(parcel)
        }

        override fun newArray(size: Int): Array<SingleButtonConfig?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )
}
