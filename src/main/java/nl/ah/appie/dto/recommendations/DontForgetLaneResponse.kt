/*
 * Pairs the returned product cards with one required Analytics value.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

@Keep
data class DontForgetLaneResponse(
	val productCards: List<ProductCard>,
	val dataLakeModel: Analytics,
)
