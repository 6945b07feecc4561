/*
 * Singleton UiEvent with no data; equality is identity, so a fixed hash suffices.
 */
package ui.event

object ProductDetailsExtraInfoUIEvent : UiEvent {
    override fun hashCode(): Int {
        return -8516778
    }

    override fun toString(): String {
        return "ProductDetailsExtraInfoUIEvent"
    }
}
