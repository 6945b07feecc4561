/*
 * Builds the product overview block and wires all of its behaviour when the holder is created, so
 * rebinding a recycled holder only pushes new OverviewItem data. The intent factory and params go
 * onto the view first. Then the layout, id and binding listeners are set. Visibility of the smart
 * walking route parts and of the extra link is decided from constructor values. It is not decided
 * per item.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import contexts.ContextSource
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import clicks.LinkClickListener
import app.navigation8.IntentFactory as ActivityIntentFactory
import views.OverviewAttachListener
import views.OverviewSelectListener
import views.OverviewView
import items.OverviewItem
import taps.TapListener

internal class ProductOverviewAdapterDelegate(
    private val activityIntentFactory: ActivityIntentFactory,
    private val contextProvider: ContextSource,
    private val params: OverviewView.Params,
    private val showExtraLink: Boolean,
) : AdapterDelegate<Any>(OverviewItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val overviewView = OverviewView(contextProvider.context).also { view ->
            view.isEnabled = false

            view.activityIntentFactory = activityIntentFactory

            view.params = params

            // Fills the row's width and takes the height of its own content.
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            view.orientation = LinearLayout.VERTICAL

            view.id = R.id.product_detail_overview_view

            with(view.binding) {
                // The listeners get the view itself, so they act on this view and not on any
                // single item.
                overview.attachTarget.addListener(OverviewAttachListener(view))

                overview.tapArea.setOnClickListener(TapListener(view, 2))

                bnsOverview.layoutOverview.setOnClickListener(OverviewSelectListener(params, 0))

                // params is read only once per holder. A later change to showSmartWalkingRoute
                // reaches only holders created after that change.
                smartWalkingRouteDivider.root.isVisible = params.showSmartWalkingRoute
                smartWalkingRouteViewStub.isVisible = params.showSmartWalkingRoute

                // When showExtraLink is false, this code does not change the link's visibility or
                // click handling.
                if (showExtraLink) {
                    overview.extraLinkText.apply {
                        isVisible = true

                        setOnClickListener(LinkClickListener(view, 3))
                    }
                }
            }
        }

        return OverviewViewHolder(overviewView)
    }

    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

    internal class OverviewViewHolder(
        private val overviewView: OverviewView,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(overviewView) {

        /**
         * A non-OverviewItem throws ClassCastException.
         */
        override fun bind(item: Any) {
            val overviewItem = item as OverviewItem

            overviewView.bind(overviewItem)
        }

    }

}
