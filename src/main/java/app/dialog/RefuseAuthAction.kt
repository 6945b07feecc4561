package app.dialog

import android.content.Context
import dialog.DialogAction
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class RefuseAuthAction(
    private val continuation: CancellableContinuation<Boolean>,
    label: String?,
) : DialogAction(label!!) {

    override fun perform(context: Context) {
        Timber.tag("KPN_AUTH")
        Timber.h("KPN dialog refused")
        // Resumes the waiting coroutine with false, meaning authentication was refused.
        continuation.resume(false)
    }
}
