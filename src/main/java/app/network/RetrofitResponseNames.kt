package app.network

import retrofit2.Response

/** The HTTP method of the request that gave this reply, for log lines. */
val Response<*>.nameOf: String
    get() = raw().request.method

/** The URL of the request that gave this reply, for log lines. */
val Response<*>.valueOf: String
    get() = raw().request.url.toString()
