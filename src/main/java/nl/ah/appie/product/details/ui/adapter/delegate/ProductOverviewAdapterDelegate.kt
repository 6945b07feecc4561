/*
 * Builds the product-overview row. The row is one ProductDetailView that is created with a view
 * model from the provider and set up once with the overview parameters and image callbacks.
 * Afterwards it is only rebound with each ProductDetailViewData.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import android.content.res.Resources
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import app.ui.listitems.AdapterDelegate
import markers.ModelMarker
import com.eldevex.albertheijn.R
import nl.ah.appie.product.details.ui.view.FragmentHeaderFunction
import nl.ah.appie.product.details.ui.view.FragmentScrollFunction
import nl.ah.appie.product.details.ui.view.ProductDetailView
import app.compose.recycler.BaseViewHolder
import app.screens.ViewModelOwner
import productdetail.viewdata.ProductDetailViewData

@ModelMarker
internal class ProductOverviewAdapterDelegate(
    private val contextThemeWrapperProvider: ViewModelOwner,
    private val overviewParams: ProductDetailView.Parameters,
    private val backButtonVisible: Boolean,
    private val onPagerImageClicked: FragmentHeaderFunction,
    private val onCarouselImageClicked: FragmentScrollFunction,
) : AdapterDelegate<BaseViewHolder, ProductDetailViewData>(ProductDetailViewData::class) {

    override fun getSpanSize(resources: Resources, position: Int) = 1

    /**
     * All configuration happens here, once per holder, so bind does not need to repeat any of it.
     */
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<out ProductDetailViewData> {
        val view = ProductDetailView(
            contextThemeWrapperProvider.getViewModel(),
        )

        // The view is disabled before initialization and is not re-enabled anywhere in this
        // delegate.
        view.isEnabled = false
        view.initialize(
            params = overviewParams,
            onPagerImageClicked = onPagerImageClicked,
            onCarouselImageClicked = onCarouselImageClicked,
        )

        // The layout fills the parent's width, wraps its content's height and stacks children
        // vertically.
        view.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        view.orientation = LinearLayout.VERTICAL
        // Every holder made by this delegate gets this same fixed id.
        view.id = R.id.overviewProductDetail

        // This reads view.parameters only after initialize has run with overviewParams.
        view.binding.innerBinding.chooseProductControls.setParameters(view.parameters)

        // The back button is shown only when the flag is true; when it is false, nothing is hidden
        // explicitly.
        if (backButtonVisible) {
            view.showBackButton()
        }

        return ViewHolder(view)
    }

    class ViewHolder(
        private val view: ProductDetailView,
    ) : BaseViewHolder.TypedViewHolder<ProductDetailViewData>(view) {

        /**
         * Binding only forwards the item to the view.
         */
        override fun bind(item: ProductDetailViewData) {
            view.bind(item)
        }
    }
}
