package app.welvitra

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.hilt.RegionSelectionDialog
import app.region.Region

/**
 * Shared callback whose behaviour depends on [kind]:
 * 0 updates the title difference from layout coordinates, any other value selects the Netherlands region.
 */
class HeaderClickHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        // As elsewhere, kind must match the runtime types of target and obj, or the casts throw.
        when (kind) {
            0 -> {
                updateCenter(target as MutableState<Int>, obj as LayoutCoordinates)
            }
            else -> {
                val regionSelectorViewModel = (target as RegionSelectionDialog).viewModel
                val region = Region.NETHERLANDS
                regionSelectorViewModel.region = region
                // This must be computed before the event fires, so that observers of
                // regionLiveData see the final regionChanging value.
                regionSelectorViewModel.regionChanging =
                    region != regionSelectorViewModel.getRegionUseCase.regionRepository.getRegion()
                // The event is emitted last, after region and regionChanging are set.
                regionSelectorViewModel.regionLiveData.value = region
            }
        }
    }
}
