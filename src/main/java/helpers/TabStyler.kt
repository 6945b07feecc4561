package helpers

import android.graphics.Typeface
import app.tabs4.CountTabItemView
import com.google.android.material.tabs.TabLayout
import font.FontWeight

/** Tabs drawn as a title with a count: the selected tab's title in [bold], the others in [regular]. */
object TabStyler {

    fun attachStyleListener(tabs: TabLayout, listener: TabLayout.OnTabSelectedListener) {
        tabs.addOnTabSelectedListener(listener)
    }

    /** Gives every tab a title-and-count view (its text as title) and sets the titles' weights. */
    fun applyFontTypes(tabs: TabLayout, regular: FontWeight, bold: FontWeight) {
        for (index in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(index) ?: continue
            val view = tab.customView as? CountTabItemView ?: CountTabItemView(tabs.context).also {
                it.titleView.text = tab.text
                tab.customView = it
            }
            val weight = if (index == tabs.selectedTabPosition) bold else regular
            view.titleView.typeface = Typeface.create(view.titleView.typeface, weight.style)
            view.isSelected = index == tabs.selectedTabPosition
        }
    }
}
