/*
 * Holds the consent dialog's pending UI state, namely the shown screen index and two unsaved
 * choices, and writes it to and reads it from a Bundle through SavedStateBinder, bound to the
 * owner with the given key, so the state survives fragment recreation.
 */
package app.myorders.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistryOwner
import app.helpers.SavedStateBinder
import app.privacy.preferences.PrivacyChoice

class PrivacyConsentUiStateSaveable(
    owner: SavedStateRegistryOwner,
    key: String,
) : SavedStateBinder(owner, key) {
    /**
     * 0 is the first screen and 1 the second; any other value matches neither branch in the
     * fragment.
     */
    var displayedScreen = 0
    var personalizedContentChoice: PrivacyChoice? = null
    var socialMediaContentChoice: PrivacyChoice? = null

    override fun saveState(): Bundle = bundleOf(
        PrivacyConsentUiStateSaveable.DISPLAYED_SCREEN to displayedScreen,
        PrivacyConsentUiStateSaveable.ACTIVE_PERSONALIZED_CONTENT_CHOICE to personalizedContentChoice,
        PrivacyConsentUiStateSaveable.ACTIVE_SOCIAL_MEDIA_CONTENT_CHOICE to socialMediaContentChoice,
    )

    override fun restoreState(bundle: Bundle?) {
        // A null bundle resets to screen 0 with both choices null; a missing value or one that is
        // not a PrivacyChoice also yields null through as?.
        displayedScreen = bundle?.getInt(DISPLAYED_SCREEN) ?: 0
        personalizedContentChoice = bundle?.getSerializable(ACTIVE_PERSONALIZED_CONTENT_CHOICE) as? PrivacyChoice
        socialMediaContentChoice = bundle?.getSerializable(ACTIVE_SOCIAL_MEDIA_CONTENT_CHOICE) as? PrivacyChoice
    }

    companion object {
        private const val ACTIVE_PERSONALIZED_CONTENT_CHOICE =
            "nl.ah.appie.member.privacy.PrivacyConsentUiStateSaveable.ACTIVE_PERSONALIZED_CONTENT_CHOICE"
        private const val ACTIVE_SOCIAL_MEDIA_CONTENT_CHOICE =
            "nl.ah.appie.member.privacy.PrivacyConsentUiStateSaveable.ACTIVE_SOCIAL_MEDIA_CONTENT_CHOICE"
        private const val DISPLAYED_SCREEN = "nl.ah.appie.member.privacy.PrivacyConsentUiStateSaveable.DISPLAYED_SCREEN"
    }
}
