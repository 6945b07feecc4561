package app.compose.state

import consent3.ConsentStatus
import consent3.ConsentType

/**
 * When no consent state is loaded, nothing is saved but the close event is still emitted.
 */
suspend fun DataConsentViewModel.SaveConsentCoroutine() {
    consentState.value?.let { state ->
        // NOTE: USE_DATA consent MUST be always on.
        val consents = when (state.isOffsiteMonetizationUseDataOn) {
            true -> listOf(
                ConsentStatus(
                    ConsentType.OFFSITE_MONETIZATION_SHARE,
                    state.isOffsiteMonetizationShareDataOn
                ),
                ConsentStatus(ConsentType.OFFSITE_MONETIZATION_USE, true)
            )
            // The use consent ends up on regardless of its toggle; share follows the share toggle.
            false -> listOf(
                ConsentStatus(
                    ConsentType.OFFSITE_MONETIZATION_SHARE,
                    state.isOffsiteMonetizationShareDataOn
                ),
                ConsentStatus(ConsentType.OFFSITE_MONETIZATION_USE, true)
            )
        }
        // A failed update is ignored; the screen closes either way.
        runCatching {
            updateConsentUseCase(consents)
        }
    }

    consentEvents.setValue(DataConsentViewModel.ConsentEvent.CloseEvent.CLOSE)
}
