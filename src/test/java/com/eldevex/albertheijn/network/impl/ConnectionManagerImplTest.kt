/*
 * Runs a login and a news request through one ConnectionManagerImpl at the same moment and checks
 * which of them carries an Authorization header. A MockWebServer dispatcher holds the login
 * request open until the news request arrives, so both tasks are inside the manager together. The
 * manager's private prefs and performPolicy fields are set by reflection. The prefs proxy points
 * the timetravel host at the mock server. Once both threads are done, the two recorded requests
 * are picked out by path and their headers compared.
 */
package com.eldevex.albertheijn.network.impl

import com.eldevex.albertheijn.network.ConnectionTaskAction
import com.eldevex.albertheijn.util.AppiePreferences
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A task's own credentials go out on its request only, not on a request another thread sends meanwhile. */
@RunWith(RobolectricTestRunner::class)
class ConnectionManagerImplTest {

    @Test
    fun aRequestSentDuringALoginCarriesNoLoginCredentials() {
        val loginArrived = CountDownLatch(1)
        val newsArrived = CountDownLatch(1)
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Any request without "news" in its path is the login. It counts down loginArrived
                // and then blocks for up to 5 s until the news request arrives, which keeps the
                // login in progress while the news task runs. If news never comes, the wait times
                // out and the login still gets an empty response.
                if (request.path!!.contains("news")) newsArrived.countDown() else { loginArrived.countDown(); newsArrived.await(5, TimeUnit.SECONDS) }
                return MockResponse()
            }
        }
        // The dynamic proxy answers only getTimetravelHost, giving the server's base URL without
        // its trailing slash. Every other method called on it returns null.
        val prefs = Proxy.newProxyInstance(AppiePreferences::class.java.classLoader, arrayOf(AppiePreferences::class.java)) { _, m, _ ->
            if (m.name == "getTimetravelHost") server.url("").toString().trimEnd('/') else null
        } as AppiePreferences
        val manager = ConnectionManagerImpl()
        ConnectionManagerImpl::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(manager, prefs)
        ConnectionManagerImpl::class.java.getDeclaredField("performPolicy").apply { isAccessible = true }.set(manager, MemberAwareConnectionPerformPolicy())
        manager.setTimetravelEnabled(true)
        val login = ConnectionGetTask(ConnectionTaskAction.LOGIN_MEMBER).apply { setRequireMember(false); setUserCredentials("member", "secret") }
        // The login runs on its own thread because its response is held until the news request
        // arrives. Running it on the test thread would only end when the dispatcher's 5 s wait ran
        // out.
        val loginThread = Thread { manager.performTask(login) }.apply { start() }
        // This wait makes the login request reach the server before the news task is started.
        loginArrived.await(5, TimeUnit.SECONDS)

        manager.performTask(ConnectionGetTask(ConnectionTaskAction.GET_NEWS).apply { setRequireMember(false) })
        loginThread.join(10000)

        // Each takeRequest waits up to 5 s, and !! fails the test if a request never arrived. The
        // arrival order isn't fixed, so the asserts below find each request by its path.
        val requests = List(2) { server.takeRequest(5, TimeUnit.SECONDS)!! }
        server.shutdown()
        assertNull(requests.first { it.path!!.contains("news") }.getHeader("Authorization"))
        assertNotNull(requests.first { it.path!!.contains("members") }.getHeader("Authorization"))
    }
}
