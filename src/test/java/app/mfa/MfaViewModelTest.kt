/*
 * Runs MfaViewModel over the real repository and data source, with a recording fake MfaApi in
 * place of the network. A successful submit sends one APPROVED request and shows the success
 * indicator. It emits a close only after the main looper is advanced by two seconds. A 409
 * ALREADY_APPROVED failure shows the error indicator, and a second tap then closes the screen
 * without another request reaching the API.
 */
package app.mfa

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.mfa2.DefaultMfaDataSource
import app.mfa2.MfaApi
import http.ErrorBody
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import mfa.repository.MfaRepository
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.mfa.data.Decision
import nl.ah.appie.mfa.data.MfaRequestDto
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.RepositoryHolder
import repository.RepositoryWrapper

/** A tap on the login approval screen approves the request, and a final outcome only closes the screen. */
@RunWith(RobolectricTestRunner::class)
class MfaViewModelTest {

    /**
     * The request is recorded before the optional throw, so a failing call still counts as sent.
     */
    private class RecordingApi(private val failure: Exception? = null) : MfaApi {
        val sent = mutableListOf<MfaRequestDto>()
        override suspend fun submitPush(request: MfaRequestDto): retrofit2.Response<Unit> {
            sent += request
            failure?.let { throw it }
            return retrofit2.Response.success(Unit)
        }
    }

    private fun viewModel(api: MfaApi): Pair<MfaViewModel, List<Boolean>> {
        val repository = MfaRepository(DefaultMfaDataSource(api, Json))
        val viewModel = MfaViewModel(RepositoryHolder(repository), RepositoryWrapper(repository))
        val closes = mutableListOf<Boolean>()
        // closeFlow is collected in viewModelScope, so emissions are recorded only as the test
        // idles the main looper.
        viewModel.viewModelScope.launch { viewModel.closeFlow.collect { closes += it } }
        return viewModel to closes
    }

    @Test
    fun approvingShowsApprovedAndThenClosesTheScreen() {
        val api = RecordingApi()
        val (viewModel, closes) = viewModel(api)

        viewModel.submitApproval("challenge", "42")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(MfaRequestDto("challenge", "42", Decision.APPROVED)), api.sent)
        assertEquals(ScreenState.Indicator.Success, runBlocking { viewModel.screenState.first() }.indicator)
        // Straight after the success nothing has closed yet; the close only comes from the delayed
        // work that idleFor runs below.
        assertEquals(emptyList<Boolean>(), closes)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(true), closes)
    }

    @Test
    fun aTapAfterAlreadyApprovedClosesWithoutResending() {
        val body = """{"errorCode":"ALREADY_APPROVED","errorMessage":"done"}"""
        // Builds a 409 response whose body carries the ALREADY_APPROVED error code, and wraps it
        // as the RequestException that the fake throws.
        val response = okhttp3.Response.Builder().request(Request.Builder().url("https://example.com/").build())
            .protocol(Protocol.HTTP_1_1).code(409).message("").body(body.toResponseBody()).build()
        val api = RecordingApi(RequestException("conflict", ErrorBody(response)))
        val (viewModel, closes) = viewModel(api)

        viewModel.submitApproval("challenge", "42")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ScreenState.Indicator.Error, runBlocking { viewModel.screenState.first() }.indicator)

        viewModel.submitApproval("challenge", "42")
        shadowOf(Looper.getMainLooper()).idle()

        // Only the first tap reached the API, and the screen closed exactly once over both taps.
        assertEquals(1, api.sent.size)
        assertEquals(listOf(true), closes)
    }
}
