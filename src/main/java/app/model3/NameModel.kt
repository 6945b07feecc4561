/*
 * Holds the parts of a person's name, each of them optional. It parcels them as five nullable
 * strings in a fixed order, and the creator reads them back in that same order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class NameModel(
    val firstName: String? = null,
    val initials: String? = null,
    val middleName: String? = null,
    val surname: String? = null,
    val title: String? = null,
) : Parcelable {
    /**
     * The order here must match createFromParcel: first name, initials, middle name, surname,
     * title. All five are strings, so swapping two writes would silently swap those fields on read
     * rather than fail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(initials)
        parcel.writeString(middleName)
        parcel.writeString(surname)
        parcel.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = NameModelCreator()
    }

    @Suppress("FunctionName")
    class NameModelCreator : Parcelable.Creator<NameModel> {

        /**
         * readString returns null where a null was written, so an absent name part comes back as
         * null without any separate presence flag.
         */
        override fun createFromParcel(parcel: Parcel): NameModel {
            return NameModel(
                firstName = parcel.readString(),
                initials = parcel.readString(),
                middleName = parcel.readString(),
                surname = parcel.readString(),
                title = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<NameModel?> = arrayOfNulls(size)
    }
}
