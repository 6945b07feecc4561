/*
 * Describes an origin as an author type plus an optional host name and URL. It is Parcelable: the
 * enum is written by its name, followed by the two strings, and the parcel constructor reads them
 * back in that same order. Equality and hash cover all three fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class OriginModel(
    val type: RecipeAuthorType,
    val hostName: String? = null,
    val url: String? = null
) : Parcelable {
    /**
     * Rebuilds the enum with valueOf on the stored name, so a name that no RecipeAuthorType
     * constant has, such as after a constant is renamed, throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        RecipeAuthorType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps parcels readable if the enum constants
        // are reordered.
        dest.writeString(type.name)
        dest.writeString(hostName)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OriginModel) return false

        if (type != other.type) return false
        if (hostName != other.hostName) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (hostName?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OriginModel(type=$type, hostName=$hostName, url=$url)"

    companion object CREATOR : Parcelable.Creator<OriginModel> {
        override fun createFromParcel(parcel: Parcel): OriginModel {
            return OriginModel(parcel)
        }

        override fun newArray(size: Int): Array<OriginModel?> {
            return arrayOfNulls(size)
        }
    }

}
