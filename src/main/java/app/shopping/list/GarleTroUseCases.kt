/*
 * Bundles a GarleTroReader and IsOrderModeUseCase into one injectable holder.
 */
package app.shopping.list

import listdomain.IsOrderModeUseCase
import shopping.intent3.GarleTroReader

class GarleTroUseCases(
        val getGarleTroUseCase: GarleTroReader,
        val isOrderModeUseCase: IsOrderModeUseCase,
)
