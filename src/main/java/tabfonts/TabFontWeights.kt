package tabfonts

import android.graphics.Typeface
import android.widget.TextView
import app.tabs4.CountTabItemView
import com.google.android.material.tabs.TabLayout
import fontweight.TabFontWeight

/** Sets the tab titles' weights: [selected] for the selected tab, [regular] for the others. */
object TabFontWeights {
    fun apply(tabs: TabLayout, regular: TabFontWeight, selected: TabFontWeight) {
        for (index in 0 until tabs.tabCount) {
            val title: TextView = (tabs.getTabAt(index)?.customView as? CountTabItemView)?.titleView ?: continue
            val weight = if (index == tabs.selectedTabPosition) selected else regular
            title.typeface = Typeface.create(title.typeface, weight.weight, false)
        }
    }
}
