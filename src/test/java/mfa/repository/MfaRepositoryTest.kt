/*
 * Runs MfaRepository over DefaultMfaDataSource with a fake MfaApi that records every request and
 * then either succeeds or throws the exception it was given. Error handling is tested by throwing
 * a RequestException that wraps an okhttp Response whose JSON body carries the error code, which
 * the repository turns into an ApprovalError.
 */
package mfa.repository

import app.approval.error.ApprovalError
import app.mfa2.DefaultMfaDataSource
import app.mfa2.MfaApi
import http.ErrorBody
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.mfa.data.Decision
import nl.ah.appie.mfa.data.MfaRequestDto
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

/** Approving or denying a login request reaches the MFA API, and its error codes come back as approval errors. */
class MfaRepositoryTest {

    private class RecordingApi(private val failure: Exception? = null) : MfaApi {
        val sent = mutableListOf<MfaRequestDto>()
        override suspend fun submitPush(request: MfaRequestDto): retrofit2.Response<Unit> {
            sent += request
            // The request is recorded before the throw, so failing calls still appear in sent.
            failure?.let { throw it }
            return retrofit2.Response.success(Unit)
        }
    }

    @Test
    fun denyLoginSendsTheDenial() = runBlocking {
        val api = RecordingApi()

        val result = MfaRepository(DefaultMfaDataSource(api, Json)).denyLogin("challenge", "42")

        assertEquals(Result2.Success(Unit), result)
        // denyLogin passes both strings on unchanged, together with Decision.DENIED.
        assertEquals(listOf(MfaRequestDto("challenge", "42", Decision.DENIED)), api.sent)
    }

    @Test
    fun alreadyApprovedErrorCodeIsReported() = runBlocking {
        val body = """{"errorCode":"ALREADY_APPROVED","errorMessage":"done"}"""
        // okhttp's builder needs a request, protocol, code and message; the 409 code and the body
        // carry the failure.
        val response = okhttp3.Response.Builder().request(Request.Builder().url("https://example.com/").build())
            .protocol(Protocol.HTTP_1_1).code(409).message("").body(body.toResponseBody()).build()
        val api = RecordingApi(RequestException("conflict", ErrorBody(response)))

        val result = MfaRepository(DefaultMfaDataSource(api, Json)).acceptLogin("challenge", "42")

        // acceptLogin turns the ALREADY_APPROVED body into ApprovalError.AlreadyApproved.
        assertEquals(Result2.Failure(ApprovalError.AlreadyApproved), result)
    }
}
