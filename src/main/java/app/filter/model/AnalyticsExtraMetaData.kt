package app.filter.model

import my.EventParam

/**
 * Extra analytics a product card carries into its list events: event parameters appended to the
 * product's own (search filters, recommendation list), and the parent product's id that a
 * recommendation list reports.
 */
data class AnalyticsExtraMetaData(
    val firebaseParams: List<EventParam<*>> = emptyList(),
    val parentProductId: String? = null,
)
