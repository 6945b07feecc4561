package errorlistener

import okhttp3.Response

/**
 * Told of every answer a client built by network.client.ClientFactory gets that is not a success.
 */
fun interface ErrorListener {
    fun onError(response: Response)
}
