/*
 * Hands a payment-status reply to a success or failure callback, and retries transport failures
 * with growing delays on the given Handler. Each retry clones the failed call and enqueues it with
 * this same instance, so the retry count carries across attempts. HTTP error replies are not
 * retried; their body is parsed as a PaymentStatus when possible.
 */
package app.dorderio

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import logging.Logger
import android.os.Handler
import com.google.gson.JsonSyntaxException
import nl.ah.appie.dto.belbetor.PaymentStatus
import app.json.JsonConverter
import app.network.nameOf
import app.network.valueOf

class PaymentStatusCallback(private val successCallback: (PaymentStatus) -> Unit,
                            private val failureCallback: (Throwable) -> Unit,
                            private val handler: Handler
) : Callback<PaymentStatus> {

    /**
     * Counts the retries started by this instance, beginning at zero; it only grows.
     */
    private var retryCount = 0

    override fun onFailure(
            call: Call<PaymentStatus>,
            t: Throwable,
    ) {
        // Retries run while the count is 0 to 4, five in all, with delays of 300, 600, 1200, 2400
        // and 4800 ms. A failure after the fifth retry, or on a cancelled call, goes to
        // failureCallback.
        if (!call.isCanceled && retryCount <= 4) {
            // Exponential backoff starting at 300 ms
            val nextDelay = Math.pow(2.0, Math.max(0, retryCount).toDouble()) * 300.0
            handler.postDelayed(
                    {
                        // A Retrofit call can run only once, so each retry enqueues a fresh clone.
                        retryCount++
                        call.clone().enqueue(this)
                    },
                    nextDelay.toLong(),
            )
        } else {
            failureCallback.invoke(t)
        }
    }

    override fun onResponse(
            call: Call<PaymentStatus>,
            response: Response<PaymentStatus>,
    ) {
        val success = response.raw().isSuccessful
        if (success) {
            val body = response.body()
            if (body != null) {
                successCallback.invoke(body)
            } else {
                Logger.logTree.warn("Request (${response.nameOf} ${response.valueOf}) failed: Missing response body")
                failureCallback.invoke(NullPointerException("Missing response body"))
            }
        } else {
            // An error response may still carry a payment status
            val jsonBody = response.errorBody()?.string()
            // A null or empty error body fails with a NullPointerException.
            if (!jsonBody.isNullOrEmpty()) {
                try {
                    val status = JsonConverter().gson().fromJson(jsonBody, PaymentStatus::class.java)
                        ?: throw JsonSyntaxException("Error response body holds no payment status")
                    successCallback.invoke(status)
                } catch (e: JsonSyntaxException) {
                    val message = "Could not parse error response body: $jsonBody"
                    Logger.logTree.warn("Request (${response.nameOf} ${response.valueOf}) failed: $message")
                    failureCallback.invoke(e)
                }
            } else {
                val message = "Missing error response body: $jsonBody"
                Logger.logTree.warn("Request (${response.nameOf} ${response.valueOf}) failed: $message")
                failureCallback.invoke(NullPointerException(message))
            }
        }
    }
}
