/*
 * Wraps a Gson response converter so that IllegalStateException and IOException raised during
 * conversion both surface as RequestException. Other exceptions pass through unchanged.
 */
package network.client

import java.io.IOException
import java.net.SocketException

import nl.ah.appie.framework.network.error.RequestException

import okhttp3.ResponseBody

import retrofit2.Converter

import timber.log.Timber

/**
 * Wraps a Gson response body converter and turns JSON parse errors into a [RequestException].
 */
internal class ResponseBodyConverter<T>(private val gsonConverter: Converter<ResponseBody, T>) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T? {
        try {
            return gsonConverter.convert(value)
        } catch (e: IllegalStateException) {
            Timber.e(Exception("Error parsing JSON response: $e"))
            // The original exception survives only in the log message, because RequestException is
            // created without a cause.
            throw RequestException()
        } catch (e: IOException) {
            // SocketException is a subtype of IOException; it is still turned into
            // RequestException but is not logged.
            if (e !is SocketException) {
                Timber.e(Exception("Error parsing JSON response: $e"))
            }
            throw RequestException()
        }
    }
}
