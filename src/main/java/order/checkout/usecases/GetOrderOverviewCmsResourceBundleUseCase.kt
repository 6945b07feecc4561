/*
 * Loads the "checkout-combined" CMS bundle and returns an empty map if the lookup fails.
 */
package order.checkout.usecases

import cms.GetCmsResourceBundleUseCase

class GetOrderOverviewCmsResourceBundleUseCase(
    private val getCmsResourceBundleUseCase: GetCmsResourceBundleUseCase,
) {
    suspend fun getCmsResourceBundle(): Map<String, String> {
        return getCmsResourceBundleUseCase("checkout-combined").getOrElse { emptyMap() }
    }
}
