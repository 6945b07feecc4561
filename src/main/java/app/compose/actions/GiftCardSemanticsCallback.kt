/*
 * Routes one argument to one of four callbacks chosen by kind: store a string in mutable state,
 * set a semantics content description, run a stored function while ignoring the argument, or clear
 * focus. Any kind from 3 upward clears focus without forcing it.
 */
package app.compose.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Shared one-argument callback; [kind] selects which of the bundled callbacks runs. */
class GiftCardSemanticsCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (target as MutableState<String>).value = arg as String
            1 -> (arg as SemanticsPropertyReceiver).contentDescription = target as String
            2 -> (target as Function0<Unit>).invoke()
            else -> (target as FocusManager).clearFocus(false)
        }
    }
}
