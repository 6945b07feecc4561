package app.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog in [childFragmentManager] under [tag], unless a dialog under that tag is already there. */
fun DialogFragment.showDialogFragment(childFragmentManager: FragmentManager, tag: String) {
    if (childFragmentManager.findFragmentByTag(tag) == null && !childFragmentManager.isStateSaved) {
        show(childFragmentManager, tag)
    }
}
