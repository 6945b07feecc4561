/*
 * Campaign record that groups its id, texts, colors, image, validity, balance and opt-in as nested
 * objects.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class FootballPassionCampaign(
    val id: Long,
    val texts: Texts,
    val colors: Colors,
    val image: Image,
    val validity: CampaignValidity,
    val balance: Balance,
    val optin: OptIn,
)
