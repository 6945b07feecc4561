/*
 * Session-start event whose metadata is fixed at construction. The store id is held as a string,
 * and seldeNex sits inside a nested clientReference map.
 */
package app.belbetor.tracking

import app.metadata.MetadataSource

class SessionStartEvent(
	seldeNex: String,
	storeId: Int,
) : MetadataSource {

	private val params: Map<String, Any>

	override val metadata: Map<String, Any>
		get() = params

	override val name: String
		get() = "HS-Session-Start"

	init {
		this.params = mapOf(Pair("storeId", storeId.toString()), Pair("deviceType", "Android"), Pair("clientReference", mapOf(Pair("seldeNex", seldeNex))))
	}
}
