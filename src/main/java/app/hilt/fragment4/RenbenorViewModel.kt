/*
 * Hilt view model with no logic of its own: it only exposes the injected tracker, navigator and
 * use cases, which the fragment and RenbenorSelectAction call directly.
 */
package app.hilt.fragment4

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.tracking6.EventTracker
import app.navigation6.ScreenNavigator
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import checkin.domain.usecase.SetActiveRenbenorMethodByTypeUseCase
import listdomain.GetOrderModelUseCase

@HiltViewModel
class RenbenorViewModel @Inject constructor(
    val eventTracker: EventTracker,
    val checkInNavigator: ScreenNavigator,
    val getAvailableRenbenorMethodsUseCase: GetAvailableRenbenorMethodsUseCase,
    val getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase,
    val setActiveRenbenorMethodByTypeUseCase: SetActiveRenbenorMethodByTypeUseCase,
    val getCurrentOrderUseCase: GetOrderModelUseCase,
) : ViewModel()
