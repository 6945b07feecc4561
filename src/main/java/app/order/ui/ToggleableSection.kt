package app.order.ui

import app.order.section.SectionState
import kotlinx.coroutines.flow.Flow
/**
 * Interface that represents a toggleable section, which can be collapsed and expanded.
 */
internal interface ToggleableSection {

    /**
     * Listen to the [SectionState] of a toggleable section.
     */
    fun state(): Flow<SectionState>

    /**
     * Sets the expanded state of the section.
     */
    fun setExpanded(expanded: Boolean)
}
