/*
 * Binds the generic mapper to responsive params that produce small card view data.
 */
package productcard

import app.model.basket.SmallProductCardViewData

interface ResponsiveProductCardMapper : ProductCardMapper<ResponsiveProductCardViewDataMapperParams, SmallProductCardViewData>
