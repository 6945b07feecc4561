/*
 * Carries a paged request for limit items starting at offset, with basket items and experiment id
 * optional.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

@Keep
data class DontForgetLaneRequest(
	val positiveCmOnly: Boolean,
	val limit: Int,
	val offset: Int,
	val basketItems: List<BasketItemDto>? = null,
	val experimentId: String? = null,
)
