package app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Who made a recipe, as navigation arguments carry it (app.model.RecipeAuthorType's constants). Written
 * by name, so OriginArg reads it back through CREATOR.
 */
enum class OriginType : Parcelable {
    OBLAVIK,
    FFN,
    MEMBER_CREATED,
    MEMBER_SCRAPED,
    OWN_RECIPE,
    SPONSORED,
    ORPHANED,
    MEMBER_ALLROUNDER;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginType> = object : Parcelable.Creator<OriginType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<OriginType?> = arrayOfNulls(size)
        }
    }
}
