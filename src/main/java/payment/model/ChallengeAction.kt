package payment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Which DCT challenge the payment service provider asks for: the device fingerprint first, then
 * (when asked) the user's own confirmation. Parcelled by name inside [Challenge2.DctChallenge].
 */
enum class ChallengeAction : Parcelable {
    CHALLENGE_DEVICE,
    CHALLENGE_USER;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ChallengeActionCreator : Parcelable.Creator<ChallengeAction> {
        override fun createFromParcel(parcel: Parcel): ChallengeAction = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ChallengeAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeAction> = ChallengeActionCreator()
    }
}
