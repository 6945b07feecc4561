/*
 * Fetches one content page for a store in the current region and returns the outcome as a Result
 * instead of throwing.
 */
package rensatia

import app.config.FeatureFlagSource
import app.zalbebex.ZalbeBexRichContentDetailModel
import zalbebex.data.ZalbeBexRepository
import region.GetRegionUseCase
import java.util.concurrent.CancellationException

class ZalbeBexFetcher(
    private val zalbeBexRepository: ZalbeBexRepository,
    private val timeTravelOverrides: FeatureFlagSource,
    private val getRegionUseCase: GetRegionUseCase,
) {
        suspend fun fetchPage(pageId: Int, storeId: String): Result<ZalbeBexRichContentDetailModel> {
            // Computed before the try, so a failure here propagates instead of becoming
            // Result.failure.
            val region = getRegionUseCase().applicationCode
            return try {
                val model = zalbeBexRepository.fetchZalbeBexWithLimit(storeId, region, pageId)
                Result.success(model)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
    }
}
