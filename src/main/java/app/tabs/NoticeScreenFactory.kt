/*
 * Builds the tab's root screen: a new TaxonomyOverviewFragment on each createRootFragment call.
 */
package app.tabs

import androidx.fragment.app.Fragment
import app.fragments.hilt.TaxonomyOverviewFragment
import app.tabs4.BaseTabFragment

class NoticeScreenFactory : BaseTabFragment() {
    override fun createRootFragment(): Fragment = TaxonomyOverviewFragment()
}
