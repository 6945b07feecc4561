package payment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Which DCT challenge a payment asks for: one the device answers itself, or one the user confirms.
 * Parcelled inline by [Challenge2.DctChallenge] as its name.
 */
enum class ChallengeAction : Parcelable {
    CHALLENGE_DEVICE,
    CHALLENGE_USER;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeAction> = object : Parcelable.Creator<ChallengeAction> {
            override fun createFromParcel(parcel: Parcel): ChallengeAction = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ChallengeAction?> = arrayOfNulls(size)
        }
    }
}
