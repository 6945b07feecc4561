/*
 * Groups navigation events: a top bar action click that carries its TopBarActionViewData, and a
 * back click with no data, kept as a singleton.
 */
package ui.event

import app.topbar.TopBarActionViewData

sealed interface NavigationEvent : UiEvent {
    data class TopAppBarIconClickedEvent(val viewData: TopBarActionViewData) : NavigationEvent {
        override fun toString(): String {
            return "TopAppBarIconClicked(viewData=$viewData)"
        }
    }

    object BackClickedEvent : NavigationEvent {
        override fun hashCode(): Int {
            return -99494260
        }

        override fun toString(): String {
            return "BackClicked"
        }
    }
}
