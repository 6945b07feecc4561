/*
 * Builds an analytics event from the scan totals and the scanned item. It reads the current time
 * once, when the event is constructed. Each read of params builds a fresh list: the scanned count,
 * the total price and the currency come first, then an optional description of the item.
 */
package app.belbetor.tracking

import analytics.NowTimestamp
import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import java.time.LocalDateTime
import nl.ah.appie.dto.belbetor.Item

data class BelbetorTrackingEvent(
	override val actionType: ActionType,
	val totalProductScanned: Int?,
	val totalProductPriceValue: Float?,
	val scannedItem: Item?,
) : AnalyticsEvent2 {

	override val name: AnalyticsEvent = AnalyticsEvent.CUSTOM_EVENT_1

	override val section: AppSection = AppSection.BELBETOR

	/**
	 * Evaluated once at construction, so the event keeps its creation time rather than the time it
	 * is sent.
	 */
	override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")

	override val params: List<EventParam<*>>
		get() = listOf<EventParam<*>>(TotalProductsScannedParameter(totalProductsScanned = totalProductScanned), TotalProductsPriceParameter(totalProductsPriceValue = totalProductPriceValue), CurrencyParameter()).plus(elements = buildList {
			// Only these three action types attach an item description. Every other action type
			// leaves the description out, even when an item is given.
			val actionTypeForDescription = listOf<ActionType>(ActionType.BELBETOR_SCAN_PRODUCT, ActionType.BELBETOR_REMOVE_PRODUCT, ActionType.BELBETOR_START_PAYMENT)
			val item = if (scannedItem != null && actionType in actionTypeForDescription) {
				scannedItem
			}
			else {
				null
			}
			if (item != null) {
				val itemDescription = item.description
				val productIdSuffix = " - ${item.nasaNr ?: ""}"
				// Shorten the description so that description plus product id suffix fit in 100 characters
				val itemDescriptionFullName = if (productIdSuffix.length + itemDescription.length > 100) {
					// Example: a 120-character description with the suffix " - 12345" (8
					// characters) keeps 92 characters, and with the suffix the result is exactly
					// 100.
					itemDescription.take(100 - productIdSuffix.length) + productIdSuffix
				}
				else {
					itemDescription + productIdSuffix
				}
				add(ActionDescriptionParam(actionDescription = itemDescriptionFullName))
			}
		})
}
