package tabcallbacks

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import fontweight.TabFontWeight
import tabfonts.TabFontWeights

/** Keeps the tab titles' weights with the pager's page: the selected tab's title in bold. */
class TabFontWeightCallback(
    private val tabs: TabLayout,
    private val regular: TabFontWeight,
    private val selected: TabFontWeight,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        TabFontWeights.apply(tabs, regular, selected)
    }
}
