/*
 * Sponsored product added to cart, carrying the platform's payload.
 */
package app.zsp.event

import jalsarel.ZspModel

data class ServiceProductAddToCartEvent(override val zspData: ZspModel) : ServiceProductEvent
