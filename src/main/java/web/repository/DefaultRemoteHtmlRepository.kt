/*
 * Supplies promotional conditions as an HTML model, preferring the remote API and falling back to
 * a region-specific bundled asset. getAlvoVanConditions calls getFallbackConditions when the
 * request fails or returns empty HTML content.
 */
package web.repository

import android.content.Context
import galrotix.PromotionApi
import app.webview.html.AssetReader
import java.util.concurrent.CancellationException
import pdf.model.RemoteHtmlModel
import app.region.Region
import app.region.RegionRepository
import web.pdf.PdfFileSource

internal class DefaultRemoteHtmlRepository(
    private val api: PromotionApi,
    private val context: Context,
    private val regionRepository: RegionRepository,
) : PdfFileSource {

    suspend fun getAlvoVanConditions(): RemoteHtmlModel {
        val model = try {
            val response = api.fetchConditions()
            RemoteHtmlModel(
                title = response.title,
                htmlContent = response.description,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of silently
            // producing the fallback.
            throw e
        } catch (exception: Exception) {
            null
        }

        // Failed or empty remote content is replaced by the bundled conditions
        return if (model == null || model.htmlContent.isEmpty()) {
            getFallbackConditions()
        } else {
            model
        }
    }

    fun getFallbackConditions(): RemoteHtmlModel {
        // The when has no else branch, so adding a Region value stops compilation until it gets an
        // asset path.
        val path = when (regionRepository.getRegion()) {
            Region.NETHERLANDS -> "conditions/promotional_conditions.html"
            Region.BELGIUM -> "conditions/promotional_conditions_be.html"
        }

        return RemoteHtmlModel(
            title = "",
            htmlContent = AssetReader.readAsset(context, path),
        )
    }
}
