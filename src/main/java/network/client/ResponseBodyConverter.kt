package network.client

import EQ.l_2

import FQ.c_2

import java.io.IOException
import java.net.SocketException

import nl.ah.appie.framework.network.error.RequestException

import okhttp3.ResponseBody

/**
 * Wraps a Gson response body converter and turns JSON parse errors into a [RequestException].
 */
internal class ResponseBodyConverter<T>(private val gsonConverter: c_2<T>) : l_2<ResponseBody, T> {
    override fun b(value: ResponseBody): T? {
        try {
            return gsonConverter.b(value)
        } catch (e: IllegalStateException) {
            HQ.a_2.a.o(Exception("Error parsing JSON response: $e"))
            throw RequestException()
        } catch (e: IOException) {
            // Socket errors are connection problems rather than parse errors, so they are not
            // logged, but they still become a RequestException.
            if (e !is SocketException) {
                HQ.a_2.a.o(Exception("Error parsing JSON response: $e"))
            }
            throw RequestException()
        }
    }
}
