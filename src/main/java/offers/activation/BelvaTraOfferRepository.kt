package offers.activation

import app.offers.BelvaTraOfferSegment
import app.offers.BelvaTraOffers

/**
 * The scratch-card offers: one bonus segment of a won offer, and the member's won offers page by page.
 */
interface BelvaTraOfferRepository {
    suspend fun getBelvaTraOfferSegment(segmentId: String): BelvaTraOfferSegment

    suspend fun getBelvaTraOffers(pageIndex: Int, pageSize: Int, isRedeemed: Boolean): BelvaTraOffers
}
