package nl.ah.appie.util.views.tabs

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import font.FontWeight
import helpers.TabStyler

/** Keeps the tab titles' weights in step with the pager: the selected page's tab in [bold]. */
class TabSelectionPageListener(
    private val tabs: TabLayout,
    private val regular: FontWeight,
    private val bold: FontWeight,
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        TabStyler.applyFontTypes(tabs, regular, bold)
    }
}
