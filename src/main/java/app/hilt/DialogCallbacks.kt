/*
 * Wraps one of four callbacks as a single (Any?) -> Unit, chosen by type. Type 0 picks Belgium in
 * a RegionSelectionDialog, 1 handles an options sheet action, and 2 passes a quick filter's first
 * filter to a function. Any other value forwards a Long tick to a TimerState. Target and argument
 * are cast without checks, so a mismatch with type throws ClassCastException.
 */
package app.hilt

import android.view.View
import garletro.selector.SheetAction as OptionsAction
import app.hilt4.OptionsDialogFragment
import timer.TimerState
import filter.FilterViewData
import filter.QuickFilterViewData
import app.region.Region

class DialogCallbacks(private val target: Any, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (type) {
        0 -> with(target as RegionSelectionDialog) {
            p1 as View
            val region = Region.BELGIUM
            viewModel.region = region
            // regionChanging is true only when the picked region differs from the one the
            // repository already holds.
            viewModel.regionChanging = region != viewModel.getRegionUseCase.regionRepository.getRegion()
            viewModel.regionLiveData.setValue(region)
        }
        1 -> with(target as OptionsDialogFragment) {
            when (p1 as OptionsAction) {
                OptionsAction.CheckIn -> {
                    dismiss()
                    startActivity(factory.createShareIntent())
                }
                OptionsAction.Close -> dismiss()
            }
        }
        2 -> with(target as Function1<FilterViewData, Unit>) {
            val data = p1 as QuickFilterViewData
            invoke(data.firstFilter)
        }
        else -> with(target as TimerState) {
            onTick(p1 as Long)
        }
    }
}
