package app.helpers

import androidx.fragment.app.Fragment

/**
 * Hands a back press to the host activity's back dispatcher, so registered back handling applies.
 */
fun Fragment.onBackPressed() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
}
