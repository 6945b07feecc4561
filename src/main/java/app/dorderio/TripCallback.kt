/*
 * Handles the outcome of a Retrofit Call<Trip> by routing a Trip to onSuccess and any throwable to
 * onFailure. Method a forwards its throwable unchanged. Method c runs onSuccessResult when
 * response.a.c() is true and onFailureResult otherwise. A null value from response.b, or a null or
 * empty string from response.c, is logged and reported as a NullPointerException.
 */
package app.dorderio

import retrofit2.Response
import retrofit2.Call
import EQ.f_2
import app.network.nameOf
import app.network.valueOf
import app.bridevel.TripSuccessHandler
import app.ui.components.PressAndErrorHandler
import com.google.gson.JsonSyntaxException
import json.JsonParserBuilder
import logging.Logger
import nl.ah.appie.dto.belbetor.Trip

internal class TripCallback(
    private val onSuccess: TripSuccessHandler,
    private val onFailure: PressAndErrorHandler
) : f_2<Trip> {

    override fun a(call: Call<Trip>, t: Throwable) {
        onFailure(t)
    }

    override fun c(call: Call<Trip>, response: Response<Trip>) {
        fun onSuccessResult() {
            val nonNullBody = response.b
            if (nonNullBody != null) {
                onSuccess(nonNullBody)
            } else {
                val message = "Missing response body"
                Logger.error("Request (${nameOf(response)} ${valueOf(response)}) failed: $message")
                onFailure(NullPointerException(message))
            }
        }

        fun onFailureResult() {
            val body = response.c
            val errorMessage = body?.string()

            if (errorMessage.isNullOrEmpty()) {
                "Missing error response body: $errorMessage".let {
                    Logger.error("Request (${nameOf(response)} ${valueOf(response)}) failed: $it")
                    onFailure(NullPointerException(it))
                }
            } else {
                try {
                    // A non-empty error string is parsed as a Trip and handed to onSuccess, so a
                    // response on this branch can still reach the success handler. Only a
                    // JsonSyntaxException from parsing is caught, and it is passed to onFailure.
                    val parsedBody = JsonParserBuilder()
                        .build()
                        .parse(Trip::class.java, errorMessage)
                    onSuccess(parsedBody!!)
                } catch (exception: JsonSyntaxException) {
                    "Could not parse error response body: $errorMessage".let {
                        Logger.error("Request (${nameOf(response)} ${valueOf(response)}) failed: $it")
                        onFailure(exception)
                    }
                }
            }
        }

        if (response.a.c()) onSuccessResult()
        else onFailureResult()
    }
}
