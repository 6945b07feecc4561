/*
 * Reports whether a URL's host is in the repository's expand-shop list; any failure except
 * cancellation is logged and answered with false.
 */
package pageentries.domain

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger as Logger2
import pageentries.data.ExpandShopUrlsRepository

class IsExpandShopUrlUseCase(
    private val expandShopUrlsRepository: ExpandShopUrlsRepository,
) {

    suspend operator fun invoke(url: String): Boolean {
        return try {
            expandShopUrlsRepository.getExpandShopUrls().contains(Uri.parse(url).host)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not logged as an error and answered with false.
            throw e
        } catch (e: Exception) {
            Logger2.error(e, "Failed to getExpandShopUrls")
            false
        }
    }
}
