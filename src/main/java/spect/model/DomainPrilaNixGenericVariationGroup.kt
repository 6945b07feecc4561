/*
 * A generic variation group with a counted flag and string header and property maps.
 */
package spect.model

data class DomainPrilaNixGenericVariationGroup(
	val id: Int,
	val name: String,
	val isCounted: Boolean,
	val headers: Map<String, String>,
	val properties: Map<String, String>,
)
