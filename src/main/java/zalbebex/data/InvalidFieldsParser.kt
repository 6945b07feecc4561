/*
 * Turns a failed request into a submit failure. The error body is parsed as JSON, and its
 * invalidFields entries become a field-name to cause map inside a FieldError. When the body is
 * missing, unparseable or has no entries, the result is OtherError with UnknownError instead.
 */
package zalbebex.data

import logging.Logger as Logger2
import app.util.result.ApiError
import result.Result2
import zalbebex.data.ZalbeBexRepository.SubmitError
import nl.ah.appie.framework.network.error.RequestException
import org.json.JSONException
import org.json.JSONObject

class InvalidFieldsParser : Function1<RequestException, Result2<SubmitError, Unit>> {
    override fun invoke(request: RequestException): Result2<SubmitError, Unit> {
        val errorMessages = request.response?.body?.let(::parseInvalidFields)
            ?: emptyMap()

        val result = if (errorMessages.isNotEmpty()) {
            Result2.Failure(SubmitError.FieldError(errorMessages))
        } else {
            Result2.Failure(SubmitError.OtherError(ApiError.UnknownError))
        }

        return result
    }

    private fun parseInvalidFields(errorMessage: String): Map<String, String> {
        return try {
            val invalidFields = JSONObject(errorMessage).getJSONArray("invalidFields")
            var errors = emptyMap<String, String>()

            for (i in 0 until invalidFields.length()) {
                val invalidField = invalidFields.getJSONObject(i)

                // Each entry adds name to cause, and a repeated name keeps the later cause; for
                // example, two entries named email leave only the second.
                errors += invalidField.getString("name") to invalidField.getString("cause")
            }

            errors
        } catch (exception: JSONException) {
            // A missing key or bad JSON drops any fields already collected and yields an empty
            // map, which invoke then reports as OtherError.
            Logger2.error(exception, "Failed to parse errors from RequestException")
            emptyMap()
        }
    }
}
