package app.profile.flutter

import android.app.Activity.RESULT_OK
import h.a_2
import h.b_2
import app.navigation.launchers.QuateTecNavigator

/** Refreshes the member on success and always hands the result to the AH Miles launcher. */
class QuateTecResultCallback(
    private val fragment: ProfileFragment,
) : b_2<a_2> {
    /**
     * Only an OK result refreshes the member, but the launcher sees every result, including
     * cancellations.
     */
    override fun a(result: a_2) {
        if (result.a == RESULT_OK) {
            fragment.viewModel.refreshMember()
        }
        (fragment.quateTecLauncher as QuateTecNavigator).handleActivityResult(result)
    }
}
