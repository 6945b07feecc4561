/*
 * Describes one discount label: code and defaultDescription are required, while every amount,
 * count, price, percentage and unit is optional and defaults to null.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class DiscountLabel(
    val code: String,
    val defaultDescription: String,
    val amount: BigDecimal? = null,
    val deliveryType: String? = null,
    val count: Int? = null,
    val freeCount: Int? = null,
    val actualCount: Int? = null,
    val price: BigDecimal? = null,
    val percentage: Int? = null,
    val unit: String? = null,
    val precisePercentage: BigDecimal? = null,
)
