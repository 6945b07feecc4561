package app.dispatch

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.fragment.insets.FragmentInsetsListener

/** Adds [fragment] through the listener, when the screen has one. */
internal fun FragmentInsetsListener?.onChildFragmentAdded(fragment: Fragment) {
    this?.onChildFragmentAdded(fragment)
}

/** The fragment under [tag], when the screen has a fragment manager. */
internal fun FragmentManager?.findFragmentByTag(tag: String): Fragment? = this?.findFragmentByTag(tag)

/** Shows the dialog under [tag], when the screen has a fragment manager. */
internal fun DialogFragment.show(manager: FragmentManager?, tag: String) {
    if (manager != null) show(manager, tag)
}
