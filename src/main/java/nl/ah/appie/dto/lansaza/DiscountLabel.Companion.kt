/*
 * Values typed as DiscountLabel are serialized and parsed by DiscountLabelSerializer.
 */
package nl.ah.appie.dto.lansaza

import kotlinx.serialization.Serializable

@Serializable(DiscountLabelSerializer::class)
sealed interface DiscountLabel
