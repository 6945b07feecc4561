/*
 * On an OK result, refreshes the member and reopens the consumer delivery bundle sales page; other
 * result codes do nothing.
 */
package app.profile.flutter

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class SynoVexSalesResultCallback(
    private val fragment: ProfileFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val viewModel = fragment.viewModel
            viewModel.refreshMember()

            // isB2B = false selects B2C_DELIVERY_BUNDLE_SALES with empty extras, so
            // showOfferDismissedForever = false is not carried in extras.
            viewModel.profilePageState.postValue(
                ProfileDestination.SynoVexSales(
                    showOfferDismissedForever = false,
                    isB2B = false,
                )
            )
        }
    }
}
