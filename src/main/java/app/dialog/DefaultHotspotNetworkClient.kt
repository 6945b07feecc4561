/*
 * Sends an HTTP request over the first connected Wi-Fi network by binding the call's sockets to
 * that network, and returns either the response or an ApiError. performRequestOverWifi wraps
 * requestOverWifi in safeApiCall, binds its error out of the either block, and turns a missing
 * Wi-Fi network into NoConnection. requestOverWifi bridges OkHttp's callback API to a coroutine.
 * ResponseCallback resumes the suspended continuation with the outcome, and CallCanceller cancels
 * the in-flight call if the coroutine is cancelled first.
 */
package app.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.content.getSystemService
import app.util.result.ApiError
import app.util.result.safeApiCall
import arrow.core.Either
import arrow.core.raise.either
import hotspot.auth.HotspotClient
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DefaultHotspotNetworkClient(
    private val context: Context,
    private val httpClient: OkHttpClient
) : HotspotClient {

    override suspend fun performRequestOverWifi(request: Request): Either<ApiError, Response> = either {
        val response = safeApiCall { requestOverWifi(request) }.bind()
        // A null result means no connected Wi-Fi network was found, so it is reported as
        // NoConnection.
        if (response != null) {
            response
        } else {
            raise(ApiError.NoConnection)
        }
    }

    private suspend fun requestOverWifi(
        request: Request
    ): Response? {
        // Picks the first network that has Wi-Fi transport and whose NetworkInfo reports it as
        // connected; if none matches, the method returns null without sending anything.
        val wifiNetwork = context.getSystemService<ConnectivityManager>()!!.allNetworks.firstOrNull { network: Network ->
            val networkInfo = context.getSystemService<ConnectivityManager>()!!.getNetworkInfo(network)
            val networkCapabilities = context.getSystemService<ConnectivityManager>()!!.getNetworkCapabilities(network)
            networkCapabilities != null &&
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    networkInfo != null &&
                    networkInfo.isConnected
        } ?: return null

        return suspendCancellableCoroutine<Response> { continuation ->
            val callHttpClient = httpClient
                .newBuilder()
                .connectTimeout(CONNECTION_TIMEOUT.toMillis(), TimeUnit.MILLISECONDS)
                .cache(null)
                // Open the call's sockets on the Wi-Fi network
                .socketFactory(wifiNetwork.socketFactory)
            val call = callHttpClient.build().newCall(request)
            call.enqueue(ResponseCallback(continuation))
            // If the coroutine is cancelled while waiting, the in-flight call is cancelled too.
            continuation.invokeOnCancellation(
                CallCanceller(call = call)
            )
        }
    }

    class ResponseCallback(
        val continuation: CancellableContinuation<Response>
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            // Once the continuation is cancelled it is already complete, so the failure is dropped
            // instead of resuming it a second time.
            if (continuation.isCancelled) {
                return
            }
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // A response that arrives for a cancelled call is closed, so its body and connection
            // are released.
            if (!call.isCanceled()) {
                continuation.resume(response)
            } else {
                response.close()
            }
        }
    }

    companion object {

        /**
         * This bounds only connection setup; read and write timeouts are inherited from
         * httpClient.
         */
        val CONNECTION_TIMEOUT = Duration.ofSeconds(4)
    }
}
