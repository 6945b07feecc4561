/*
 * Sends two requests through an OkHttp client that carries TracingInterceptor to a local
 * MockWebServer. It checks that the interceptor's request and response header maps hold only the
 * second call's values.
 */
package app.monitor

import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test

class TracingInterceptorTest {

    @Test
    fun theInterceptorKeepsTheHeadersOfTheLastCall() {
        val server = MockWebServer()
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            server.enqueue(MockResponse().addHeader("X-Served-By", "first"))
            server.enqueue(MockResponse().addHeader("X-Served-By", "second"))
            val interceptor = TracingInterceptor()
            val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

            client.newCall(Request.Builder().url(server.url("/a")).header("X-Call", "1").build()).execute().close()
            client.newCall(Request.Builder().url(server.url("/b")).header("X-Call", "2").build()).execute().close()

            // The request header is set as X-Call but looked up here by the lowercase name, while
            // the response header is looked up with its original case.
            assertEquals(listOf("2"), interceptor.requestHeaders["x-call"])
            assertEquals(listOf("second"), interceptor.responseHeaders["X-Served-By"])
        } finally {
            server.shutdown()
        }
    }
}
