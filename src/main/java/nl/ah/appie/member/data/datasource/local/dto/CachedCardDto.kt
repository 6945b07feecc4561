package nl.ah.appie.member.data.datasource.local.dto

import kotlinx.serialization.Serializable

/**
 * A loyalty card by its card type's name and its number.
 */
@Serializable
internal data class CachedCardDto(
    val cardType: String,
    val barcode: String,
)
