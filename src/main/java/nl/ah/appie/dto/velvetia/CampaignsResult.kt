/*
 * Holds a campaigns result: optional store opening hours and vendor campaigns, both null by
 * default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class CampaignsResult(
    val storeOpeningHours: StoreOpeningHours? = null,
    val vendorCampaigns: VendorCampaignsResult? = null,
)
