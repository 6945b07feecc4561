package nl.ah.appie.login

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.login.base.BaseLoginActivity
import app.member.repository.MembershipRepository
import app.oauth.token.LoginCredentials
import app.web.WebPage
import app.webflow.GetWebFlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import web.repository.DefaultWebFlowRepository

/**
 * The sign-in screen. The sign-in service is not rebuilt (README, stand-ins), so this activity stands in for its web
 * page: it opens the login web flow's entry page without showing it, takes the sign-in code that page hands on to the
 * flow's exit URL, and exchanges it for the member's session through the member repository, as
 * login.LoginUrlHandler does when the page returns. The callers read the result: RESULT_OK when the member is signed
 * in, RESULT_CANCELED when not (no flow, no code, a refused exchange or no connection).
 */
class LoginActivity : BaseLoginActivity() {

    lateinit var memberRepository: MembershipRepository

    lateinit var webFlowRepository: DefaultWebFlowRepository

    lateinit var okHttpClient: OkHttpClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On every create: the sign-in runs in this screen's scope, so a recreated screen (the first one's scope
        // cancelled) signs in again.
        lifecycleScope.launch {
            val signedIn = runCatching { signIn() }.onFailure { Timber.e(it, "sign-in failed") }.getOrDefault(false)
            setResult(if (signedIn) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }

    private suspend fun signIn(): Boolean = withContext(Dispatchers.IO) {
        val flow = GetWebFlowUseCase(webFlowRepository)(WebPage.LOGIN) ?: return@withContext false
        val page = okHttpClient.newCall(Request.Builder().url(flow.entryUrl).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
        val code = page?.let { SIGN_IN_CODE.find(it)?.groupValues?.get(1) } ?: return@withContext false
        memberRepository.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
    }

    private companion object {
        /** The code on the exit URL the sign-in page sends the browser on to (its `code` parameter). */
        val SIGN_IN_CODE = Regex("[?&]code=([^&\"'<>\\s]+)")
    }
}
