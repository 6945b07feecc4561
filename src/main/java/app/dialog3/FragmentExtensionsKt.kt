package app.dialog3

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.helpers.runIfStateNotSaved

/**
 * A fragment already registered under the tag means nothing is shown, which guards against
 * duplicates from repeated calls.
 */
fun DialogFragment.showIfNotShown(fragmentManager: FragmentManager, tag: String) {
    if (fragmentManager.findFragmentByTag(tag) != null) return
    // showNow commits synchronously, so a second call right after this one finds the tag.
    fragmentManager.runIfStateNotSaved { showNow(fragmentManager, tag) }
}

/** Shows [dialog] under [tag] unless a fragment is already registered under it ([showIfNotShown]). */
fun showAlertDialog(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) = dialog.showIfNotShown(fragmentManager, tag)
