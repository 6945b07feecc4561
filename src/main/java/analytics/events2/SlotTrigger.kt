/*
 * Lists what prompted a slot event, with each trigger holding its string type.
 */
package analytics.events2

enum class SlotTrigger(val type: String) {
    ON_LOAD("onload"),
    DATE_CLICK("dateClick"),
    SLOT_CLICK("slotClick"),
}
