/*
 * Shows the dialog only while the manager's state is unsaved; otherwise the call does nothing.
 */
package fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showFragment(fragmentManager: FragmentManager, tag: String?) {
    if (!fragmentManager.isStateSaved) {
        show(fragmentManager, tag)
    }
}
