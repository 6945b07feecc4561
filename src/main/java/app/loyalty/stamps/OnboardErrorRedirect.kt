/*
 * ErrorPresenter that maps two error states to onboarding routes under /koopzegels. It is also
 * Parcelable but holds no state: writeToParcel writes a single int, and CREATOR reads that int
 * back and returns a fresh instance.
 */
package app.loyalty.stamps

import android.os.Parcel
import android.os.Parcelable
import app.hilt5.ErrorPresenter
import app.hilt5.MemberErrorFixerUiState
import app.loyalty.actions.EnableLoyaltyAction
import app.loyalty.actions.LoginAction
import app.navigation.NavigationRequest

class OnboardErrorRedirect() : ErrorPresenter {
    /**
     * The when compares by equality against the two action objects: LoginAction and
     * EnableLoyaltyAction each get their own onboarding route, and every other error state yields
     * null.
     */
    override fun toErrorModel(error: MemberErrorFixerUiState.ErrorState): NavigationRequest? =
        when (error) {
            LoginAction -> NavigationRequest("/koopzegels/onboard-inloggen")
            EnableLoyaltyAction -> NavigationRequest("/koopzegels/onboard-geen-persoonlijke-bonus")
            else -> null
        }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value carries no data, but the read in createFromParcel must stay paired with this
        // write so that later positions in the parcel line up.
        dest.writeInt(1)
    }


    companion object CREATOR : Parcelable.Creator<OnboardErrorRedirect> {
        override fun createFromParcel(parcel: Parcel): OnboardErrorRedirect {
            // Skips the marker written by writeToParcel
            parcel.readInt()
            return OnboardErrorRedirect()
        }

        override fun newArray(size: Int) = arrayOfNulls<OnboardErrorRedirect>(size)

    }
}
