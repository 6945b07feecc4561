/*
 * Supplies the list cell for FirUsageItem entries and follows the same steps as the other Fir
 * delegates. onCreateViewHolder builds a FirUsageView from the context source, sets its id and
 * shared horizontal indent, and hands the URL opener to the holder. bind casts the item, binds it
 * with the opener to the view and then calls finishBind.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import ui.applyHorizontalIndent
import contexts.ContextSource
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import holders.ViewBoundHolder
import views.FirUsageView
import items.FirUsageItem
import login.CustomTabsConfig as UrlOpener

internal class ProductFirUsageAdapterDelegate(
    private val contextProvider: ContextSource,
    private val urlOpener: UrlOpener,
) : AdapterDelegate<Any>(FirUsageItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val firUsageView = FirUsageView(contextProvider.context)

        firUsageView.id = R.id.product_fir_usage_view

        firUsageView.applyHorizontalIndent(R.dimen.fir_horizontal_indent)

        // The same opener instance goes to every holder this delegate creates.
        return FirUsageViewHolder(firUsageView, urlOpener)
    }

    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

    class FirUsageViewHolder(
        firUsageView: FirUsageView,
        private val urlOpener: UrlOpener,
    ) : ViewBoundHolder(firUsageView) {

        override fun bind(item: Any) {
            // Any item that is not a FirUsageItem throws ClassCastException here.
            val firUsageItem = item as FirUsageItem

            (view as FirUsageView).bind(firUsageItem, urlOpener)

            finishBind()
        }
    }
}
