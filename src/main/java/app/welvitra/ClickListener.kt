/*
 * Adapts a target into a one-argument callback chosen by kind. Kind 0 passes the pixel height of
 * LayoutCoordinates to an (Int) -> Unit target. Any other kind expects a RegionSelectionDialog
 * target: it either tracks the region and logs out, or clears the loading state.
 */
package app.welvitra

import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.hilt.RegionSelectionDialog
import logging.Logger as Logger2
import app.tracking4.UserLocaleProperties
import kotlinx.coroutines.launch

class ClickListener(val target: Any,val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0->{
                val height = (p1 as LayoutCoordinates).size.height
                (target as (Int)->Unit).invoke(height)
            }
            else->{
                // The cast only checks the argument's type; the View is not used afterwards.
                p1 as View

                val viewModel=(target as RegionSelectionDialog).viewModel
                if (viewModel.regionChanging)
                {
                    val  regionId = viewModel.region;

                    val scope=viewModel.viewModelScope
                    val  regionProperties = UserLocaleProperties( regionId )
                    viewModel.analyticsManager.eventTracker.track(regionProperties)

                    Logger2.debug("User switched region, going to logout")

                    scope.launch(Dispatchers.Main) {
                        viewModel.logout()
                    }
                }else{

                    // When the region is not changing, only the loading flag is reset and nothing
                    // is tracked.
                    viewModel.loadingState.value=false;

                }

            }
        }

    }
}
