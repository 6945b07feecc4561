package payment.model

import android.os.Parcel
import android.os.Parcelable

sealed class Challenge2() : Parcelable {

    /**
     * A bank challenge for a payment.
     *
     * @property paymentId Id of the payment.
     * @property mutationId Id of the mutation.
     * @property uri The URI of the challenge.
     */
    data class BankChallenge(
        val paymentId: String,
        val mutationId: String,
        val uri: String
    ) : Challenge2() {

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, the form Android looks up when
             * unparcelling.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<BankChallenge> = BankChallengeCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match the read order in createFromParcel: paymentId,
         * mutationId, uri.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(paymentId)
            dest.writeString(mutationId)
            dest.writeString(uri)
        }

        class BankChallengeCreator : Parcelable.Creator<BankChallenge> {
            /**
             * Each read uses !!, so a parcel holding a null string throws here instead of building
             * a challenge.
             */
            override fun createFromParcel(parcel: Parcel): BankChallenge {
                return BankChallenge(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BankChallenge?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A DCT challenge for a payment.
     *
     * @property paymentId Id of the payment.
     * @property authorizationId Id of the authorization.
     * @property pspPayload payload from the payment service provider
     * @property challengeAction action of the challenge
     */
    data class DctChallenge(
        val paymentId: String,
        val authorizationId: String,
        val pspPayload: String,
        val challengeAction: ChallengeAction
    ) : Challenge2() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DctChallenge> = DctChallengeCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * ChallengeAction is written inline after the three strings, so createFromParcel must read
         * the strings first and then hand the same parcel to ChallengeAction.CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(paymentId)
            dest.writeString(authorizationId)
            dest.writeString(pspPayload)
            challengeAction.writeToParcel(dest, flags)
        }

        class DctChallengeCreator : Parcelable.Creator<DctChallenge> {
            override fun createFromParcel(parcel: Parcel): DctChallenge {
                return DctChallenge(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ChallengeAction.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DctChallenge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
