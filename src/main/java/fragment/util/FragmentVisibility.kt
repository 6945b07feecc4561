/*
 * Reports whether any fragment in a manager's tree is visible and reports itself shown through
 * VisibilityAware, checking each fragment's children before the fragment itself.
 */
package fragment.util

import androidx.fragment.app.FragmentManager

object FragmentVisibility {

    fun hasVisibleFragment(fragmentManager: FragmentManager): Boolean {
        val fragments = fragmentManager.fragments
        // Checks the most recently added fragments first.
        return fragments.isNotEmpty() && fragments.reversed().any { fragment ->
            hasVisibleFragment(fragment.childFragmentManager) ||
                (fragment.isVisible && (fragment as? VisibilityAware)?.isShown == true)
        }
    }
}
