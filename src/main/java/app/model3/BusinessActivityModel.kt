/*
 * Carries one business activity code and a flag marking whether it is the main one through an
 * Android Parcel. writeToParcel and the creator must keep the same field order: the string first,
 * then an int for the flag.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class BusinessActivityModel(
    val sbiCode: String,
    val isMainSbi: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sbiCode)
        // The flag is written as 1 for true and 0 for false. The reader treats any nonzero int as
        // true.
        parcel.writeInt(if (isMainSbi) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = BusinessActivityModelCreator()
    }

    @Suppress("FunctionName")
    class BusinessActivityModelCreator : Parcelable.Creator<BusinessActivityModel> {

        override fun createFromParcel(parcel: Parcel): BusinessActivityModel {
            return BusinessActivityModel(
                sbiCode = parcel.readString()!!,
                isMainSbi = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<BusinessActivityModel?> = arrayOfNulls(size)
    }
}
