/*
 * Wraps a list of communication channels; the list may be null and defaults to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class TargetMarketCommunicationChannelBffApi(
    val communicationChannel: List<CommunicationChannelBffApi>? = null,
)
