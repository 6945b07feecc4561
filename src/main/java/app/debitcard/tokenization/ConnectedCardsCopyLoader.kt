/*
 * Loads the CMS resource bundle named "connected-cards" as a key-to-text map and returns the use
 * case's Result unchanged.
 */
package app.debitcard.tokenization

import cms.GetCmsResourceBundleUseCase

class ConnectedCardsCopyLoader(private val getCmsResourceBundleUseCase: GetCmsResourceBundleUseCase) {
    suspend fun getConnectedCardsResourceBundle(): Result<Map<String, String>> {
        return getCmsResourceBundleUseCase("connected-cards")
    }
}
