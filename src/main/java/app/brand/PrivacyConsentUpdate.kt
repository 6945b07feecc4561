/*
 * Loads the initial page only when the current consent state is accepted; otherwise nothing
 * happens.
 */
package app.brand

internal class PrivacyConsentUpdate(private val viewModel: ProductBrandViewModel) {
    suspend fun update(it: Unit) {
        if (viewModel.privacyPreferences.consentState().isAccepted()) {
            viewModel.loadInitialPage()
        }
    }
}
