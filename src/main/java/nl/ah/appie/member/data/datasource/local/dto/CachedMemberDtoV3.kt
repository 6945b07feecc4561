package nl.ah.appie.member.data.datasource.local.dto

import kotlinx.serialization.Serializable

/**
 * The member as the member cache file stores it (version 3): enum values by name, so a name this
 * build does not know is dropped when read.
 */
@Serializable
internal data class CachedMemberDtoV3(
    val memberId: Int,
    val address: CachedAddressDto?,
    val isAnonymous: Boolean,
    val membershipDisplayNames: Set<String>,
    val subscriptionDisplayNames: Set<String>,
    val cards: Set<CachedCardDto>,
    val firstName: String?,
    val customerType: CachedMemberTypeDto,
    val externalIds: List<CachedExternalIdDto>?,
    val audiences: List<String>?,
)
