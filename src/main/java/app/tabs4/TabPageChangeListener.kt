package app.tabs4

import androidx.viewpager.widget.ViewPager
import base.ListenerBase
import com.google.android.material.tabs.TabLayout
import font.FontWeight
import tracing.trace

// Updates the tab fonts when the pager changes pages.
class TabPageChangeListener(
    // The tab layout that is associated with the ViewPager.
    private val tabLayout: TabLayout,
    // The normal font style for the unselected tabs.
    private val normalFont: FontWeight,
    // The font style for the selected tab.
    private val selectedFont: FontWeight
) :
    ListenerBase(2),
    // Receives the pager's page change events.
    ViewPager.OnPageChangeListener {

    // Starts as true and flips on every scroll state change.
    private var firstPage: Boolean = true

    // Called when the scroll state changes.
    override fun onPageScrollStateChanged(state: Int) {
        // Fonts are refreshed only on every other state change, when the flag is false; an idle
        // state that arrives with the flag still set is skipped.
        if (state == ViewPager.SCROLL_STATE_IDLE && !firstPage) {
            // The page has settled in its final position.
            // If the flag is not set, update the tab fonts.
            TabFontUtils.updateTabFonts(this.tabLayout, normalFont, selectedFont)
        }
        // The flag flips on every state change, not only on idle, so its value depends on how many
        // states the pager reports per swipe.
        firstPage = !firstPage
    }

    /**
     * Intermediate scroll offsets are ignored; fonts change only on page selection or a settled
     * state.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No operation.
    }

    // A new page has been selected.
    override fun onPageSelected(position: Int) {
        // The update runs inside trace; the font refresh happens only while the flag is set, so a
        // selection and a settled idle state never both refresh for the same flag value.
        trace {
            if (firstPage)
                // A new page has been selected while the flag is set.
                // Update the tab fonts.
                TabFontUtils.updateTabFonts(this.tabLayout, normalFont, selectedFont)
        }
    }
}
