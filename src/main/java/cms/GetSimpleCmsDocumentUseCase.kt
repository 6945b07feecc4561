/*
 * Fetches a CMS document by name on the IO dispatcher and decodes its JSON body with Gson into a
 * SimpleCmsDocument, wrapped in a Result. Request errors, a missing body and parse errors all end
 * as Result.failure, while cancellation is rethrown.
 */
package cms

import kotlinx.coroutines.Dispatchers
import com.google.gson.JsonParseException
import cast.isIgnorable
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import nl.ah.appie.cms.data.documenttypes.document.SimpleCmsDocument
import nl.ah.appie.framework.network.error.RequestException
import timber.log.Timber

public class GetSimpleCmsDocumentUseCase public constructor(cmsRepository: CmsDataSource) {
    public val cmsRepository: CmsDataSource = cmsRepository

    public final suspend operator fun invoke(documentName: String): Result<SimpleCmsDocument> {
        return try {
            Result.success(
                withContext(Dispatchers.IO) {
                    val response = try {
                        cmsRepository.cmsApi.fetchDocument(documentName).execute()
                    } catch (e: RequestException) {
                        // A missing or empty document is reported before the error is passed on
                        if (e.isIgnorable() || e.resolvedStatusCode == 204) {
                            Timber.e(Exception("Cannot find CMS document '$documentName'"))
                        }
                        throw e
                    }
                    // A response without a body fails here instead of reaching the parser; the
                    // outer catch turns it into Result.failure.
                    val body = response.body() ?: throw RequestException("CMS call did not return a body")
                    val json = body.string()
                    try {
                        cmsRepository.gson.fromJson(json, SimpleCmsDocument::class.java)
                    } catch (e: JsonParseException) {
                        // Parse errors are rewrapped as RequestException, with the parser's error
                        // text in the message.
                        throw RequestException("Failed to parse CMS document type because of $e")
                    }
                }
            )
        } catch (e: CancellationException) {
            // This is caught before the general Exception case. Otherwise cancellation would
            // become a failure Result and the coroutine would carry on as if the call had
            // finished.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
