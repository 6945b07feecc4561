/*
 * Binds the generic mapper to large-card params and large-card view data.
 */
package productcard

import app.model.basket.LargeProductCardViewData

interface LargeProductCardViewDataMapperContract :
    ProductCardMapper<LargeProductCardViewDataMapperParams, LargeProductCardViewData>
