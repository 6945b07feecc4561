/*
 * Fetches the CMS document "dct-not-yet-available" and maps its title and body into an
 * EnrollNotAvailableModel, logging and returning null when the fetch fails with a
 * RequestException.
 */
package app.debitcard.tokenization

import cms.GetSimpleCmsDocumentUseCase
import enroll.EnrollNotAvailableModel
import logging.Logger
import nl.ah.appie.framework.network.error.RequestException

class EnrollNotAvailableCopyLoader(private val getSimpleCmsDocumentUseCase: GetSimpleCmsDocumentUseCase) {
    suspend fun loadEnrollNotAvailableModel(): EnrollNotAvailableModel? {
        return try {
            // getOrThrow rethrows a failed Result's exception, so only RequestException failures
            // are caught; other exceptions reach the caller.
            val cmsDocument = getSimpleCmsDocumentUseCase("dct-not-yet-available").getOrThrow()
            EnrollNotAvailableModel(cmsDocument.title, cmsDocument.body)
        } catch (e: RequestException) {
            Logger.error(e, "Failed to fetch copies for enroll not available from CMS")
            null
        }
    }
}
