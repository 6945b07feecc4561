/*
 * Loads the CMS resource bundle named "thank-you-tips" and falls back to an empty map when the
 * lookup fails.
 */
package order.checkout.usecases

import cms.GetCmsResourceBundleUseCase

class GetTipsCmsResourceBundleUseCase(
    private val getCmsResourceBundleUseCase: GetCmsResourceBundleUseCase,
) {
    suspend fun getTipsCmsResourceBundle(): Map<String, String> {
        return getCmsResourceBundleUseCase("thank-you-tips").getOrElse {
            emptyMap()
        }
    }
}
