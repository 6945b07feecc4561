/*
 * Wraps a lambda in a function object whose invoke just forwards to it; the private constructor
 * means only the companion's two shared selectors are built this way.
 */
package analytics.serveranalytics.repository

import app.interaction.InteractionEvent
import app.search2.FilterType
import filter.FilterGroup
import filter.QuickFilterViewData

internal class EventSelector<T, R> private constructor(
    private val selector: (T) -> R,
) : (T) -> R {
    companion object {
        /**
         * Declared String?, so callers must handle a null key.
         */
        val sendableEventsSelector: (InteractionEvent) -> String? = EventSelector {
            it.payload.key()
        }

        val favoriteActivationSelectors: (FilterGroup) -> Boolean = EventSelector { group ->
            // Matches a quick filter of type VEGA_FAV whose first filter is not selected yet.
            group is QuickFilterViewData &&
                group.firstFilter.id == FilterType.VEGA_FAV.id &&
                !group.isFirstFilterSelected
        }
    }

    override fun invoke(argument: T): R {
        return selector(argument)
    }
}
