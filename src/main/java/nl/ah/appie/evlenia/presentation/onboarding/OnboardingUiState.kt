package nl.ah.appie.evlenia.presentation.onboarding

import app.ui.components.ButtonState

sealed interface OnboardingUiState {
    object Loading : OnboardingUiState
    object Success : OnboardingUiState
    /**
     * The button state lets the error screen show either a retry label or a loading indicator.
     */
    data class Error(val buttonViewData: ButtonState) : OnboardingUiState
}
