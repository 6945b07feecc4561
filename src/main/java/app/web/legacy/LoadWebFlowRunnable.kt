/*
 * First it switches the fragment to the loading web flow state and refreshes the view. Then it
 * copies the settings into the fragment's saved UI state. Last, it starts the flow in a coroutine
 * scoped to the fragment's view lifecycle, so the fragment must have a view when this runs.
 */
package app.web.legacy

import androidx.lifecycle.lifecycleScope
import app.web.KeyValueEntry
import kotlinx.coroutines.launch
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import web.WebFragmentState

/**
 * Saves the web flow settings in the fragment's saved state so a reload can rerun the same flow, then starts
 * the flow.
 */
class LoadWebFlowRunnable(
    val fragment: LegacyWebFragment,
    val authorizeUserWithFederatedToken: Boolean,
    val preferredRegistrationWebFlowId: String?,
    val webFlowId: String,
    val webFlowCustomEntryUrl: String?,
    val queryParams: List<Pair<String, String>>,
    val cookies: List<KeyValueEntry>
) : Runnable {
    override fun run() {
        fragment.setState(WebFragmentState.LoadingWebFlow)
        fragment.updateViewForState()
        fragment.uiStateSaveable.authorizeUserWithFederatedToken = authorizeUserWithFederatedToken
        fragment.uiStateSaveable.preferredRegistrationWebFlowId = preferredRegistrationWebFlowId
        fragment.uiStateSaveable.webFlowId = webFlowId
        fragment.uiStateSaveable.webFlowCustomEntryUrl = webFlowCustomEntryUrl
        // Both lists are copied into new ArrayLists, so later changes to the caller's lists do not
        // change the saved state.
        fragment.uiStateSaveable.queryParams = ArrayList(queryParams)
        fragment.uiStateSaveable.cookies = ArrayList(cookies)
        // The flow starts only after every setting is stored, so a reload reads the values of this
        // run.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.startWebFlow(webFlowId, webFlowCustomEntryUrl)
        }
    }

}
