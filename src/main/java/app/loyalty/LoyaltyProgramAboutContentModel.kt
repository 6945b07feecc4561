/*
 * Wraps one nullable body string so it can travel in a Parcel, and CREATOR routes reading through
 * the Parcel constructor.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramAboutContentModel(
    val body: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null body is written as null and read back as null, so no presence flag is needed
        // here.
        dest.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyProgramAboutContentModel> {
        override fun createFromParcel(parcel: Parcel): LoyaltyProgramAboutContentModel {
            return LoyaltyProgramAboutContentModel(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyProgramAboutContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
