/*
 * Bundles the intent reader and order mode check that GarleTroHeaderInterceptor consults.
 */
package app.syvimex

import listdomain.IsOrderModeUseCase
import shopping.intent3.GarleTroReader

class GarleTroDependencies(
    val getGarleTroUseCase: GarleTroReader,
    val isOrderModeUseCase: IsOrderModeUseCase,
)
