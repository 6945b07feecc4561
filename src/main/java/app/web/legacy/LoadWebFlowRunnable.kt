package app.web.legacy

import androidx.lifecycle.lifecycleScope
import app.web.KeyValueEntry
import kotlinx.coroutines.launch
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import web.WebFragmentState

/**
 * Saves the web flow settings in the view model so a reload can rerun the same flow, then starts
 * the flow.
 */
class LoadWebFlowRunnable(
    val fragment: LegacyWebFragment,
    val authorizeUserWithFederatedToken: Boolean,
    val preferredRegistrationWebFlowId: String?,
    val webFlowId: String,
    val webFlowCustomEntryUrl: String?,
    val queryParams: List<KeyValueEntry>,
    val cookies: List<KeyValueEntry>
) : Runnable {
    override fun run() {
        fragment.updateState(WebFragmentState.LoadingWebFlow)
        fragment.updateViews()
        fragment.viewModel.authorizeUserWithFederatedToken = authorizeUserWithFederatedToken
        fragment.viewModel.preferredRegistrationWebFlowId = preferredRegistrationWebFlowId
        fragment.viewModel.webFlowId = webFlowId
        fragment.viewModel.webFlowCustomEntryUrl = webFlowCustomEntryUrl
        // The lists are copied, so later changes to the lists passed in do not affect the saved
        // state.
        fragment.viewModel.queryParams = ArrayList(queryParams)
        fragment.viewModel.cookies = ArrayList(cookies)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.startWebFlow(webFlowId, webFlowCustomEntryUrl)
        }
    }

}
