/*
 * Implements a no-argument callback whose behaviour is picked by kind, casting the untyped view
 * model to the matching type only when the callback runs.
 */
package app.pelnetro.ui

import pelnetro.presentation.PelneTroViewModel
import pelnetro.presentation.ViewState
import app.picker.model.TooltipState
import app.ui.hilt2.WeekMenuViewModel
import kotlinx.coroutines.flow.update

/**
 * Kind 0: user wants to dismiss a Snackbar.
 * Any other kind: the week menu tooltip is dismissed.
 * */
internal class DiscountsDismissReference(private val viewModel: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Only a Success state loses its added-to-cart marker; any other state is returned
            // unchanged, so a dismiss during loading or error has no effect.
            0 -> (viewModel as PelneTroViewModel).uiState.update { currentState ->
                when (currentState) {
                    is ViewState.Success -> currentState.copy(wasItemAddedToCart = null)
                    else -> currentState
                }
            }

            else -> {
                // If the view model is of another type, a ClassCastException is thrown when the
                // callback runs, not when it is built.
                val weekMenuViewModel = viewModel as WeekMenuViewModel
                weekMenuViewModel.tooltipPreferences.setFlag("show_week_menu_tooltip_in_week_menu_overview")
                weekMenuViewModel.tooltipState.update { TooltipState.Dismissed }
            }
        }
    }
}
