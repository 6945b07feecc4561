/*
 * Groups agents, communication channels and contacts, and each list defaults to empty yet is
 * nullable.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ItemOwner(
    val agents: List<Agent>? = listOf(),
    val communicationChannels: List<CommunicationChannel>? = listOf(),
    val contacts: List<Contact>? = listOf(),
)
