/*
 * Clears both offsite monetization consents through updateConsentUseCase, then emits CLOSE on
 * consentEvents. The update suspends first, so CLOSE is set only after it finishes or fails.
 */
package app.compose.state

import consent3.ConsentStatus
import consent3.ConsentType

internal suspend fun DataConsentViewModel.DenyConsentCoroutine() {
    // A failed update is ignored; the screen closes either way.
    runCatching {
        updateConsentUseCase(
            listOf(
                ConsentStatus(ConsentType.OFFSITE_MONETIZATION_SHARE, isGranted = false),
                ConsentStatus(ConsentType.OFFSITE_MONETIZATION_USE, isGranted = false),
            )
        )
    }

    consentEvents.setValue(DataConsentViewModel.ConsentEvent.CloseEvent.CLOSE)
}
