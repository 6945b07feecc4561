/*
 * Generic contract: one map call turns a params type into card view data.
 */
package productcard

import app.model.basket.ProductCardViewData

interface ProductCardMapper<Params : ProductCardMapperParams, T : ProductCardViewData> {

    fun map(params: Params): T
}
