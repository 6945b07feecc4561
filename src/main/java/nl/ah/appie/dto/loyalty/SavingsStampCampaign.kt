/*
 * Describes a campaign identified by a Long id, with its texts, colors, images, validity period
 * and balance.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class SavingsStampCampaign(val id: Long,
                                val texts: Texts,
                                val colors: Colors,
                                val images: List<Image>,
                                val validity: CampaignValidity,
                                val balance: Balance)
