/*
 * Defines a cancellation handler that cancels the given OkHttp call and ignores the cause.
 */
package app.dialog

import okhttp3.Call

internal class CallCanceller(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        call.cancel()
    }
}
