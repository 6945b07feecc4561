/*
 * Names the two slot actions, each paired with its action string value.
 */
package analytics.events2

enum class SlotAction(val action: String) {
    VIEW_SLOTS("viewSlots"),
    SELECT_SLOT("selectSlot"),
}
