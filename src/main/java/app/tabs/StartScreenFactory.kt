/*
 * Builds the tab's root screen through CustomerServiceFragment.create on each createRootFragment
 * call.
 */
package app.tabs

import androidx.fragment.app.Fragment
import app.mylist.view.CustomerServiceFragment
import app.tabs4.BaseTabFragment

class StartScreenFactory : BaseTabFragment() {
    override fun createRootFragment(): Fragment {
        return CustomerServiceFragment.create()
    }
}
