package nl.ah.appie.member.data.datasource.local.dto

import kotlinx.serialization.Serializable

/**
 * The fields of a cached member that every stored version holds; read when the full record no
 * longer parses.
 */
@Serializable
internal data class CachedMemberDtoV3Fallback(
    val memberId: Int,
    val isAnonymous: Boolean,
    val membershipDisplayNames: Set<String>,
    val subscriptionDisplayNames: Set<String>,
    val firstName: String?,
    val customerType: CachedMemberTypeDto,
)
