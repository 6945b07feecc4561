/*
 * UI state of the customer service web screen: Loading until a member is known, then Loaded with
 * what the web page needs to open.
 */
package nl.ah.appie.customerservice.webview.ui

import app.web.KeyValueEntry

internal sealed class CustomerServiceWebState {
    data object Loading : CustomerServiceWebState()

    data class Loaded(
        val webFlowId: String,
        val authorizeUserWithFederatedToken: Boolean,
        val urlQueries: List<Pair<String, String>>,
        val cookies: List<KeyValueEntry>
    ) : CustomerServiceWebState()
}
