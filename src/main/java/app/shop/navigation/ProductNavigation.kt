/*
 * The closed set of navigation targets. A when over these cases needs no else branch, and adding a
 * case makes every such when fail to compile until it handles the new case.
 */
package app.shop.navigation

import app.checkout7.Product2
import app.models.VideoSource
import app.search2.SearchArgs

sealed class ProductNavigation {

    data class YoutubePlayer(val url: String) : ProductNavigation()

    data object PrivacyConsentDialog : ProductNavigation()

    data class SelnoRixPlayer(val videoPlayerArgs: VideoSource) : ProductNavigation()

    data class ProductDetail(val product: Product2) : ProductNavigation()

    data class PickAndMix(
        val product: Product2,
    ) : ProductNavigation()

    /**
     * searchArgs may be left out and defaults to null, but the Int? group id has no default, so
     * callers must always pass it, even as null.
     */
    data class ChooseAlternative(
        val product: Product2,
        val searchArgs: SearchArgs? = null,
        val consistentCallToActionVariationGroupId: Int?,
    ) : ProductNavigation()
}
