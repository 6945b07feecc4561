/*
 * Callback object that pops the given manager's back stack; it serves as the screen's navigate-up
 * action.
 */
package app.favorites.overview

import androidx.fragment.app.FragmentManager

internal class PopBackStackReference(private val fragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        fragmentManager.popBackStack()
    }
}
