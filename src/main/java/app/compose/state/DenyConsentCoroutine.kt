package app.compose.state

import consent3.ConsentStatus
import consent3.ConsentType

/**
 * Turns off both offsite monetization consents, then emits a close event without waiting for the
 * update result.
 */
internal suspend fun DataConsentViewModel.DenyConsentCoroutine() {
    // A failed update is ignored; the screen closes either way.
    runCatching {
        updateConsentUseCase.consentRepository.updateConsents(
            listOf(
                ConsentStatus(ConsentType.OFFSITE_MONETIZATION_SHARE, isOn = false),
                ConsentStatus(ConsentType.OFFSITE_MONETIZATION_USE, isOn = false),
            )
        )
    }

    // tryEmit does not suspend; if the flow cannot take the event, the close is dropped.
    consentEvents.tryEmit(DataConsentViewModel.ConsentEvent.CloseEvent.CLOSE)
}
