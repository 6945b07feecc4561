/*
 * Adapter delegate that shows AlvoVanViewData list items in a ComposeView-backed
 * BonusGroupViewHolder, one span wide, and passes the click action into each holder.
 */
package nl.ah.appie.product.details.ui.view.alvovan

import app.ui.listitems.AdapterDelegate
import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.callbacks2.SwitchAction1
import holder.BonusGroupViewHolder
import kotlin.jvm.functions.Function0
import markers.ModelMarker
import productdetail.viewdata.AlvoVanViewData
import app.compose.recycler.BaseViewHolder

@ModelMarker
class AlvoVanAdapterDelegate(onAlvoVanClicked: SwitchAction1) : AdapterDelegate<BaseViewHolder, Any>(AlvoVanViewData::class) {
    @JvmField
    val onAlvoVanClicked: Function0<Unit> = onAlvoVanClicked

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val context = parent.context
        val composeView = ComposeView(context)
        // The field is typed Function0, so it is cast back to the SwitchAction1 taken by the
        // constructor before the holder gets it.
        return BonusGroupViewHolder(composeView, onAlvoVanClicked as SwitchAction1)
    }

    override fun getSpanSize(resources: Resources, position: Int): Int { return 1 }

    override fun areItemsTheSame(
        oldListItem: Any,
        newListItem: Any
    ): Boolean {
        // Items count as the same when their bonusSegmentDescription values are equal, and both
        // must be AlvoVanViewData or the cast throws.
        return (oldListItem as AlvoVanViewData).bonusSegmentDescription == (newListItem as AlvoVanViewData).bonusSegmentDescription
    }
}
