/*
 * Groups optional store opening hours and vendor campaigns; either may be null.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class CampaignsResult(
    val storeOpeningHours: StoreOpeningHours? = null,
    val vendorCampaigns: VendorCampaignsResult? = null
)
