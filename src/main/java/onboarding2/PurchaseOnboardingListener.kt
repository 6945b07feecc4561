/*
 * Turns validation outcomes into view model updates for the onboarding activity, fetching the view
 * model through activity.viewModel() in each callback. Every callback except onStarted first
 * clears optInLoading, so the loading flag is reset whichever way validation ends. Each then
 * closes, retries or shows an error.
 */
package onboarding2

import androidx.lifecycle.viewModelScope
import app.hilt5.MemberErrorFixerUiState
import app.hilt5.ValidationCallbacks
import app.loyalty.actions.EmptyAction
import kotlinx.coroutines.launch
import nl.ah.appie.evlenia.presentation.onboarding.OnboardingNavigationEvent
import nl.ah.appie.evlenia.presentation.onboarding.PhoneVerificationOptInCoroutine
import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity

class PurchaseOnboardingListener(
    val activity: DorviRelOnboardingActivity
) : ValidationCallbacks {

    override fun onStarted() {
    }

    override fun onResolved() {
        val dorviRelOnboardingViewModel = activity.viewModel()
        dorviRelOnboardingViewModel.optInLoading.value = false
        dorviRelOnboardingViewModel.navigationEvents.emit(OnboardingNavigationEvent.Close)
    }

    override fun onRetry() {
        val dorviRelOnboardingViewModel = activity.viewModel()
        dorviRelOnboardingViewModel.optInLoading.value = false
        // The retry runs the opt-in coroutine again in viewModelScope, so it is cancelled if the
        // view model is cleared.
        dorviRelOnboardingViewModel.viewModelScope.launch(
            block = PhoneVerificationOptInCoroutine(dorviRelOnboardingViewModel, null)
        )
    }

    override fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker) {
        val dorviRelOnboardingViewModel = activity.viewModel()
        dorviRelOnboardingViewModel.optInLoading.value = false
        // Only an EmptyAction error shows the error screen; any other error type closes
        // onboarding, the same as a resolved check.
        if (error is EmptyAction) {
            dorviRelOnboardingViewModel.navigationEvents.emit(OnboardingNavigationEvent.ShowError)
        } else {
            dorviRelOnboardingViewModel.navigationEvents.emit(OnboardingNavigationEvent.Close)
        }
    }
}
