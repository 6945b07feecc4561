/*
 * Singleton retry click event with no data and a fixed hash.
 */
package ui.event

object RetryClickEvent : UiEvent {
    override fun hashCode(): Int {
        return 1527372543
    }

    override fun toString(): String {
        return "RetryClickEvent"
    }
}
