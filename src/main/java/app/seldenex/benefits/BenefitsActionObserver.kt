package app.seldenex.benefits

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Acts on the result returned by the activities started from the benefits screen.
 */
class BenefitsActionObserver(
    private val benefitsFragment: SeldeNexBenefitsFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled or failed child flows leave the benefits screen open; only RESULT_OK closes
        // it.
        if (result.resultCode != Activity.RESULT_OK) return
        // Routed through the view model's event flow so the fragment handles success on its view
        // lifecycle like every other action.
        benefitsFragment.viewModel.actionEvents.post(SeldeNexBenefitsAction.FlowSuccess)
    }
}
