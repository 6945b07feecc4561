/*
 * Shows the contents of one free-delivery promotion group in a grid. onCreate reads the group id
 * from the arguments, and onViewCreated builds the toolbar and grid, starts observing
 * viewModel.combinedState, and then pushes the id into viewModel.groupIdSource. Each emitted list
 * goes straight to the lazy DelegatesAdapter, which mixes disclaimer, header, load-more,
 * product-card and section-header rows. Taps on products open a child fragment, and taps on the
 * disclaimer start the terms intent. The error button on the progress view triggers a reload, and
 * onDestroyView unhooks the click support and the adapter from the grid.
 */
package nl.ah.appie.deliverypromotions

import adapterdelegate.DelegatesAdapter
import app.tracking6.EventTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.eldevex.albertheijn.R
import app.navigation8.IntentFactory as ActivityIntentFactory
import factory.FragmentFactory
import app.ui.click.RecyclerClickAttacher
import javax.inject.Inject
import livedata.reload
import app.fragment.insets.FragmentInsetsListener as NavigationController
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.deliverypromotions.databinding.DeliveryPromotionGroupDetailFragmentBinding
import nl.ah.appie.util.grid.LoadMoreAdapterDelegate
import nl.ah.appie.util.grid.applyDividers
import nl.ah.appie.util.grid.clearAdapter
import nl.ah.appie.util.grid.setupGridWithSpan
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.util.setupToolbar
import nl.ah.appie.util.viewLifecycleAware
import nl.ah.appie.util.views.list.SectionHeaderAdapterDelegate
import products.BonusProduct
import promotions.BaseFragment
import promotions.DisclaimerItem
import viewmodel.ViewModelFactory

class DeliveryPromotionGroupDetailFragment : BaseFragment(R.layout.delivery_promotion_group_detail_fragment), RecyclerClickAttacher.OnItemClickListener {

    private val binding by viewLifecycleAware { DeliveryPromotionGroupDetailFragmentBinding.bind(requireView()) }

    private val viewModel: DeliveryPromotionGroupDetailViewModel by viewModels()

    @Inject
    lateinit var analytics: EventTracker

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @State
    var freeDeliveryGroupId: Int = -1

    @Inject
    lateinit var deliveryPromotionGroupDetailHeaderAdapterDelegate: DeliveryPromotionGroupDetailHeaderAdapterDelegate

    @Inject
    lateinit var deliveryPromotionDisclaimerAdapterDelegate: DeliveryPromotionDisclaimerAdapterDelegate

    @Inject
    lateinit var productAdapterDelegateConfigurator: CardAdapterDelegate.Configurator

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var activityIntentFactory: ActivityIntentFactory

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var itemClickSupport: RecyclerClickAttacher

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {

        // getOrNull turns an out-of-range position (for example 5 in a 3-item list) into null,
        // which matches no branch. Taps on headers or load-more rows also fall through and do
        // nothing.
        adapter.items.getOrNull(position).let { item ->
            when (item) {
                is BonusProduct -> navigationController.onChildFragmentAdded(fragmentFactory.create(item, false))
                is DisclaimerItem -> {
                    val url = item.termsAndConditions
                    startActivity(activityIntentFactory.createTermsAndConditionsIntent(url))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Bundle.getInt returns 0 if the key is missing, so the id is 0 in that case, not -1.
        freeDeliveryGroupId = args.getInt(EXTRA_FREE_DELIVERY_GROUP_ID)
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView() while the binding still refers to the live view. The
        // adapter lives with the fragment and is reattached to each new grid, so it is cleared
        // from the old one.
        binding.freeDeliveryGroupGrid.apply(itemClickSupport::detach)
        binding.freeDeliveryGroupGrid.apply(RecyclerView::clearAdapter)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            val actionBar = setupToolbar(this@DeliveryPromotionGroupDetailFragment, this)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = ""
        }

        val grid = binding.freeDeliveryGroupGrid
        // Reading adapter here is its first access, after injection has filled the delegates it
        // needs.
        grid.setupGridWithSpan(adapter = adapter)
        // Divider spacing assumes a four-column span.
        grid.applyDividers(spanCount = 4)
        itemClickSupport.attachItemClickListener(grid, this)

        // Passes this fragment's adapter to the configurator that the card delegate also uses.
        productAdapterDelegateConfigurator.setViewHolderListener(adapter)
        binding.freeDeliveryGroupProgress.setOnButtonClickListener(this@DeliveryPromotionGroupDetailFragment::onProgressButtonClick)

        viewModel.combinedState.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }
        // Set after the observer is attached, so the active mediator reacts to the id. This runs
        // on every view creation with the id from the arguments.
        viewModel.groupIdSource.value = freeDeliveryGroupId
    }

    /**
     * Lazy, because the injected lateinit delegates are only set after construction. Building this
     * in a field initializer would throw.
     */
    private val adapter: DelegatesAdapter by lazy {
        DelegatesAdapter(
            deliveryPromotionDisclaimerAdapterDelegate,
            deliveryPromotionGroupDetailHeaderAdapterDelegate,
            LoadMoreAdapterDelegate(),
            CardAdapterDelegate(
                configurator = productAdapterDelegateConfigurator,
                viewConfigurator = DeliveryPromotionViewHolderCreator(this)
            ),
            SectionHeaderAdapterDelegate()
        )
    }

    /**
     * Only the two error states reload by resetting isLoading. Every other state is ignored.
     */
    private fun onProgressButtonClick(state: ProgressIndicatorState) {
        when (state) {
            ProgressIndicatorState.ERROR,
            ProgressIndicatorState.ERROR_BACKEND_ISSUE -> viewModel.isLoading.reload()
            else -> Unit
        }
    }

    companion object {
        /**
         * Key under which callers must store the group id in the fragment arguments.
         */
        private const val EXTRA_FREE_DELIVERY_GROUP_ID = "arg_free_delivery_group_id"
    }
}
