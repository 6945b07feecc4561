package app.network

import retrofit2.Response

/**
 * The HTTP method of the request that gave this reply.
 */
fun <T> Response<T>.nameOf(): String =
    raw().request.method

/**
 * The URL of the request that gave this reply, as a string.
 */
fun <T> Response<T>.valueOf(): String =
    raw().request.url.toString()
