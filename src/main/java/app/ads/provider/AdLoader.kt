/*
 * Defines an internal contract for loading a single advertisement for one ad unit from query
 * parameters, signalling failure by throwing AdLoadFailedException.
 */
package app.ads.provider

import advertisement3.AdvertisementModel
import app.query.params.ParamBase
import nl.ah.appie.domaindata.advertisement.domain.model.AdLoadFailedException

internal interface AdLoader {
    @Throws(AdLoadFailedException::class)
    suspend fun loadAd(
        adUnitId: String,
        params: Set<ParamBase>,
        pageContentId: String?,
    ): AdvertisementModel
}
