/*
 * Values typed as ListItem are serialized and parsed by ListItemSerializer.
 */
package nl.ah.appie.dto.lansaza

import kotlinx.serialization.Serializable

@Serializable(with = ListItemSerializer::class)
sealed interface ListItem
