/*
 * Pairs a list of product cards with its analytics data.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

/**
 * Both fields are required and non-null.
 */
@Keep
data class Recommendations(
    val productCards: List<ProductCard>,
    val dataLakeModel: Analytics
)
