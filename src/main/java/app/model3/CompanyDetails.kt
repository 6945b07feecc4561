package app.model3

import app.checkout7.AddressModel

/**
 * A business member's company as the Flutter profile's update gives it: the sector code, the
 * company name and invoice address, its chamber of commerce number (sent as the company id), whether
 * custom offers are allowed, and its business activities.
 */
data class CompanyDetails(
    val industrySectorCode: String?,
    val companyName: String?,
    val address: AddressModel?,
    val chamberOfCommerceNumber: String?,
    val customOffersAllowed: Boolean?,
    val businessActivities: Set<BusinessActivityModel>,
)
