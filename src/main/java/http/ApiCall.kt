package http

import retrofit2.Call
import retrofit2.Callback

/** One request of the handscanner's API, sent once with [enqueue] and stopped with [cancel]. */
class ApiCall<T>(private val call: Call<T>) {

    fun enqueue(callback: Callback<T>) = call.enqueue(callback)

    fun cancel() = call.cancel()

    val isCanceled: Boolean get() = call.isCanceled
}
