/*
 * Values typed as Image are serialized and parsed by ImageSerializer.
 */
package nl.ah.appie.dto.lansaza

import kotlinx.serialization.Serializable

@Serializable(with = ImageSerializer::class)
sealed interface Image
