/*
 * Loads one advertisement for a template id and its dynamic parameters from the remote data source
 * and returns that model directly.
 */
package advertisement

import addatasource.AdRemoteDataSource
import adlocal.DummyAdLocalDataSource
import advertisement3.AdvertisementModel
import adprovider.AdLoader
import app.query.params.ParamBase
import nl.ah.appie.domaindata.advertisement.domain.model.AdLoadFailedException
import timetravel.TimeTravelConfig

class DefaultAdRepository constructor(
    private val adRemoteDataSource: AdRemoteDataSource,
    dummyAdLocalDataSource: DummyAdLocalDataSource,
    private val timeTravelOverrides: TimeTravelConfig
) : AdLoader {

    private val isOverridden = false

    /**
     * Callers must handle AdLoadFailedException. Other exceptions from the remote source are not
     * caught here and pass straight through.
     */
    @Throws(AdLoadFailedException::class)
    override suspend fun loadAd(
        templateId: String,
        dynamicParams: Set<ParamBase>,
        context: String?
    ): AdvertisementModel {
        return try {
            adRemoteDataSource.loadAd(templateId, dynamicParams, context)
        } catch (e: AdLoadFailedException) {
            if (isOverridden) {
                timeTravelOverrides.getConfigOverrides(templateId)
            }

            // The caught exception is rethrown as is, so the caller sees the remote failure.
            throw e
        }
    }
}
