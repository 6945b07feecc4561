package app.deeplink2

import android.os.Bundle
import app.tabs2.TabItem

/**
 * Configuration for opening a tab: the main tab, the destinations to show in it, optional deep link data and
 * navigation options.
 */
class TabConfig private constructor(val destinations: List<Destination>, val mainTab: TabItem, private val deepLinkData: Bundle?,
                                    val clearStack: Boolean, val scrollToTop: Boolean, val restoreState: Boolean) {

    class TabConfigBuilder(private val mainTab: TabItem) {

        private val destinations = ArrayList<Destination>()
        /**
         * Never reassigned, so every built TabConfig has restoreState true; callers cannot turn
         * state restoration off through this builder.
         */
        private val restoreState = true
        var deepLinkData: Bundle? = null

        var clearStack = false

        fun addDestination(destination: Destination) {
            destinations.add(destination)
        }

        fun build(): TabConfig {
            // The builder's own list is passed without copying, so a later addDestination call
            // also changes configs already built. scrollToTop is always false here.
            return TabConfig(destinations, mainTab, deepLinkData, clearStack, false, restoreState)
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
