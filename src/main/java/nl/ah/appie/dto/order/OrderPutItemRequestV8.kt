/*
 * Wraps PutItemV8 entries; items defaults to an empty list when omitted.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class OrderPutItemRequestV8(
    val items: List<PutItemV8> = listOf()
)
