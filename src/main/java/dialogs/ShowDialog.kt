package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows [dialog] under [tag], unless one with that tag shows already or the state is saved. */
fun showDialog(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
    if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(tag) == null) {
        dialog.show(fragmentManager, tag)
    }
}
