/*
 * Commands the fragment collects to start a share intent or close.
 */
package app.fragment2

sealed class MenuEvent {
    data object ChangeOrderMoment : MenuEvent()
    data object Close : MenuEvent()
}
