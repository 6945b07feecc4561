/*
 * Combines a balance, colors and images for a purchase stamp campaign, with the image list empty
 * by default.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class PurchaseStampCampaign(
    val balance: PurchaseStampBalance = PurchaseStampBalance(),
    val colors: PurchaseStampColors = PurchaseStampColors(),
    val image: List<Image> = emptyList(),
)
