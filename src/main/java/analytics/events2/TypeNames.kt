/*
 * Reads each event kind's name as type, a slot trigger's as action.
 */
package analytics.events2

val EcommerceAction.type: String get() = typeName

val ClickOrView.type: String get() = typeName

val AppEventType.type: String get() = typeName

val SlotTrigger.action: String get() = type
