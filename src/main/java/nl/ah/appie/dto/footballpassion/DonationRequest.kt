/*
 * Wraps a single booklet count for a donation request.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep

@Keep
data class DonationRequest(val amountOfBooklets: Int)
