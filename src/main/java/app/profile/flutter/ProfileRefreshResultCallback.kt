package app.profile.flutter

import h.a_2
import h.b_2

/**
 * Posts to hostNavigationFlow whatever the result is.
 */
class ProfileRefreshResultCallback(
    private val fragment: ProfileFragment,
) : b_2<a_2> {
    override fun a(result: a_2) {
        fragment.viewModel.hostNavigationFlow.postValue(Unit)
    }
}
