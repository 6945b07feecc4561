package http

import okhttp3.Response

/**
 * The status code and body text of a failed HTTP response, read when it is created.
 */
class ErrorBody(response: Response) {
    val code: Int = response.code
    val statusCode: Int get() = code
    val body: String? = response.body?.string()
}
