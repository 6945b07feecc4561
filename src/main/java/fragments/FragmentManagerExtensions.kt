/*
 * Runs the block on the manager only while its state is not yet saved.
 */
package fragments

import androidx.fragment.app.FragmentManager

fun FragmentManager.runIfStateNotSaved(block: FragmentManager.() -> Unit) {
    if (!isStateSaved) {
        block()
    }
}
