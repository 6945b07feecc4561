/*
 * One callback class serves two screens, chosen by index: 0 treats the fragment as campaign
 * details and confirms opt-out, and any other index treats it as a data consent fragment and sets
 * the offsite share flag.
 */
package velsario

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.compose.state.DataConsentFragment
import kotlinx.coroutines.launch

class ViewActionCallback(private val fragment: Fragment, private val index: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?): Unit = if (index != 0) {
        booleanCallbackInvoke(it as Boolean, fragment as DataConsentFragment)
    } else {
        component1Invoke(it as String, fragment as VelsaRioCampaignDetailsFragment)
    }

    private fun component1Invoke(it: String, fragment: VelsaRioCampaignDetailsFragment) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.onOptOutVelsaRioConfirmed()
        }
    }

    private fun booleanCallbackInvoke(it: Boolean, fragment: DataConsentFragment) {
        val viewModel = fragment.viewModel
        // If viewData holds null, it stays null and the flag is dropped.
        viewModel.viewData.value = viewModel.viewData.value?.copy(isOffsiteMonetizationShareDataOn = it)
    }

}
