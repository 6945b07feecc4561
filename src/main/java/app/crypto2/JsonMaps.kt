package app.crypto2

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads the object stored under [key] as a map of its entries' primitive contents,
 * or returns null when [key] is absent.
 */
fun decodeStringMap(json: JsonObject, key: String): LinkedHashMap<String, String>? {
    // jsonObject throws if the value under key exists but is not an object.
    val map = json[key]?.jsonObject?.toMap() ?: return null
    // A LinkedHashMap keeps the object's key order, and each non-primitive entry makes
    // jsonPrimitive throw.
    return map.mapValuesTo(LinkedHashMap(map.size)) { it.value.jsonPrimitive.content }
}
