package nl.ah.appie.evlenia.presentation.onboarding

import app.ui.components.CampaignInfo

/**
 * Called from viewModelScope.launch, but checkMemberAndValidate does not suspend; it starts its
 * own coroutine when validation passes.
 */
internal fun DorviRelOnboardingViewModel.retryOptInCoroutine() {
    // Show the loading state on the error screen's button
    uiState.value = OnboardingUiState.Error(CampaignInfo.Loading())

    // Then check whether the member may opt in
    checkMemberAndValidate()
}
