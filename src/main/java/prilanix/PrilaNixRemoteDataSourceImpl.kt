/*
 * Talks to one PrilaNix endpoint over Ktor: fetchAssignments sends a GET, and createVisits sends a
 * POST with a JSON body. Both use the same relative base path and the format=array parameter. Each
 * optional id is attached under a fixed key only when it is non-null. The response bytes are
 * decoded to a string and parsed with the shared network serializer into PrilaNixAssignmentsDto.
 * Any Throwable from the request or from parsing becomes Result2.Failure through toApiError, so
 * callers receive failures as values.
 */
package prilanix

import app.util.result.ApiError as Failure
import http.addRequestValue
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.http.NetworkErrors.serializer as networkJson
import app.http.NetworkErrors.toApiError
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixAssignmentsDto
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixVisitsDto
import result.Result2

/**
 * Network implementation for PrilaNix.
 */
class PrilaNixRemoteDataSourceImpl(
    private val httpClient: HttpClient,
) : PrilaNixRemoteDataSource {
    /**
     * These keys pair each non-null argument with a request value. A null argument omits its key
     * entirely instead of sending it empty.
     */
    private companion object {
        const val BASE_URL = "__ssobj/api"
        const val CUSTOMER_KEY = "SSOC"
        const val INTERN_ID_KEY = "SSID"
        const val TEST_KEY = "SSRT"

        const val FORMAT_KEY = "format"
        const val FORMAT_VALUE = "array"
    }

    override suspend fun fetchAssignments(
        projectId: String?,
        productId: String?,
        cohort: String?,
    ): Result2<Failure, PrilaNixAssignmentsDto> = try {
        val request = httpClient.get {
            url(BASE_URL)
            contentType(ContentType.Application.Json)
            parameter(FORMAT_KEY, FORMAT_VALUE)

            projectId?.let { addRequestValue(CUSTOMER_KEY, projectId) }
            productId?.let { addRequestValue(INTERN_ID_KEY, productId) }
            cohort?.let { addRequestValue(TEST_KEY, cohort) }
        }

        // The body is read as raw bytes, decoded as UTF-8 and parsed by networkJson, so malformed
        // JSON also ends in the catch below.
        Result2.Success(networkJson.decodeFromString<PrilaNixAssignmentsDto>(request.body<ByteArray>().decodeToString()))
    } catch (exception: Throwable) {
        Result2.Failure(exception.toApiError())
    }

    override suspend fun createVisits(
        projectId: String?,
        entityId: String?,
        cohort: String?,
        payload: PrilaNixVisitsDto,
    ): Result2<Failure, PrilaNixAssignmentsDto> = try {
        // This mirrors fetchAssignments, but entityId takes the key that fetchAssignments uses for
        // productId.
        val request = httpClient.post {
            url(BASE_URL)
            parameter(FORMAT_KEY, FORMAT_VALUE)
            contentType(ContentType.Application.Json)

            projectId?.let { addRequestValue(CUSTOMER_KEY, projectId) }
            entityId?.let { addRequestValue(INTERN_ID_KEY, entityId) }
            cohort?.let { addRequestValue(TEST_KEY, cohort) }

            setBody(payload)
        }

        Result2.Success(networkJson.decodeFromString<PrilaNixAssignmentsDto>(request.body<ByteArray>().decodeToString()))
    } catch (exception: Throwable) {
        Result2.Failure(exception.toApiError())
    }
}
