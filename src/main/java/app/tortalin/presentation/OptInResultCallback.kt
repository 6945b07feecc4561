/*
 * Ignores the activity result and hands control to the view model's onEnableLoyaltyFinished, which
 * decides whether to close the screen.
 */
package app.tortalin.presentation

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class OptInResultCallback(
    private val fragment: OptInDialogFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val viewModel = fragment.viewModel

        viewModel.onEnableLoyaltyFinished()
    }
}
