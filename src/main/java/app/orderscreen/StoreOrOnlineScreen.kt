/*
 * Header click event titled with the chosen shopping mode's label.
 */
package app.orderscreen

class StoreOrOnlineScreen(isOnline: Boolean, screen: Screen) : OrderScreenBase(screen) {
    override val label: String = when (isOnline) {
        true -> "Online bestellen"
        false -> "In de winkel"
    }
}
