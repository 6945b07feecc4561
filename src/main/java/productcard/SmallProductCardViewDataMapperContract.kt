/*
 * Binds the generic mapper to large-card params that produce lane small card data.
 */
package productcard

import app.model.basket.LaneSmallProductCardViewData

interface SmallProductCardViewDataMapperContract :
    ProductCardMapper<LargeProductCardViewDataMapperParams, LaneSmallProductCardViewData>
