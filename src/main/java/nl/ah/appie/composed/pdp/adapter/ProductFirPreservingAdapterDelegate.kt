/*
 * Supplies the list cell for FirPreservingItem entries. onCreateViewHolder builds a
 * FirPreservingView in code from the context source, gives it a fixed id and horizontal indent,
 * and wraps it in a holder that keeps the URL opener. bind casts each item, passes it with that
 * opener to the view, then calls finishBind; each cell spans one column.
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
import views.FirPreservingView
import items.FirPreservingItem
import login.CustomTabsConfig as UrlOpener

internal class ProductFirPreservingAdapterDelegate(
	private val contextProvider: ContextSource,
	private val urlOpener: UrlOpener,
) : AdapterDelegate<Any>(FirPreservingItem::class) {

	/**
	 * The parent is not used: the view comes from the context source, and it is not attached here.
	 */
	override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
		val firPreservingView = FirPreservingView(contextProvider.context)

		firPreservingView.id = R.id.product_fir_preserving_view
		firPreservingView.applyHorizontalIndent(R.dimen.fir_horizontal_indent)

		return FirPreservingViewHolder(firPreservingView, urlOpener)
	}

	override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

	class FirPreservingViewHolder(
		firPreservingView: FirPreservingView,
		private val urlOpener: UrlOpener,
	) : ViewBoundHolder(firPreservingView) {

		override fun bind(item: Any) {
			// Assumes only items of the class given to the superclass constructor reach this
			// holder; anything else throws ClassCastException.
			val firPreservingItem = item as FirPreservingItem

			(view as FirPreservingView).bind(firPreservingItem, urlOpener)

			// Runs only after the view holds the new item's data.
			finishBind()
		}

	}

}
