package evteTro.authentication

import app.di2.AppComponent
import app.oauth.token.MemberType
import auth.OAuthToken
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member holding a registered token counts as logged in, and a token the Flutter side reports rejected is invalidated in the app's token deposit. */
@RunWith(RobolectricTestRunner::class)
class OAuthAuthenticationHostTest {

    @Test
    fun rejectedTokenIsInvalidated() = runBlocking {
        val service = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent).oAuthServiceProvider.get()
        val deposit = service.tokenRepository.tokenDeposit
        deposit.saveToken(OAuthToken("abc", "refresh", MemberType.APP_REGISTERED_MEMBER, "NL", expiresAt = null))
        val host = OAuthAuthenticationHost(service)

        assertEquals(Result.success(true), host.isLoggedIn())
        host.handleInvalidAccessToken("abc")

        assertTrue(deposit.getToken(MemberType.APP_REGISTERED_MEMBER)!!.isInvalidated)
    }
}
