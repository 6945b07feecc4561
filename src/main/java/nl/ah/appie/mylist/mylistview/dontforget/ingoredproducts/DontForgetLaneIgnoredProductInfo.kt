/*
 * Pairs a product id with an optional expiry value, which is null when omitted.
 */
package nl.ah.appie.mylist.mylistview.dontforget.ingoredproducts

import androidx.annotation.Keep

@Keep
data class DontForgetLaneIgnoredProductInfo (
    val productId: Long,
    val expireAt: Long? = null,
)
