/*
 * Runs a back press on a target chosen by kind. A kind of 0 calls handleBackPress on a
 * BackPressTarget, and any other value calls onBackPressed on a FragmentActivityBase. The target
 * is cast without a check, so a kind that does not match the target throws ClassCastException.
 */
package ui.backpress

import activity.FragmentActivityBase

class BackPressRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as BackPressTarget).handleBackPress()
            }
            else -> {
                val activity = target as FragmentActivityBase
                // Only exceptions carrying exactly these two messages are swallowed, and any other
                // IllegalStateException or NullPointerException is rethrown.
                try {
                    activity.onBackPressed()
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
        }
    }
}
