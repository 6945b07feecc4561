/*
 * Builds, for a given Context, a vertical RecyclerView whose delegate adapter shows the single
 * launch view data and passes prompt events to the click handler; BelbetorScreen calls it as its
 * AndroidView factory.
 */
package bridevel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.BelbeTorPromptEvent
import app.ui.listitems.AdapterDelegateList
import nl.ah.appie.home.presentation.home.belbetor.BelbetorLaunchViewModelAdapterDelegate
import app.viewdata.BelbetorLaunchViewData

class BelbetorListFactory(
    val clickHandler: (BelbeTorPromptEvent) -> Unit,
    val belbetorData: BelbetorLaunchViewData,
) : (Context) -> RecyclerView {
    override fun invoke(ctx: Context) =
        RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            // Items are assigned only after the adapter is set, read back through a safe cast, so
            // the list starts with exactly one launch entry.
            adapter =
                AdapterDelegateList(
                    listOf(
                        BelbetorLaunchViewModelAdapterDelegate(
                            clickHandler,
                        ),
                    ),
                )
            (adapter as? AdapterDelegateList)?.items = listOf(belbetorData)
        }
}
