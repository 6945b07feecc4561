/*
 * Startup task that reads two privacy choices and, on the calling thread, either identifies the
 * member through the Batch manager or resets the Batch profile identity, then completes.
 */
package nl.ah.appie.app.startup

import app.startup.StartupTask

import com.batch.android.Batch
import app.batch.BatchManager
import app.privacy.preferences.PrivacyPreferences

class RegisterBatchUserIdStartupTask(
    private val batchManager: BatchManager,
    private val privacyPreferences: PrivacyPreferences
) : StartupTask() {

    override fun run() {
        // Identify the member with Batch only when both consents are granted, otherwise clear the identity
        val isPersonalisedContentConsent = privacyPreferences.personalizedContentChoice.isAllowed
        // The social media choice is what this task counts as third-party consent.
        val isThirdPartyEnabled = privacyPreferences.socialMediaChoice.isAllowed

        // If either choice is denied, the else branch runs. For example, personalised content
        // allowed but social media denied gives null.
        if (isPersonalisedContentConsent &&
            isThirdPartyEnabled
        ) {
            batchManager.identifyMember(batchManager.getMemberUseCase.getMemberState())
        } else {
            Batch.Profile.identify(null)
        }

        complete()
    }
}
