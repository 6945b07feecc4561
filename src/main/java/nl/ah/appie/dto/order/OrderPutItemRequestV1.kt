/*
 * Wraps PutItemV1 entries; items has no default, so callers must supply it.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class OrderPutItemRequestV1(
    val items: List<PutItemV1>
)
