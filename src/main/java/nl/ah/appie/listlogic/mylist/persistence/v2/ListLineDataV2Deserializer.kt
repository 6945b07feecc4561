/*
 * Turns one stored list-line JSON object into the matching ListLineDataV2 subtype. It checks the
 * object's line type and hands the object back to Gson's context for the concrete class. Lines
 * whose type is none of product, text or recipe_ingredient are logged and read as
 * IgnoredListLineV2.
 */
package nl.ah.appie.listlogic.mylist.persistence.v2

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import logging.Logger
import java.lang.reflect.Type

internal class ListLineDataV2Deserializer : JsonDeserializer<ListLineDataV2> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ListLineDataV2 {
        // Gson's asJsonObject throws IllegalStateException when the element is not a JSON object,
        // so an array or primitive fails here before any type check.
        val jsonObject = json.asJsonObject

        return when {
            CommonListLineDataV2.hasLineType(jsonObject, "product") -> {
                context.deserialize<ProductListLineDataV2>(
                    jsonObject,
                    ProductListLineDataV2::class.java
                )
            }
            CommonListLineDataV2.hasLineType(jsonObject, "text") -> {
                context.deserialize<TextListLineDataV2>(
                    jsonObject,
                    TextListLineDataV2::class.java
                )
            }
            CommonListLineDataV2.hasLineType(jsonObject, "recipe_ingredient") -> {
                context.deserialize<IngredientListLineDataV2>(
                    jsonObject,
                    IngredientListLineDataV2::class.java
                )
            }
            else -> {
                Logger.debug("Item does not contain a valid type")
                // The fallback still returns a value, so one line with an unknown type does not
                // stop the rest of the list from being read.
                context.deserialize<IgnoredListLineV2>(
                    jsonObject,
                    IgnoredListLineV2::class.java
                )
            }
        }
    }
}
