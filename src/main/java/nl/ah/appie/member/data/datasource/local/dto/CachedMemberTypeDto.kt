/*
 * Serializable two-value member type, visible only inside its module, encoded by constant name.
 */
package nl.ah.appie.member.data.datasource.local.dto

import kotlinx.serialization.Serializable

@Serializable
internal enum class CachedMemberTypeDto {
    B2C,
    B2B,
}
