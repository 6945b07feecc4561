package app.profile.flutter

import android.app.Activity.RESULT_OK
import h.a_2
import h.b_2

/**
 * Like [RefreshResultCallback], but refreshes the member only when the result is OK.
 */
class RefreshOnOkResultCallback(
    private val fragment: ProfileFragment,
) : b_2<a_2> {
    /**
     * A cancelled or failed result leaves the current member data as it is.
     */
    override fun a(result: a_2) {
        if (result.a == RESULT_OK) {
            fragment.viewModel.refreshMember()
        }
    }
}
