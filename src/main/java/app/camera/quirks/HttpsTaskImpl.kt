/*
 * Presents one OkHttp call to the native HTTPS layer as a task, receiving the result through
 * OkHttp's Callback. State starts ACTIVE and moves to COMPLETED when onResponse or onFailure
 * arrives, or to CANCELLED through cancel. Under the object's lock, whichever transition happens
 * first wins and the other is ignored. After completion, the session's delegate, if set, gets
 * didComplete outside the lock. The getters read the results under the same lock.
 */
package app.camera.quirks

import app.monitor.NetworkMonitor
import com.belritra.datacapture.core.internal.module.https.NativeHttpsError
import com.belritra.datacapture.core.internal.module.https.NativeHttpsRequest
import com.belritra.datacapture.core.internal.module.https.NativeHttpsResponse
import com.belritra.datacapture.core.internal.module.https.NativeHttpsTask
import com.belritra.datacapture.core.internal.module.https.NativeHttpsTaskState
import com.belritra.datacapture.core.internal.module.https.NativeHttpsTaskState.ACTIVE
import com.belritra.datacapture.core.internal.module.https.NativeHttpsTaskState.CANCELLED
import com.belritra.datacapture.core.internal.module.https.NativeHttpsTaskState.COMPLETED
import com.belritra.datacapture.core.internal.module.https.d_2
import java.io.IOException
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.RealCall

internal class HttpsTaskImpl(
    private val session: d_2,
    private val request: NativeHttpsRequest,
    private val call: RealCall,
    private val id: Int,
) : NativeHttpsTask(), Callback {

    private var response: NativeHttpsResponse? = null
    private var failure: IOException? = null
    /**
     * response, failure and state are read and written only inside synchronized(this).
     */
    private var state: NativeHttpsTaskState = ACTIVE

    override fun onFailure(call: Call, e: IOException) {
        // Logged before the cancel check, so cancelled calls are still logged.
        NetworkMonitor.logFailure(call, e)
        synchronized(this) {
            if (state == CANCELLED) {
                return
            }

            failure = e
            state = COMPLETED
        }

        // Called after the lock is released, so delegate code does not run while the task holds
        // its monitor.
        session.delegate?.didComplete(session, this)
    }

    override fun onResponse(call: Call, response: okhttp3.Response) {
        NetworkMonitor.logResponse(call, response)
        synchronized(this) {
            if (state == CANCELLED) {
                // A cancelled task drops the response but closes it to release the OkHttp
                // connection resources.
                response.close()
                return
            }

            // Converted inside the lock, so the whole body is read into memory while the lock is
            // held.
            this.response = response.toNativeResponse()
            state = COMPLETED
        }


        session.delegate?.didComplete(session, this)
    }

    override fun start() {
        throw UnsupportedOperationException()
    }

    override fun cancel() {
        synchronized(this) {
            if (state == COMPLETED) {
                return
            }

            state = CANCELLED
        }

        // OkHttp reports a cancelled enqueued call to onFailure. There it sees CANCELLED and
        // returns without notifying the delegate.
        call.cancel()
    }

    override fun getId(): Int = id

    override fun getProgress(): Float = synchronized(this) {
        // Progress is binary: 1f only once COMPLETED, and 0f while ACTIVE or after CANCELLED.
        when (state) {
            COMPLETED -> 1f
            else -> 0f
        }
    }

    override fun getError(): NativeHttpsError? = synchronized(this) {
        // Non-null exactly when a failure was recorded. The IOException's details are not carried
        // over.
        failure?.let { NativeHttpsError() }
    }

    override fun getRequest(): NativeHttpsRequest = request

    override fun getResponse(): NativeHttpsResponse? = synchronized(this) {
        response
    }

    override fun getState(): NativeHttpsTaskState = synchronized(this) {
        state
    }

    companion object {
        /**
         * Repeated header values are joined with ", ", so two values "a" and "b" become "a, b".
         * bytes() reads the whole body, and a missing body yields null.
         */
        fun okhttp3.Response.toNativeResponse(): NativeHttpsResponse = NativeHttpsResponse(
            code,
            headers.toMultimap().mapValues { it.value.joinToString(", ") }.let(::HashMap),
            body?.bytes()
        )
    }
}
