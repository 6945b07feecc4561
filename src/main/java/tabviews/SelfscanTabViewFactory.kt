/*
 * Each call builds a new count tab view in the activity; only its title is set here, chosen from
 * the tab's position.
 */
package tabviews

import android.app.Activity
import android.view.View
import app.tabs4.CountTabItemView
import belbetor.BelbetorTab
import com.eldevex.albertheijn.R
import com.google.android.material.tabs.TabLayout

/** Makes a self-scan tab's view: its title and a count. */
class SelfscanTabViewFactory(private val activity: Activity, private val tabs: TabLayout) : (TabLayout.Tab) -> View {
    override fun invoke(tab: TabLayout.Tab): View = CountTabItemView(activity).apply {
        // The tab at the Scanned tab's position gets the scanned title; any other position gets
        // the my-list title.
        titleView.setText(if (tab.position == BelbetorTab.Scanned.position) R.string.belbetor_tab_scanned else R.string.belbetor_tab_my_list)
    }
}
