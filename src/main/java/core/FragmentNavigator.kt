/*
 * Lets a screen close itself, or show another fragment with navigation options.
 */
package core

import androidx.fragment.app.Fragment

interface FragmentNavigator {

    fun close()

    fun navigate(fragment: Fragment, options: NavigationOptions)
}
