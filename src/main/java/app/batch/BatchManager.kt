/*
 * Keeps Batch's opt-in state and profile identity in line with privacy consent and the signed-in
 * member. On creation it registers itself for privacy changes. It also starts collecting member
 * auth events in the given scope, identifying signed-in members and clearing the identity for
 * anonymous ones.
 */
package app.batch

import app.config.FeatureFlagSource
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberAuthEventsUseCase
import app.model3.ExternalId
import app.model3.Member2
import app.privacy.preferences.PrivacyListener
import app.privacy.preferences.PrivacyPreferences
import com.batch.android.Batch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BatchManager(
    val scope: CoroutineScope,
    val batchDelegate: BatchMessagingHelper,
    observeMemberAuthEventsUseCase: ObserveMemberAuthEventsUseCase,
    val getMemberUseCase: GetMemberUseCase,
    val privacyPreferences: PrivacyPreferences,
    val timeTravelOverrides: FeatureFlagSource
) : PrivacyListener {

    /**
     * Result of the last onChanged call; false until the first call.
     */
    var optedIn: Boolean = false
        private set

    init {
        privacyPreferences.addListener(this)
        observeMemberAuthEventsUseCase.invoke(logoutOnly = false)
            .onEach { member ->
                if (!member.isAnonymous) {
                    identifyMember(member)
                } else {
                    Batch.Profile.identify(null)
                }
            }
            .launchIn(scope)
    }

    override fun onChanged() {
        val hasConsent = with(privacyPreferences) {
            personalizedContentChoice.isAllowed && socialMediaChoice.isAllowed
        }

        // Consent needs both choices. Granting it opts in and identifies the current member;
        // withdrawing it opts out and clears the identity.
        optedIn = if (hasConsent) {
            Batch.optIn(batchDelegate.context)
            identifyMember(getMemberUseCase.getMemberState())
            true
        } else {
            Batch.optOut(batchDelegate.context)
            Batch.Profile.identify(null)
            false
        }


    }

    /**
     * Does nothing for anonymous members or when no Batch external id exists.
     */
    fun identifyMember(member: Member2) {
        if (!member.isAnonymous) {
            member.externalId(ExternalId.ExternalIdType.BATCH)?.let {
                Batch.Profile.identify(it)
            }
        }
    }
}
