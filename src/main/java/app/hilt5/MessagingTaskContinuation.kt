/*
 * Serves two roles. As a fragment result listener it calls onResolved on a ValidationCallbacks and
 * ignores the request key and bundle. As a Task continuation it reads a response Bundle and
 * returns a string from it, or throws IOException.
 */
package app.hilt5

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException

class MessagingTaskContinuation(private val context: Any) :
    FragmentResultListener, Continuation<Bundle, String> {
    override fun onFragmentResult(
        requestKey: String, result: Bundle
    ) {
        with(context as ValidationCallbacks) {
            onResolved()
        }
    }

    override fun then(task: Task<Bundle>): String {
        // getResult with IOException::class rethrows an IOException from the task unchanged; a
        // null bundle becomes SERVICE_NOT_AVAILABLE.
        val result = task.getResult(IOException::class.java)
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Checked in order: "registration_id", then "unregistered", then "error". For example,
        // error "RST" gives INSTANCE_ID_RESET, error "X" gives IOException("X"), and a bundle with
        // none of the three is logged with a stack trace and becomes SERVICE_NOT_AVAILABLE.
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }
}
