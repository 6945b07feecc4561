package network

import android.os.Handler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * A call's answer handed to [onSuccess] (a successful response with a body) or [onFailure] (an error status, an empty
 * body or an I/O failure), on the [handler]'s thread; a cancelled call's answer goes to [onFailure] too.
 */
open class ApiCallback<T>(
    private val onSuccess: (T) -> Unit,
    private val onFailure: (Throwable) -> Unit,
    private val handler: Handler,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        handler.post {
            if (response.isSuccessful && body != null) onSuccess(body) else onFailure(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        handler.post { onFailure(t) }
    }
}
