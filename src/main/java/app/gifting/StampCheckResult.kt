/*
 * Holds the outcome of checking a stamp campaign: either the balance and card data a transfer
 * needs, or a failure reason.
 */
package app.gifting

import app.image.ImageModel
import app.loyalty.BalanceChangeErrorReason

internal sealed class StampCheckResult {
    data class Valid(
        val campaignId: Long,
        val campaignName: String,
        val termsAndConditionsUrl: String?,
        val stampBalance: Int,
        val stampsPerCard: Int,
        val stampImages: List<ImageModel>,
    ) : StampCheckResult()

    /**
     * Campaign name and image may be absent here, unlike in Valid.
     */
    data class Invalid(
        val reason: BalanceChangeErrorReason,
        val stampImageUrl: String?,
        val campaignName: String?,
    ) : StampCheckResult()
}
