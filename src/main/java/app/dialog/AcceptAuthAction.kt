package app.dialog

import android.content.Context
import dialog.DialogAction
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class AcceptAuthAction(
    private val continuation: CancellableContinuation<Boolean>,
    label: String?,
) : DialogAction(label!!) {

    override fun perform(context: Context) {
        Timber.tag("KPN_AUTH")
        Timber.h("KPN dialog accepted")
        // Resumes the waiting coroutine with true, meaning authentication was accepted.
        continuation.resume(true)
    }
}
