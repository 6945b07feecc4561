/*
 * Groups the order-mode use case, availability label factory and application context into one
 * value passed as a unit.
 */
package productdetails.presentation

import android.content.Context
import listdomain.IsOrderModeUseCase
import productcard.AvailabilityLabelFactory

class CrossSellDependencies(
    val isOrderModeUseCase: IsOrderModeUseCase,
    val availabilityLabelFactory: AvailabilityLabelFactory,
    val applicationContext: Context
)
