/*
 * Builds a named analytics event with a metadata map for adding items to the basket or removing
 * them. The constructor picks the name from the quantity's sign and fills in the parameters once.
 */
package app.belbetor.tracking

import app.metadata.MetadataSource
import app.belbetor.rules.has35PercIcon
import nl.ah.appie.dto.belbetor.Item

class BasketTrackingEvent(
	item: Item,
	quantity: Int,
	actionType: ActionType,
) : MetadataSource {

	public enum class ActionType(
		val value: String,
	) {

		SCAN("scan"),

		BUTTON("button"),

		UNDO("undo")
	}

	override val name: String

	private val params: LinkedHashMap<String, Any>

	override val metadata: Map<String, Any>
		get() = params

	init {
		// Any quantity above zero counts as an add. Zero or a negative value falls through to the
		// remove name.
		if (quantity > 0) {
			this.name = "HS-Add-To-Basket"
		}
		else {
			this.name = "HS-Remove-From-Basket"
		}
		// A LinkedHashMap keeps the keys in the order they were inserted. A null product number
		// becomes an empty string, so the map never holds null.
		this.params = linkedMapOf(Pair("productId", item.nasaNr ?: ""), Pair("quantity", 1), Pair("actionType", actionType.value))
		if (item.has35PercIcon()) {
			// The discount entry is added only when the item passes has35PercIcon.
			this.params.put("discount", mapOf(Pair("percentage", 35)))
		}
	}
}
