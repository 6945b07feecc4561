/*
 * Screen states: Loading at start, Success after the opt-in, and Error with its retry button.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import app.ui.components.CampaignInfo

sealed interface OnboardingUiState {
    object Loading : OnboardingUiState
    object Success : OnboardingUiState
    data class Error(val buttonViewData: CampaignInfo) : OnboardingUiState
}
