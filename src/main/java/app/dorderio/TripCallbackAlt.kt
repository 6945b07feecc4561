/*
 * Routes the outcome of a Retrofit Call<Trip> with the same steps as TripCallback, but sends Trips
 * to a TripOrConstraintLambda and throwables to a QuateVelLambda. Method a passes its throwable
 * straight to onFailure. Method c checks response.a.c(), then either delivers the value of
 * response.b or falls back to the string from response.c.
 */
package app.dorderio

import retrofit2.Response
import retrofit2.Call
import EQ.f_2
import app.caldalin.QuateVelLambda
import app.network.nameOf
import app.network.valueOf
import app.bridevel.TripOrConstraintLambda
import com.google.gson.JsonSyntaxException
import json.JsonParserBuilder
import logging.Logger
import nl.ah.appie.dto.belbetor.Trip

class TripCallbackAlt(
	private val onSuccess: TripOrConstraintLambda,
	private val onFailure: QuateVelLambda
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
							// Each response gets a freshly built JsonParserBuilder parser. A
							// parsed Trip goes to onSuccess, while a JsonSyntaxException is logged
							// with the raw text and passed on unchanged.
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
