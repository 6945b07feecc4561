/*
 * Converts kotlinx.serialization JSON trees into org.json objects and arrays, recursing through
 * nested containers, and parses text into a JsonObject.
 */
package com.adyen.threeds2.internal.api

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import org.json.JSONArray
import org.json.JSONObject

internal fun JsonObject.toJSONObject(): JSONObject = JSONObject().apply {
    // mapValues serves only to visit each entry; the map it returns is discarded.
    this@toJSONObject.mapValues { (key, value) ->
        put(
            key,
            when {
                // Booleans keep their type, every other primitive is stored as its content string
                value is JsonPrimitive -> value.booleanOrNull ?: value.content
                value is JsonObject -> value.toJSONObject()
                else -> (value as? JsonArray)?.toJSONArray()
            }
        )
    }
}

private fun JsonArray.toJSONArray(): JSONArray = JSONArray().apply {
    this@toJSONArray.forEach { element: JsonElement ->
        when {
            // Same primitive rule as for objects: the number 5 becomes the string "5", while true
            // stays a Boolean.
            element is JsonPrimitive -> element.booleanOrNull ?: element.content
            element is JsonObject -> element.toJSONObject()
            element is JsonArray -> element.toJSONArray()
            else -> null
        }.also {
            // Appending in iteration order keeps each element at its original index.
            put(it)
        }
    }
}

internal fun String.decodeToJsonObject(): JsonObject {
    // Throws rather than returning null when the text is not a JSON object.
    return Json.decodeFromString(JsonObject.serializer(), this)
}
