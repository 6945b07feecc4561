/*
 * Looks up the premium portal partner URI on request and hands it to the fragment as a navigation
 * event through the destinations flow.
 */
package premium.status

import android.net.Uri
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.launch
import webflow.partner.PartnerUriProvider

class PremiumStatusViewModel @ViewModelInject constructor(
    private val partnerUriProvider: PartnerUriProvider
) : ViewModel() {

    private val navigationEvents = SingleLiveEventFlow<NavigationDestination>()
    val destinations = navigationEvents.asFlow()

    fun onDealsTapped() {
        // Runs in viewModelScope, so the lookup is cancelled when the view model is cleared. A
        // null URI posts nothing, so the tap then has no effect.
        viewModelScope.launch {
            partnerUriProvider.getPartnerNetworkUri(PartnerUriProvider.PartnerFlow.PREMIUM_PORTAL)
                ?.let { navigationEvents.post(NavigationDestination.AhDeals(uri = it)) }
        }
    }

    sealed class NavigationDestination {
        data class AhDeals(val uri: Uri) : NavigationDestination()
    }
}
