package nl.ah.appie.app.startup

import android.os.Looper
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.member.holder.ObserveMemberUseCase
import app.oauth.token.LogoutReason
import app.web.WebPage
import app.webflow.GetWebFlowUseCase
import java.io.File
import kotlinx.coroutines.GlobalScope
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
        val members = (app.generatedComponent() as AppComponent).memberRepositoryProvider.get()
        runBlocking { members.loadMembershipState() }
        val stored = object : Persistor<List<WebFlow>> {
            override fun save(data: List<WebFlow>?) {}
            override fun load() = Persistor.Loaded(listOf(WebFlow("https://login.example/start", null, WebPage.LOGIN.id, false, "Login")))
        }
        val api = object : WebFlowApi { override suspend fun fetchWebFlows(): WebFlows = error("not fetched") }
        val webFlows = DefaultWebFlowRepository(WebFlowApiClient(api), stored)
        val cookies = CookieManager.getInstance()
        cookies.setCookie("https://login.example/start", "session=s1")

        ClearCookiesTask(GlobalScope, ObserveMemberUseCase(members), GetWebFlowUseCase(webFlows)).run()
        Thread.sleep(300)
        assertEquals("session=s1", cookies.getCookie("https://login.example/start"))
        runBlocking { members.logout(LogoutReason.LogOutOnThisDevice) }
        val end = System.currentTimeMillis() + 5_000
        while (cookies.getCookie("https://login.example/start") != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(cookies.getCookie("https://login.example/start"))
    }
}
