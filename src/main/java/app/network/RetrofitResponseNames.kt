package app.network

import retrofit2.Response

/** The HTTP method of the request that gave this reply, for log lines (`ResponseExt`'s `nameOf()`). */
val Response<*>.nameOf: String
    get() = nameOf()

/** The URL of the request that gave this reply, for log lines (`ResponseExt`'s `valueOf()`). */
val Response<*>.valueOf: String
    get() = valueOf()
