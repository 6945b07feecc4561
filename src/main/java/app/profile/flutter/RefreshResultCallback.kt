package app.profile.flutter

import h.a_2
import h.b_2

/**
 * Refreshes the member whatever the result is.
 */
class RefreshResultCallback(
    private val fragment: ProfileFragment,
) : b_2<a_2> {
    /**
     * Runs on cancel too, so the member reloads after any return.
     */
    override fun a(result: a_2) {
        fragment.viewModel.refreshMember()
    }
}
