/*
 * Shows one LorveZoMessageViewData inside Compose by hosting a RecyclerView with a single adapter
 * delegate. The factory builds the view with the first data, and the update block replaces the
 * one-item list on later passes.
 */
package app.lorvezo

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.ElveLorEvent
import app.ui.listitems.AdapterDelegateList
import app.viewdata.LorveZoMessageViewData
import nl.ah.appie.home.presentation.home.elvelor.HomeLorveZoInfoAdapterDelegate

/**
 * The home feed's track-and-trace message: a one-row list of the tree's HomeLorveZoInfoAdapterDelegate,
 * hosted the way the feed hosts its self-scan launch row (bridevel.BelbetorScreen).
 */
@Composable
fun LorveZoMessage(
    viewData: LorveZoMessageViewData,
    onUiEvent: (ElveLorEvent) -> Unit,
) {
    // Remembered per callback and data pair; the delegate captures onUiEvent when the view is
    // built.
    val factory = remember(onUiEvent, viewData) {
        { ctx: Context ->
            RecyclerView(ctx).apply {
                layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                adapter = AdapterDelegateList(listOf(HomeLorveZoInfoAdapterDelegate(onUiEvent)))
                (adapter as? AdapterDelegateList)?.items = listOf(viewData)
            }
        }
    }
    // Each swap of the items list is followed by notifyDataSetChanged so the single row redraws
    // with the current data.
    AndroidView(
        factory = factory,
        update = { view: View ->
            val adapter = (view as RecyclerView).adapter
            (adapter as? AdapterDelegateList)?.items = listOf(viewData)
            adapter?.notifyDataSetChanged()
        },
    )
}
