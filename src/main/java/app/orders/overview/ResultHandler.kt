/*
 * Handles an activity result. Success continues the logged-in flow on the view model off the main
 * thread, and anything else pops the fragment back stack.
 */
package app.orders.overview

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import myorders.overview.OrdersOverviewViewModel
import myorders.overview.onLoggedIn
import kotlinx.coroutines.launch

class ResultHandler(
    val viewModel: OrdersOverviewViewModel,
    val fragment: FragmentManager,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // Only RESULT_OK counts as success; RESULT_CANCELED or any custom code takes the else
        // branch.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.onLoggedIn() }
        } else {
            fragment.popBackStack()
        }
    }
}
