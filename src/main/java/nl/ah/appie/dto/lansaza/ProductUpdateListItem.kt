/*
 * A product list entry: the UpdateListItem case that points at a product by its numeric id.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProductUpdateListItem(
    val productId: Long,
    override val crossedOff: Boolean,
    override val quantity: Int,
) : UpdateListItem
