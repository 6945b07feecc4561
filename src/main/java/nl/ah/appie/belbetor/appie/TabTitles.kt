/*
 * Names each tab from its page position when a TabLayoutMediator configures the tabs. The Scanned
 * position gets the scanned title, and any other position gets the My list title.
 */
package nl.ah.appie.belbetor.appie

import belbetor.BelbetorTab
import com.eldevex.albertheijn.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the self-scan screen's tabs by their page: Scanned, My list. */
class TabTitles(private val activity: BelbetorActivity, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == BelbetorTab.Scanned.position) R.string.belbetor_tab_scanned else R.string.belbetor_tab_my_list)
    }
}
