package app.tabs4

import com.google.android.material.tabs.TabLayout
import font.FontWeight

/**
 * Utility methods for tab font handling.
 */
object TabFontUtils {

    /**
     * Updates all tab fonts.
     */
    fun updateTabFonts(
        tabLayout: TabLayout,
        normalFont: FontWeight,
        selectedFont: FontWeight
    ) {
        // Iteration stops at the first missing tab or non-TabItemView custom view, so later tabs
        // keep their fonts.
        for (i in 0 until tabLayout.tabCount) {
            // Tab at the specified position in the layout
            // Break if there is no tab at the current index.
            val tab = tabLayout.getTabAt(i) ?: break

            // Tab item view as custom view
            // Break if the custom view is not a tab item view.
            val tabItem = tab.customView as? TabItemView ?: break

            // Layout the tab belongs to.
            val parent = tab.parent
                ?: throw IllegalArgumentException("Tab not attached to a TabLayout")

            // Selected position or -1 if nothing is selected.
            val selectedTabPosition = parent.selectedTabPosition
            // With nothing selected (-1), every tab gets the normal font.
            val fontWeight = if (selectedTabPosition != -1 && selectedTabPosition == tab.position) {
                // The current tab position in the layout is the selected position.
                // Apply the selected font weight.
                selectedFont
            } else {
                // Apply the normal font weight
                normalFont
            }

            // Change the font weights
            // Set the title font
            tabItem.setTitleFont(fontWeight)

            // The tab item has been updated.
            // Continue if the tab item is not a count tab item.
            if (tabItem !is CountTabItemView) continue

            // Set the count text view font
            tabItem.setCountTextFont(fontWeight)
        }
    }
}
