/*
 * Read-only aliases that expose event ids and filter fields under other names.
 */
package app.analytics.event

val Promotion.promotionId: String get() = id

val MessageInfo.messageId: String get() = id

val SearchEvent.SearchFilter.key: Long get() = id

val SearchEvent.SearchFilter.value: String get() = name
