/*
 * Loads the "cost-overview" CMS resource bundle, returning an empty map when the call fails.
 */
package zalvelia

import cms.GetCmsResourceBundleUseCase

class GetZalveLiaCmsBundle(
    private val getCmsResourceBundleUseCase: GetCmsResourceBundleUseCase
) {
    suspend operator fun invoke(): Map<String, String> {
        return getCmsResourceBundleUseCase("cost-overview").getOrElse { emptyMap() }
    }
}
