/*
 * Wraps a stored target as a no-argument function. Kinds 0 and 1 run a callback and return Unit,
 * and any other kind returns a Boolean read from the consent activity.
 */
package app.banner

import deeplink.ConsentActivity

// kind selects which of the captured callbacks this instance runs.
class CallbackAdapter(private val target: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // The nullable cast lets kind 0 take a null target and do nothing, while kind 1 needs
            // a non-null target.
            val callback = target as (() -> Unit)?
            callback?.invoke()
            Unit
        }
        1 -> (target as () -> Unit).invoke()
        else -> {
            val activity = target as ConsentActivity
            activity.viewModel.consentVisible.g() != true
        }
    }
}
