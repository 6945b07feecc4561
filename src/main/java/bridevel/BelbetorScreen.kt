package bridevel

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.home2.BelbeTorPromptEvent
import interop.AdvertisementSurface
import app.viewdata.BelbetorLaunchViewData

@Composable
fun BelbetorScreen(
    belbetorData: BelbetorLaunchViewData,
    uiEventHandler: (BelbeTorPromptEvent) -> Unit,
) {
    // Keyed on both inputs so a new handler or new data rebuilds the factory instead of reusing
    // stale captures.
    val itemFactory = remember(uiEventHandler, belbetorData) {
        { ctx: Context ->
            BelbetorListFactory(uiEventHandler, belbetorData).invoke(ctx)
        }
    }
    // The update lambda captures nothing, so it is created once per composition.
    val update = remember {
        { view: View ->
            BelbetorRecyclerCallback(0).invoke(view)
            // Discards the callback's result to match the View-to-Unit update signature.
            Unit
        }
    }

    AdvertisementSurface(
        factory = itemFactory,
        update = update,
    )
}
