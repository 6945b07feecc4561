package bridevel

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.home2.BelbeTorPromptEvent
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listitems.AdapterDelegateList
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
    // Keyed on the data, so the update hands the current data to the adapter.
    val update = remember(belbetorData) {
        { view: View ->
            // BelbetorRecyclerCallback's kind 0 (the merged class's other kind is a navigation
            // host's), built in place: refreshes the list's adapter.
            ((view as RecyclerView).adapter as? AdapterDelegateList)?.items = listOf(belbetorData)
            ((view as RecyclerView).adapter as? AdapterDelegateList)?.notifyDataSetChanged()
            Unit
        }
    }

    AndroidView(
        factory = itemFactory,
        update = update,
    )
}
