/*
 * Holds an optional list of regulated product names as plain strings.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class TradeItemDescriptionBffApi(
    val regulatedProductName: List<String>? = null,
)
