/*
 * Holds the stamp image and campaign name shown on the transfer tab.
 */
package app.stamps

data class TransferViewData(
    val stampImageUrl: String?,
    val campaignName: String
)
