/*
 * Hands each privacy consent change to PrivacyConsentUpdate; collectLatest cancels a still-running
 * earlier handling.
 */
package app.brand

import kotlinx.coroutines.flow.collectLatest

internal class PrivacyConsentSetup(private val viewModel: ProductBrandViewModel) {
    suspend fun invokeSuspend() {
        viewModel.privacyPreferences.consentChanges().collectLatest { PrivacyConsentUpdate(viewModel).update(it) }
    }
}
