/*
 * Writes a signed-in member to the member cache file, loads it into the app's own member
 * repository, and sets a session cookie for the URL of a stored login flow. The cookie-clearing
 * task then runs on GlobalScope. Once its collector has subscribed, the cookie must still be
 * present; after a logout, it must disappear within five seconds.
 */
package nl.ah.appie.app.startup

import android.os.Looper
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.oauth.token.LogoutReason
import app.web.WebPage
import app.webflow.GetWebFlowUseCase
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import nl.ah.appie.domaindata.web.domain.model.WebFlows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import persistence.Persistor
import web.repository.DefaultWebFlowRepository
import webflow2.WebFlowApi
import webflow2.WebFlowApiClient

/** The startup task that clears the web cookies when the signed-in member logs out. */
@RunWith(RobolectricTestRunner::class)
class ClearCookiesTaskTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun aLogOutClearsTheWebCookies() {
        // A member signed in earlier, as the member cache keeps it.
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":7,"address":null,"isAnonymous":false,
            "membershipDisplayNames":[],"subscriptionDisplayNames":[],"cards":[],"firstName":"Ann","customerType":"B2C","externalIds":[],"audiences":[]}""")
        // The repository comes from the app's generated component, so it is the instance the rest
        // of the app shares; loadMembershipState reads the cache file written above.
        val members = (app.generatedComponent() as AppComponent).memberRepositoryProvider.get()
        runBlocking { members.loadMembershipState() }
        // The persistor hands back one login flow and ignores saves, so the flow's URL is known
        // without any network call.
        val stored = object : Persistor<List<WebFlow>> {
            override fun save(data: List<WebFlow>?) {}
            override fun load() = Persistor.Loaded(listOf(WebFlow("https://login.example/start", null, WebPage.LOGIN.id, false, "Login")))
        }
        // A fetch would throw, so the task can only find the login flow through the persisted
        // list.
        val api = object : WebFlowApi { override suspend fun fetchWebFlows(): WebFlows = error("not fetched") }
        val webFlows = DefaultWebFlowRepository(WebFlowApiClient(api), stored)
        val cookies = CookieManager.getInstance()
        cookies.setCookie("https://login.example/start", "session=s1")

        // The repository's own member state: the task's collector (on GlobalScope, off the main thread) must hold the
        // signed-in member before the log-out, so the log-out waits until it has subscribed.
        val memberState = members.dataSource as MutableStateFlow<Member2>
        // Counts the flow's subscribers before the task runs; a rise in this count marks the
        // task's collector as subscribed.
        val collectors = memberState.subscriptionCount.value
        ClearCookiesTask(GlobalScope, ObserveMemberUseCase(members), GetWebFlowUseCase(webFlows)).run()
        val subscribed = System.currentTimeMillis() + 10_000
        // Waits at most ten seconds for that rise and then carries on without failing here.
        while (memberState.subscriptionCount.value == collectors && System.currentTimeMillis() < subscribed) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        // Holding a signed-in member leaves the cookie untouched.
        assertEquals("session=s1", cookies.getCookie("https://login.example/start"))
        runBlocking { members.logout(LogoutReason.LogOutOnThisDevice) }
        val end = System.currentTimeMillis() + 5_000
        // The clearing may finish after logout returns, so the main looper is idled and the cookie
        // polled every 20 ms until it is gone or five seconds pass.
        while (cookies.getCookie("https://login.example/start") != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(cookies.getCookie("https://login.example/start"))
    }
}
