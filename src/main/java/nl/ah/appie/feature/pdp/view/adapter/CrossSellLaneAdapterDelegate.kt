/*
 * Renders a cross-sell lane as a titled horizontal list of product cards and reports each card
 * that attaches to that list as a recommended product. onBindViewHolder stores the lane's id, type
 * and source in a field before handing off to the base delegate, and onChildAttached reads that
 * field when tracking, so a lane must be bound before its children attach. The inner card adapter
 * is built lazily and is first touched in init. Before building it, the code tags the shared card
 * configuration with the chevron alternative button type.
 */
package nl.ah.appie.feature.pdp.view.adapter

import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import com.eldevex.albertheijn.R
import common.horizontalPaddingRes
import common.paddingRes
import crosssell.CrossSellLane
import databinding.OffersLaneBinding
import dimens.DimenResolver
import app.ui.click.RecyclerClickAttacher
import nl.ah.appie.composed.productcard.AlternativeProductButtonView
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.composed.productcard.FenvoTiaAdapterDelegate
import products.BonusProduct
import recommendation.RecommendedProductAnalyticsData
import tracking.ProductDetailAnalytics

class CrossSellLaneAdapterDelegate(
    val analytics: ProductDetailAnalytics,
    laneAttacher: RecyclerClickAttacher,
    val cardAdapterConfig: CardAdapterDelegate.Configurator
) : FenvoTiaAdapterDelegate<CrossSellLane>(
    CrossSellLane::class,
    laneAttacher,
    cardAdapterConfig
) {

    /**
     * Shared by every lane this delegate binds; each bind overwrites it, so tracking uses the lane
     * bound most recently.
     */
    lateinit var recommendedBrameFenData: RecommendedProductAnalyticsData

    /**
     * The put runs once, on first access, and adds the entry to the analyticsParams of the
     * Configurator passed in, which the base delegate also receives.
     */
    override val adapter: DelegateAdapter by lazy {
        cardAdapterConfig.analyticsParams.put("alternative_button_type", AlternativeProductButtonView.ButtonType.CHEVRON)
        DelegateAdapter(CardAdapterDelegate(
            configurator = cardAdapterConfig,
            listener = CrossSellProductCallback(this)
        ))
    }

    override val bindingDelegate: Function3<CrossSellLane, OffersLaneBinding, StatefulViewHolder<CrossSellLane>, Unit> = { _, binding, _ ->
        binding.title.setText(R.string.cross_sell_title)
    }

    override val bindingItems: (Any) -> List<BonusProduct> = { item ->
        (item as CrossSellLane).products
    }

    init {
        adapter.analyticsTag = "cross-sell"
    }

    override fun areItemsTheSame(oldItem: CrossSellLane, newItem: CrossSellLane): Boolean {
        // Any two cross-sell lanes count as the same item
        return true
    }

    /**
     * position is an index into the inner card adapter; an index past its items or an item that is
     * not a BonusProduct is not tracked.
     */
    override fun onChildAttached(
        recyclerView: RecyclerView,
        position: Int,
        view: View
    ) {
        // Track the product shown at this position
        val bonusProducts = adapter.items.getOrNull(position) as? BonusProduct ?: return
        analytics.trackRecommendedProduct(bonusProducts, recommendedBrameFenData, position)
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder, majorVersionChange: String?, payloads: MutableList<Any>?) {
        val crossSellLane = item as CrossSellLane
        recommendedBrameFenData = RecommendedProductAnalyticsData(crossSellLane.id, crossSellLane.type, crossSellLane.source)

        // The holder is cast to LaneViewHolder, the type that onCreateViewHolder below returns.
        super.onBindViewHolder(item, holder as FenvoTiaAdapterDelegate.LaneViewHolder<CrossSellLane>, majorVersionChange, payloads)
    }

    /**
     * Keeps the base layout but raises the top padding to the xlarge vertical indent, gives the
     * lane view its own id, and indents the inner list and the title horizontally.
     */
    override fun onCreateViewHolder(parent: ViewGroup): FenvoTiaAdapterDelegate.LaneViewHolder<CrossSellLane> {
        val viewHolder = super.onCreateViewHolder(parent)
        val laneRecyclerView = viewHolder.itemView.findViewById<View>(R.id.lane_recycler_view)
        viewHolder.itemView.id = R.id.cross_sell_product_recycler_view
        val context = viewHolder.itemView.context
        viewHolder.itemView.setPadding(
            viewHolder.itemView.paddingLeft,
            DimenResolver.pixelSize(context, R.dimen.fir_vertical_indent_xlarge),
            viewHolder.itemView.paddingRight,
            viewHolder.itemView.paddingBottom
        )
        laneRecyclerView.horizontalPaddingRes(R.dimen.fir_horizontal_indent)
        val title = viewHolder.itemView.findViewById<View>(com.appsflyer.R.id.title)
        title.paddingRes(
            start = R.dimen.fir_horizontal_indent,
            end = R.dimen.fir_horizontal_indent
        )
        return viewHolder
    }
}
