/*
 * Navigation events posted on the shared list channel, with Back as a singleton case.
 */
package app.fragment.base

sealed interface NavigationEvent {

    data object Back : NavigationEvent
}
