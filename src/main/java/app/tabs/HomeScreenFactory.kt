/*
 * Builds the tab's root screen: a new HomeFragment on each call.
 */
package app.tabs

import androidx.fragment.app.Fragment
import app.home2.HomeFragment
import app.tabs4.BaseTabFragment

class HomeScreenFactory : BaseTabFragment() {
    override fun createRootFragment(): Fragment = HomeFragment()
}
