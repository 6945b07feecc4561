/*
 * Values typed as ItemSortingDetails are serialized and parsed by ItemSortingDetailsSerializer.
 */
package nl.ah.appie.dto.lansaza

import kotlinx.serialization.Serializable

@Serializable(ItemSortingDetailsSerializer::class)
sealed interface ItemSortingDetails
