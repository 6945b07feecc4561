/*
 * Models the outcomes of an account opt-in as a sealed hierarchy, so a `when` over it can cover
 * every case. Only the two result kinds and the push confirmation can be parcelled. Each writes
 * its fields by hand and has a CREATOR that reads them back in the same order, so a field added,
 * removed or reordered must change in both places.
 */
package app.optin2

import android.os.Parcel
import android.os.Parcelable
import app.analytics13.DebitCardTokenizationAnalyticsValues as AnalyticsValues

sealed interface AccountOptIn {

    /**
     * The shared fields let callers read the suffix, receipts, checkout flag and analytics without
     * first checking which result kind they hold.
     */
    sealed interface OptInResult : AccountOptIn, Parcelable {
        val accountIdentifierSuffix: String?
        val pushAccountReceipts: List<String>
        val isEnrollmentOnCheckout: Boolean
        val analyticsValues: AnalyticsValues

        data class Pull(
            override val accountIdentifierSuffix: String?,
            override val pushAccountReceipts: List<String>,
            override val isEnrollmentOnCheckout: Boolean,
            override val analyticsValues: AnalyticsValues
        ) : OptInResult {
            /**
             * This write order is the parcel format: createFromParcel must read the suffix,
             * receipts, flag and analytics in exactly this sequence.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(accountIdentifierSuffix)
                    writeStringList(pushAccountReceipts)
                    // The boolean is stored as 1 or 0, and the reader treats any nonzero int as
                    // true.
                    writeInt(if (isEnrollmentOnCheckout) 1 else 0)
                    writeParcelable(analyticsValues, flags)
                }
            }

            /**
             * Returns 0 because none of the written fields hold file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Pull> {
                /**
                 * The cast fails if the list read back is null, and the `!!` throws if no
                 * analytics value was read, so a bad parcel fails here instead of building a
                 * partial Pull.
                 */
                override fun createFromParcel(parcel: Parcel): Pull {
                    return Pull(
                        accountIdentifierSuffix = parcel.readString(),
                        pushAccountReceipts = parcel.createStringArrayList() as List<String>,
                        isEnrollmentOnCheckout = parcel.readInt() != 0,
                        parcel.readParcelable(Pull::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<Pull?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Push(
            override val accountIdentifierSuffix: String?,
            override val pushAccountReceipts: List<String>,
            override val isEnrollmentOnCheckout: Boolean,
            val callbackRequired: Boolean,
            val callbackUrl: String?,
            override val analyticsValues: AnalyticsValues
        ) : OptInResult {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(accountIdentifierSuffix)
                    writeStringList(pushAccountReceipts)
                    // The two booleans are written as ints, checkout flag first and then
                    // callbackRequired; swapping these lines without changing the reader would
                    // silently exchange the two values.
                    writeInt(if (isEnrollmentOnCheckout) 1 else 0)
                    writeInt(if (callbackRequired) 1 else 0)
                    writeString(callbackUrl)
                    writeParcelable(analyticsValues, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Push> {
                override fun createFromParcel(parcel: Parcel): Push {
                    return Push(
                        accountIdentifierSuffix = parcel.readString(),
                        pushAccountReceipts = parcel.createStringArrayList() as List<String>,
                        isEnrollmentOnCheckout = parcel.readInt() != 0,
                        callbackRequired = parcel.readInt() != 0,
                        callbackUrl = parcel.readString(),
                        analyticsValues = parcel.readParcelable(Push::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int): Array<Push?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries no data; it marks an opt-in that gave no usable result.
     */
    data object Invalid : AccountOptIn

    /**
     * Unlike the result kinds it is not Parcelable, so it cannot go into a Bundle as it stands.
     */
    data class PullWaiting(
        val bankIssuerUrl: String,
        val isEnrollmentOnCheckout: Boolean
    ) : AccountOptIn

    data class PushConfirmation(
        val pushAccountReceipts: List<String>,
        val callbackUrl: String?
    ) : AccountOptIn, Parcelable {

        /**
         * Writes only the receipts and then the callback URL, the order in which createFromParcel
         * reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeStringList(pushAccountReceipts)
                writeString(callbackUrl)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PushConfirmation> {
            override fun createFromParcel(parcel: Parcel): PushConfirmation {
                return PushConfirmation(
                    pushAccountReceipts = parcel.createStringArrayList() as List<String>,
                    callbackUrl = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PushConfirmation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
