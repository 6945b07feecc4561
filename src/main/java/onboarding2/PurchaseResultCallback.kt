/*
 * Handles an activity result for the onboarding activity by branching on resultCode. -1
 * (Activity.RESULT_OK) starts the opt-in through performOptIn, -2 and 0 reset the view model's
 * screen and button state, and every other code is ignored.
 */
package onboarding2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.label.text.ResourceString
import app.ui.components.CampaignInfo
import nl.ah.appie.evlenia.presentation.onboarding.OnboardingUiState
import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity

class PurchaseResultCallback(
    val activity: DorviRelOnboardingActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode != -2) {
            if (resultCode == -1) {
                activity.viewModel().performOptIn()
                return
            }
            // For example, resultCode 1 passes the -2 and -1 checks and is not 0, so it returns
            // here with the state unchanged.
            if (resultCode != 0) {
                return
            }
        }
        // Result codes -2 and 0 reset the screen state and the button
        val dorviRelOnboardingViewModel = activity.viewModel()
        dorviRelOnboardingViewModel.uiState.value = OnboardingUiState.Loading
        dorviRelOnboardingViewModel.buttonState.value = CampaignInfo.Idle(ResourceString(2131953442, null))
    }
}
