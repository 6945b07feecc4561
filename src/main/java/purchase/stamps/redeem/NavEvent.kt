/*
 * Closed set of two navigation signals, Back and FAQ, each with a short toString label.
 */
package purchase.stamps.redeem

internal sealed class NavEvent {
    data object BackEvent: NavEvent() {
        override fun toString(): String {
            return "Back"
        }
    }
    data object FaqEvent: NavEvent() {
        override fun toString(): String {
            return "FAQ"
        }
    }
}
