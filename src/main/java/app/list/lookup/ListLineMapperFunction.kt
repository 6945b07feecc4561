/*
 * A function object that picks one of five mappings by the kind given at construction: a Product2
 * check on a list line, a ProductCardViewData check, a taxonomy filter id, a constant Unit, or a
 * content-image variant mapped to ImageSize.
 */
package app.list.lookup

import app.checkout7.Product2
import app.ixnobex.ZalbeBexSelroRa
import app.image.ImageSize
import app.model.basket.ProductCardViewData
import app.model4.ContentImageVariantType
import nl.ah.appie.model.list.ListLine
import shop.viewdata.TaxonomyFilterViewData

class ListLineMapperFunction(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any) : Any {
        when(kind) {
            0 -> {
                val shoppable = (p1 as ListLine<*>).shoppable
                return shoppable is Product2
            }
            1 -> {
                return p1 is ProductCardViewData
            }
            2 -> {
                return (p1 as TaxonomyFilterViewData).id
            }
            3 -> {
                return Unit
            }
            else -> {
                // Every kind above 3 or below 0 lands here and casts to ZalbeBexSelroRa.Variant,
                // so any other input throws ClassCastException.
                val variant = (p1 as ZalbeBexSelroRa.Variant).variant
                val weight = when(variant) {
                    ContentImageVariantType.SMALL -> ImageSize.SMALL
                    ContentImageVariantType.MEDIUM -> ImageSize.MEDIUM
                    ContentImageVariantType.LARGE -> ImageSize.LARGE
                    else -> ImageSize.UNKNOWN
                }
                return weight
            }

        }
    }
}
