package nl.ah.appie.member.data.datasource.local.dto

import kotlinx.serialization.Serializable

/**
 * An id of the member at an outside service, by the id type's name.
 */
@Serializable
internal data class CachedExternalIdDto(
    val externalIdName: String,
    val externalId: String,
)
