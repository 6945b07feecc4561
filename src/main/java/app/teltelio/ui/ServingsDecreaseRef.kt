package app.teltelio.ui

import app.cooking.overview.CookingOverviewViewModel
import app.picker.model.VisibilityState
import kotlinx.coroutines.flow.update
import teltelio.TelteLioViewModel

/**
 * kind 0 lowers the servings on a TelteLioViewModel. Any other kind treats target as a
 * CookingOverviewViewModel.
 */
class ServingsDecreaseRef(
    private val kind: Int,
    private val target: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as TelteLioViewModel).changeServings(
                false,
            )

            else -> {
                // Remember that the tooltip was shown, then hide it.
                val vm = target as CookingOverviewViewModel
                // The flag is stored before hiding, so the tooltip stays recorded as seen even if
                // hiding is interrupted.
                vm.getRegionUseCase.setBoolean("show_week_menu_tooltip_in_cooking_overview", true)
                vm.weekMenuTooltipFlow.update {
                    VisibilityState.Hidden
                }
            }
        }
    }
}
