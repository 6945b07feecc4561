package app.deeplink2

import android.os.Bundle
import app.tabs2.TabItem

/**
 * Configuration for opening a tab: the main tab, the destinations to show in it, optional deep link data and
 * navigation options.
 */
class TabConfig(val destinations: List<Destination>, val mainTab: TabItem?, val deepLinkData: Bundle?,
                val clearStack: Boolean, val scrollToTop: Boolean, val restoreState: Boolean) {

    /**
     * A tab bar selection: the clicked tab (none on reselection), a one-shot first-load flag that
     * scrolls the tab's content to its top, and whether the tab's stack is cleared to its root.
     * A clicked tab is already selected in the bar; only a return to the root tab selects it there
     * (selecting it again would run the selection a second time).
     */
    constructor(clickedTab: TabItem?, isInitialLoad: Boolean, isNavigatingToRoot: Boolean = false) :
        this(emptyList(), clickedTab, null, isNavigatingToRoot, isInitialLoad, isNavigatingToRoot)

    class Builder(private val mainTab: TabItem?) {

        private val destinations = ArrayList<Destination>()
        /**
         * Never reassigned, so every built TabConfig has restoreState true; callers cannot turn
         * state restoration off through this builder.
         */
        private val restoreState = true
        var data: Bundle? = null

        var clearBackStack = false

        fun addDestination(destination: Destination) {
            destinations.add(destination)
        }

        fun build(): TabConfig {
            // The builder's own list is passed without copying, so a later addDestination call
            // also changes configs already built. scrollToTop is always false here.
            return TabConfig(destinations, mainTab, data, clearBackStack, false, restoreState)
        }
    }

    override fun toString(): String {
        val builder = StringBuilder("Main tab = $mainTab")
        builder.append('\n')
        builder.append("Clear stack = $clearStack")
        builder.append('\n')
        builder.append("Scroll to top = $scrollToTop")
        builder.append('\n')

        // Numbering starts at 1, so the first destination prints as "Destination #1".
        destinations.forEachIndexed { index, destination ->
            builder.append("Destination #${index + 1}: $destination")
            builder.append('\n')
        }

        // The line is left out when deepLinkData is null.
        deepLinkData?.let {
            builder.append("Deep link data: $deepLinkData")
            builder.append('\n')
        }

        return builder.toString()
    }

}
