package velvetia

import android.app.Activity
import com.google.android.material.tabs.TabLayout

/** Marks the selected tab's title-and-count view selected, so it draws in its selected colours. */
class TabStyleListener(private val activity: Activity, private val tabs: TabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = false
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        if (!activity.isFinishing) tabs.getTabAt(tab.position)?.customView?.isSelected = true
    }
}
