/*
 * Holds optional feature-benefit lines and one marketing message, both null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class MarketingInformationBffApi(
    val tradeItemFeatureBenefit: List<String>? = null,
    val tradeItemMarketingMessage: String? = null,
)
