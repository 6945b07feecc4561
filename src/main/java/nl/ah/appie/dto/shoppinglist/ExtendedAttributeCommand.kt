/*
 * Nullable key paired with nullable values, which default to an empty list.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
data class ExtendedAttributeCommand(val key: String? = null, val values: List<String>? = listOf())
