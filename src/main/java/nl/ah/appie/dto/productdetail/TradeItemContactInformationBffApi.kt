/*
 * Groups a contact's name, address, type code and nested per-market channel lists; every field may
 * be null and defaults to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class TradeItemContactInformationBffApi(
    val contactAddress: String? = null,
    val contactName: String? = null,
    val targetMarketCommunicationChannel: List<TargetMarketCommunicationChannelBffApi>? = null,
    val contactTypeCode: CodeWithLabelBffApi? = null,
)
