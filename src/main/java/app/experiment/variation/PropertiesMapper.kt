/*
 * Turns the "properties" object of a campaign JSON into a string-to-string map for
 * MultiProperties.
 */
package app.experiment.variation

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object PropertiesMapper {

    fun toPropertiesMap(jsonObject: JsonObject): Map<String, String> {
        // A missing key gives an empty map. A non-object value, or a nested object or array inside
        // it, throws.
        return jsonObject.jsonObject["properties"]?.let {
            it.jsonObject.mapValues { property ->
                property.value.jsonPrimitive.content
            }
        } ?: emptyMap()
    }
}
