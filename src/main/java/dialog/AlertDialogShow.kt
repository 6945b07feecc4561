package dialog

import androidx.fragment.app.FragmentManager

/** Shows the dialog under [tag] unless one with that tag is showing already. */
fun AlertDialogFragment.show(fragmentManager: FragmentManager, tag: String) {
    if (fragmentManager.findFragmentByTag(tag) == null) show(fragmentManager, tag)
}
