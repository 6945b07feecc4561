package app.profile.flutter

import android.app.Activity.RESULT_OK
import h.a_2
import h.b_2

class SynoVexSalesResultCallback(
    private val fragment: ProfileFragment,
) : b_2<a_2> {
    override fun a(result: a_2) {
        // After a successful purchase, the member refreshes and the consumer sales page reopens
        // with the dismissed flag off.
        if (result.a == RESULT_OK) {
            val viewModel = fragment.viewModel
            viewModel.refreshMember()

            viewModel.profilePageState.postValue(
                ProfileDestination.SynoVexSales(
                    showOfferDismissedForever = false,
                    isB2B = false,
                )
            )
        }
    }
}
