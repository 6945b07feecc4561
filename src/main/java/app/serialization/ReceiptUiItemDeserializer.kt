/*
 * Turns one receipt JSON object into the matching ReceiptUiItem subclass by reading its "type"
 * string, then lets Gson's context fill in that class. Unknown types are logged and produce null.
 */
package app.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import nl.ah.appie.dto.receipt.Divider
import nl.ah.appie.dto.receipt.Error
import nl.ah.appie.dto.receipt.FourTextColumn
import nl.ah.appie.dto.receipt.Logo
import nl.ah.appie.dto.receipt.Product
import nl.ah.appie.dto.receipt.ProductsHeader
import nl.ah.appie.dto.receipt.ReceiptUiItem
import nl.ah.appie.dto.receipt.Spacer
import nl.ah.appie.dto.receipt.SubTotal
import nl.ah.appie.dto.receipt.TechInfo
import nl.ah.appie.dto.receipt.Text
import nl.ah.appie.dto.receipt.Total
import nl.ah.appie.dto.receipt.Vat
import logging.Logger
import java.lang.reflect.Type

class ReceiptUiItemDeserializer : JsonDeserializer<ReceiptUiItem> {

    // Picks the concrete receipt item class from the "type" field of the element.
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): ReceiptUiItem? {
        // The element must be a JSON object with a string "type". Otherwise asJsonObject or
        // asString throws, and a missing field gives null and a NullPointerException.
        val type = json.asJsonObject.get("type").asString
        // Each branch passes a concrete class, and registerTypeAdapter matches only the exact
        // ReceiptUiItem type. So these calls use Gson's default handling and do not recurse into
        // this method.
        return when (type) {
            "ah-logo" -> context.deserialize<Logo>(json, Logo::class.java)
            "tech-info" -> context.deserialize<TechInfo>(json, TechInfo::class.java)
            "text" -> context.deserialize<Text>(json, Text::class.java)
            "spacer" -> context.deserialize<Spacer>(json, Spacer::class.java)
            "divider" -> context.deserialize<Divider>(json, Divider::class.java)
            "products-header" -> context.deserialize<ProductsHeader>(json, ProductsHeader::class.java)
            "product" -> context.deserialize<Product>(json, Product::class.java)
            "subtotal" -> context.deserialize<SubTotal>(json, SubTotal::class.java)
            "vat" -> context.deserialize<Vat>(json, Vat::class.java)
            "total" -> context.deserialize<Total>(json, Total::class.java)
            "four-text-column" -> context.deserialize<FourTextColumn>(json, FourTextColumn::class.java)
            "error" -> context.deserialize<Error>(json, Error::class.java)
            else -> {
                // No exception is thrown here. A type such as "coupon" is logged and yields null
                // for this element, which the caller must tolerate.
                Logger.error("Unknown ReceiptUiItem encountered with type $type")
                null
            }
        }
    }
}
