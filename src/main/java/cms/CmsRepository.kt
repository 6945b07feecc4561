/*
 * Fetches a CMS document synchronously and turns transport errors, non-success statuses, a missing
 * body and empty JSON into RequestException.
 */
package cms

import com.google.gson.JsonParseException
import java.io.IOException
import nl.ah.appie.framework.network.error.RequestException

/** CMS documents by name, read from the document API and parsed into the type asked for (blocking). */
class CmsRepository(private val dataSource: CmsDataSource) {

    fun <T> get(documentName: String, type: Class<T>): T {
        val response = try {
            dataSource.cmsApi.fetchDocument(documentName).execute()
        } catch (e: RequestException) {
            throw e
        } catch (e: IOException) {
            throw RequestException("CMS document '$documentName' could not be fetched: $e")
        }
        if (!response.isSuccessful) throw RequestException(response.code())
        val body = response.body() ?: throw RequestException("CMS call did not return a body")
        return try {
            // Gson returns null for empty input, which is reported as an empty document rather
            // than returned.
            dataSource.gson.fromJson(body.string(), type) ?: throw RequestException("CMS document '$documentName' is empty")
        } catch (e: JsonParseException) {
            throw RequestException("Failed to parse CMS document type because of $e")
        }
    }

    /**
     * Delegates straight to get with no extra handling.
     */
    fun <T> getDocument(documentName: String, type: Class<T>): T = get(documentName, type)
}
