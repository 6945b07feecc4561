/*
 * Groups title, subtitle, a combined balance, colors and a list of images into one campaign value.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class PurchaseStampCampaign(
    val title: String,
    val subtitle: String,
    val balance: PurchaseStampBalance,
    val colors: Colors,
    val image: List<Image>
)
