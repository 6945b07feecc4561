/*
 * Wraps the shopping-trip HTTP APIs in one client that keys every trip request on a per-install
 * identifier. The identifier is read from settings preferences, or generated and stored on first
 * use, so an install's trip calls all address the same trip. Callback-style trip calls enqueue a
 * Retrofit call and hand the reply to a callback that produces a Trip or a Throwable, and an error
 * reply whose body still parses as a Trip counts as success. The calls for terms and exit-gate
 * status are suspend functions and run in the caller's coroutine instead.
 */
package app.dorderio

import androidx.core.content.edit
import app.bridevel.BelbetorSettings
import mockserver.MockServerPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import logging.Logger
import com.google.gson.JsonSyntaxException
import dagger.Lazy
import nl.ah.appie.dto.belbetor.ItemProperties
import nl.ah.appie.dto.belbetor.Qty
import nl.ah.appie.dto.belbetor.RulesAccepted
import nl.ah.appie.dto.belbetor.Trip
import java.util.UUID
import app.json.JsonConverter
import app.network.nameOf
import app.network.valueOf
import app.util.result.ResultHelper

class BelbetorApiClient internal constructor(private val prefs: BelbetorSettings,
                        private val tripsApi: TripApi,
                        private val termsApi: RulesAcceptedApi,
                        internal val sessionsApi: SessionApi,
                        private val terminalsApi: TerminalsApi,
                        internal val paymentApi: PaymentApi,
                        private val exitGateApi: ExitGateApi,
                        internal val belbetorMockApi: Lazy<BelbetorMarker>,
                        mockServerPreferences: MockServerPreferences) {

    // Generated once and then persisted for later trips
    internal val deviceId: String
        get() = prefs.settingsPreferences.getString("device_uuid", null) ?: run {
            // On the first read nothing is stored yet, so a random UUID is written under
            // device_uuid and returned; later reads get that stored value.
            UUID.randomUUID().toString().also { uuid ->
                prefs.settingsPreferences.edit { putString("device_uuid", uuid) }
            }
        }

    fun addItem(barcode: String,
                quantity: Int,
                successCallback: ((Trip) -> Unit),
                failureCallback: ((Throwable) -> Unit)) {
        // The install identifier serves as the trip UUID for the request.
        val tripUuid = deviceId

        val addItem = ItemProperties(barcode, quantity)

        // TripCallback, unlike the TripResponseCallback used by the other trip calls, logs the
        // basket item count when a trip comes back.
        tripsApi.addItem(tripUuid, addItem).enqueue(TripCallback(failureCallback, successCallback))
    }

    /**
     * The trip of this install, as the backend holds it.
     */
    fun getTrip(successCallback: (Trip) -> Unit, failureCallback: (Throwable) -> Unit) {
        tripsApi.getTrip(deviceId).enqueue(TripResponseCallback(successCallback, failureCallback))
    }

    /**
     * The trip of this install with its scanned items, read again after a session (re)starts.
     */
    fun fetchTrip(successCallback: (Trip) -> Unit, failureCallback: (Throwable) -> Unit) {
        tripsApi.getItems(deviceId).enqueue(TripResponseCallback(successCallback, failureCallback))
    }

    fun updateQuantity(barcode: String,
                       quantity: Int,
                       successCallback: (Trip) -> Unit,
                       failureCallback: (Throwable) -> Unit) {
        // The barcode selects the item, and the new quantity is wrapped in a Qty.
        tripsApi.updateItemQuantity(deviceId, barcode, Qty(quantity)).enqueue(TripResponseCallback(successCallback, failureCallback))
    }

    fun removeItem(barcode: String,
                   successCallback: (Trip) -> Unit,
                   failureCallback: (Throwable) -> Unit) {
        tripsApi.removeItem(deviceId, barcode).enqueue(TripResponseCallback(successCallback, failureCallback))
    }

    suspend fun acceptTerms() {
        // Nothing here catches, so any exception from the call reaches the coroutine that called
        // acceptTerms.
        termsApi.acceptRules(RulesAccepted(accepted = true))
    }

    /**
     * A null payment method leaves the AH-Payment-Method header off the request, and both trailing
     * lambdas pass their value on unchanged.
     */
    suspend fun getExitGateStatus() = ResultHelper.executeCatching({
        exitGateApi.getExitGateStatus(deviceId, null)
    }, { it }, { it })

    /**
     * Hands a Trip reply to the success callback or to the failure callback; a transport failure
     * goes straight to failureCallback.
     */
    private class TripCallback(private val failureCallback: ((Throwable) -> Unit),
                               private val successCallback: ((Trip) -> Unit)) : Callback<Trip> {

        override fun onFailure(call: Call<Trip>,
                               t: Throwable) = failureCallback.invoke(t)

        override fun onResponse(call: Call<Trip>,
                                response: Response<Trip>) {
            // isSuccessful is true for codes 200 to 299, and any other code takes the error-body
            // branch.
            val success = response.raw().isSuccessful
            if (success) {
                val body = response.body()
                if (body != null) {
                    Logger.info("Added item, total items: ${body.result?.basket?.items?.size} (including seldenex)")
                    successCallback.invoke(body)
                } else {
                    Logger.warn("Request (${response.nameOf} ${response.valueOf}) failed: Missing response body")
                    failureCallback.invoke(NullPointerException("Missing response body"))
                }
            } else {
                // An error response may still carry the updated trip
                val jsonBody = response.errorBody()?.string()
                // A null or empty error body can't hold a trip, so it fails with a
                // NullPointerException whose message reports the missing body.
                if (!jsonBody.isNullOrEmpty()) {
                    try {
                        // A reply that parses to null is treated as an unparseable body.
                        val trip = JsonConverter().gson().fromJson(jsonBody, Trip::class.java)
                            ?: throw JsonSyntaxException("Error response body holds no trip")
                        Logger.info("Added item, total items: ${trip.result?.basket?.items?.size} (including seldenex)")
                        successCallback.invoke(trip)
                    } catch (e: JsonSyntaxException) {
                        val message = "Could not parse error response body: $jsonBody"
                        Logger.warn("Request (${response.nameOf} ${response.valueOf}) failed: $message")
                        // A body that is not valid JSON for Trip ends up here and is passed on as
                        // the parse exception itself.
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
}
