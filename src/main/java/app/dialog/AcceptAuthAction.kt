/*
 * Defines a message action whose click resumes a suspended caller with true and logs the
 * acceptance under the KPN_AUTH tag.
 */
package app.dialog

import android.content.Context
import messaging.MessageAction
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class AcceptAuthAction(
    private val continuation: CancellableContinuation<Boolean>,
    label: String?,
) : MessageAction(label!!) {

    override fun onClick(context: Context) {
        Timber.tag("KPN_AUTH")
        Timber.i("KPN dialog accepted")
        continuation.resume(true)
    }
}
