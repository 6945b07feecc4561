package app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * How a debit card enrollment ended, handed back to the checkout; parcelled by name.
 */
enum class DctEnrollmentResult : Parcelable {
    DCT_NEW_CARD,
    DCT_ENROLL_CANCEL,
    DCT_ENROLL_ERROR;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps parcels readable if constants are
        // reordered, though not if they are renamed.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DctEnrollmentResult> = object : Parcelable.Creator<DctEnrollmentResult> {
            // valueOf throws for a name no constant has, and !! throws if the parcel holds no
            // string.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<DctEnrollmentResult?> = arrayOfNulls(size)
        }
    }
}
