/*
 * Turns a Trip reply into a success or failure callback. A 2xx reply with a body succeeds, and a
 * non-2xx reply also succeeds if its error body parses as a Trip. A missing body fails with a
 * NullPointerException and an unparseable one with the JsonSyntaxException, while transport
 * failures pass their Throwable straight on without a retry.
 */
package app.dorderio

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import logging.Logger
import com.google.gson.JsonSyntaxException
import nl.ah.appie.dto.belbetor.Trip
import app.json.JsonConverter
import app.network.nameOf
import app.network.valueOf

class TripResponseCallback(private val successCallback: (Trip) -> Unit,
                           private val failureCallback: (Throwable) -> Unit,
) : Callback<Trip> {

    override fun onFailure(call: Call<Trip>, t: Throwable) {
        failureCallback.invoke(t)
    }

    override fun onResponse(
        call: Call<Trip>,
        response: Response<Trip>
    ) {
        // isSuccessful covers codes 200 to 299.
        val success = response.raw().isSuccessful
        if (success) {
            val body = response.body()
            if (body != null) {
                successCallback.invoke(body)
            } else {
                Logger.warn("Request (${response.nameOf} ${response.valueOf}) failed: Missing response body")
                failureCallback.invoke(NullPointerException("Missing response body"))
            }
        } else {
            // An error response may still carry the updated trip
            val jsonBody = response.errorBody()?.string()
            // An empty string is treated like an absent body, so a Trip is never parsed from it.
            if (!jsonBody.isNullOrEmpty()) {
                try {
                    // A body that parses to null is treated as an unparseable body.
                    val trip = JsonConverter().gson().fromJson(jsonBody, Trip::class.java)
                        ?: throw JsonSyntaxException("Error response body holds no trip")
                    successCallback.invoke(trip)
                } catch (e: JsonSyntaxException) {
                    val message = "Could not parse error response body: $jsonBody"
                    Logger.warn("Request (${response.nameOf} ${response.valueOf}) failed: $message")
                    // Only JSON errors are caught here; any other exception from parsing or from
                    // successCallback propagates out of onResponse.
                    failureCallback.invoke(e)
                }
            } else {
                val message = "Missing error response body: $jsonBody"
                Logger.warn("Request (${response.nameOf} ${response.valueOf}) failed: $message")
                failureCallback.invoke(NullPointerException(message))
            }
        }
    }
}
