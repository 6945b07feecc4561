/*
 * Renders one order's detail screen. The screen has a recycler of section headers, LorveZo rows,
 * product cards and an action lane, a toolbar that turns opaque as the list scrolls, and a bottom
 * bar driven by the view model's price state. onViewCreated builds the three non-injected adapter
 * delegates that the lazy listAdapter reads, then subscribes to the view model's view state,
 * loading, invoice, cancellation, price and navigation streams. Each stream feeds a render method
 * here or a helper observer that calls back into this fragment. User input flows the other way:
 * card callbacks, the action lane handler, pull-to-refresh and retry buttons all go into the view
 * model.
 */
package orderdetail

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsFragment
import app.helpers.FragmentExtensions.setupToolbar
import app.helpers.viewBinding
import app.lifecycle.observer.observe
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.swipe.DividerStyle
import app.swipe.addDividers
import app.swipe.disableItemChangeAnimation
import app.swipe.setAdapterWithLinearLayout
import app.ui.listitems.AdapterDelegateList
import app.web.FormField
import app.web.WebPage
import pdf.PdfIntentLauncher
import web.WebActivityLauncher
import errors.ErrorMapper
import evteTro.presenter.ProgressIndicatorState
import favorites.ui2.FavoritesBottomSheetLauncher
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import com.eldevex.albertheijn.R
import nl.ah.appie.myorders.databinding.OrderDetailFragmentBinding
import nl.ah.appie.myorders.detail.adapters.OrderDetailActionLaneAdapterDelegate
import nl.ah.appie.myorders.detail.adapters.OrderDetailsSectionHeaderAdapterDelegate
import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate
import nl.ah.appie.myorders.detail.adapters.lorvezo.LorveZoAdapterDelegate
import nl.ah.appie.util.progressindicator.ProgressIndicatorView
import orderdetail.OrderDetailViewModel.BundlePrice
import reopen.order.ReopenStateHandler

class OrderDetailFragment : OrderDetailBaseFragment(), InsetsFragment {

    /**
     * Binds lazily to the root via requireView, so the first read must come after onCreateView has
     * returned a view.
     */
    val binding by viewBinding { OrderDetailFragmentBinding.bind(requireView()) }
    val viewModel by viewModels<OrderDetailViewModel>()

    /**
     * Public so CancelFailedRetryListener can build the main-screen intent through it.
     */
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * Receives the child fragments opened by navigation events.
     */
    @Inject
    lateinit var navigation: FragmentInsetsListener

    @Inject
    lateinit var sectionHeaderAdapter: OrderDetailsSectionHeaderAdapterDelegate

    @Inject
    lateinit var lorveZoAdapter: LorveZoAdapterDelegate

    /**
     * Assigned in onViewCreated, where it and the two delegates below are built from the recycler
     * and the view model.
     */
    lateinit var primaryProductCardAdapter: OrderProductCardAdapterDelegate

    lateinit var secondaryProductCardAdapter: OrderProductCardAdapterDelegate

    lateinit var actionLaneAdapter: OrderDetailActionLaneAdapterDelegate

    /**
     * Created on first read and then kept for the fragment's lifetime, holding whichever delegate
     * instances existed at that read.
     */
    internal val listAdapter by lazy {
        AdapterDelegateList(
            sectionHeaderAdapter,
            lorveZoAdapter,
            primaryProductCardAdapter,
            secondaryProductCardAdapter,
            actionLaneAdapter,
        )
    }

    /**
     * Shared by every applyToToolbar call.
     */
    val colorEvaluator = ArgbEvaluator()

    // The toolbar fades from transparent over the track-and-trace card to the surface colour.
    val toolbarStartColor by lazy { Color.TRANSPARENT }

    /**
     * Resolved on first read, which needs an attached context.
     */
    val toolbarEndColor by lazy { ContextCompat.getColor(requireContext(), R.color.blueberry_background_primary) }

    val toolbarContentColor by lazy { ContextCompat.getColor(requireContext(), R.color.blueberry_foreground_primary) }

    /**
     * Only inflates the layout; the binding property binds to this root on first use, and all
     * wiring happens in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OrderDetailFragmentBinding.inflate(inflater, container, false).root

    override fun isFullyExpanded(): Boolean {
        return true
    }

    /**
     * Applies the top system inset as the toolbar's top padding and keeps its other paddings; the
     * bottom value is not applied here.
     */
    override fun setInsets(top: Int, bottom: Int) {
        binding.orderDetailsToolbar.let { toolbar ->
            toolbar.setPadding(toolbar.paddingLeft, top, toolbar.paddingRight, toolbar.paddingBottom)
        }
    }

    /**
     * Used by the Error view state and by the Hidden and null bottom-bar states.
     */
    fun hideBottomBar() {
        binding.orderDetailsBottomSeperator.visibility = View.GONE
        binding.orderDetailsBottomBar.apply {
            visibility = View.GONE
            setSecondaryButtonVisible(false)
            setPrimaryButtonVisible(false)
        }
    }

    /** The confirmation of the bottom bar's cancel button. */
    fun showCancelOrderButton(shouldShowCancelOrderButton: Boolean) =
        BottomBarVisibilityObserver(this).onChanged(shouldShowCancelOrderButton)

    /** The cancellation's dialogs and progress. */
    fun updateOrderCancellationState(state: OrderDetailViewModel.OrderCancellationState) =
        CancellationStateObserver(this).onChanged(state)

    /** The toolbar's background follows the list's scroll (0: over the card, 1: scrolled past it). */
    fun applyToToolbar(fraction: Float) {
        // ArgbEvaluator blends each channel linearly. Fraction 0 gives transparent and 1 gives the
        // surface colour, while 0.5 gives about half alpha with each colour channel halved. The
        // title keeps the content colour at every fraction.
        binding.orderDetailsToolbar.setBackgroundColor(colorEvaluator.evaluate(fraction, toolbarStartColor, toolbarEndColor) as Int)
        binding.orderDetailsToolbar.setTitleTextColor(toolbarContentColor)
    }

    /** Shows the loaded rows, the load's error (with retry) or the loading state. */
    fun showData(viewState: OrderDetailViewData) {
        // The pull-to-refresh spinner only marks a reload over rows already shown. Loading with an
        // empty list uses the full-screen indicator instead, and any other state stops the
        // spinner.
        binding.orderDetailsSwipeRefresh.isRefreshing = viewState is OrderDetailViewData.Loading && listAdapter.items.isNotEmpty()
        // Error hides the whole screen container, leaving only the empty-state view with its retry
        // button.
        binding.orderDetailsScreenContainer.isVisible = viewState !is OrderDetailViewData.Error
        when (viewState) {
            is OrderDetailViewData.Content -> {
                binding.orderDetailsEmptyState.updateViewState(ProgressIndicatorState.HIDDEN)
                binding.orderDetailsEmptyState.isVisible = false
                listAdapter.items = viewState.items
            }
            is OrderDetailViewData.Error -> {
                binding.orderDetailsEmptyState.isVisible = true
                binding.orderDetailsEmptyState.updateViewState(ErrorMapper.map(viewState.throwable))
                hideBottomBar()
            }
            // With rows already shown, Loading changes nothing but the spinner, so the old rows
            // stay visible during a reload.
            OrderDetailViewData.Loading -> if (listAdapter.items.isEmpty()) {
                binding.orderDetailsEmptyState.isVisible = true
                binding.orderDetailsEmptyState.updateViewState(ProgressIndicatorState.LOADING)
            }
        }
    }

    fun handleNavigationEvent(event: DetailAction) {
        when (event) {
            is DetailAction.ProductDetails -> startActivity(activityIntentFactory.createProductIntent(event.productModel))
            is DetailAction.ChooseAlternativeProduct ->
                startActivity(activityIntentFactory.createShoppableIntent(event.productModel, null))
            is DetailAction.FavoriteBottomSheet ->
                FavoritesBottomSheetLauncher(fragmentFactory, childFragmentManager)
                    .showFavoritesSheet(event.webshopId, viewLifecycleOwner) {}
            is DetailAction.Complaint -> {
                // The complaint form opens in the web activity with federated login. The order id
                // is added as a form query parameter only when the event carries one.
                val builder = WebActivityLauncher.Factory.forRegistration(requireContext(), WebPage.CUSTOMER_SERVICE_COMPLAINT_FORM)
                builder.enableFederatedLoginWithoutHistory()
                event.orderId?.let { builder.addWebFlowQueryParam(FormField.ORDER_ID.id, it.toString()) }
                startActivity(builder.createIntent())
            }
            is DetailAction.OpenZalveLia -> navigation.onChildFragmentAdded(fragmentFactory.orderDetails(event.orderId.toInt()))
            is DetailAction.CyreTor -> navigation.onChildFragmentAdded(
                fragmentFactory.orderOverview(event.order.orderId, event.order.orderLastChangeTimeMillis, false)
            )
            DetailAction.NotificationSettings -> navigation.onChildFragmentAdded(fragmentFactory.notificationSettings())
            DetailAction.ProductSearch -> startActivity(activityIntentFactory.createSearchIntent(null))
        }
    }

    /**
     * Renders one bottom-bar state. The click listener reads the state's callback at click time,
     * so a null state or null callback makes the button do nothing. The disabled message shows
     * whenever disabledMessageRes is non-null, whatever the variant.
     */
    fun bindBottomBarState(state: BundlePrice?) {
        binding.orderDetailsBottomBar.setPrimaryButtonOnClickListener { state?.callback?.invoke() }
        val messageRes = state?.disabledMessageRes
        binding.orderDetailsEditDisabledMessage.visibility = if (messageRes != null) View.VISIBLE else View.GONE
        binding.orderDetailsEditDisabledMessage.text = messageRes?.let { getString(it) }

        when (state) {
            is BundlePrice.EditButton -> {
                binding.orderDetailsBottomButtonContainer.visibility = View.VISIBLE
                binding.orderDetailsBottomSeperator.visibility = View.VISIBLE
                binding.orderDetailsBottomBar.apply {
                    setPrimaryButtonText(getString(R.string.orderDetail_editOrderButton))
                    setPrimaryButtonInlineDrawable(R.drawable.ic_cookbook_menu)
                    setPrimaryButtonLottieDrawableRes(R.raw.ah_cake_wiggle)
                    visibility = View.VISIBLE
                    setPrimaryButtonVisible(true)
                    // Only EditButton hides the secondary button; Enabled and Disabled leave it as
                    // it was.
                    setSecondaryButtonVisible(false)
                }
            }

            is BundlePrice.Enabled -> {
                binding.orderDetailsBottomButtonContainer.visibility = View.VISIBLE
                binding.orderDetailsBottomSeperator.visibility = View.VISIBLE
                binding.orderDetailsBottomBar.apply {
                    setPrimaryButtonText(R.string.add_product_bottom_bar_list)
                    // Sets the enabled flag, so a bar disabled by an earlier Disabled state can be
                    // pressed again.
                    setPrimaryButtonEnabled(true)
                    // Resource 0 goes where EditButton sets its icon and animation, so moving
                    // between these states overwrites them.
                    setPrimaryButtonInlineDrawable(0)
                    setPrimaryButtonLottieDrawableRes(0)
                    visibility = View.VISIBLE
                    setPrimaryButtonVisible(true)
                }
            }

            is BundlePrice.Disabled -> {
                binding.orderDetailsBottomButtonContainer.visibility = View.VISIBLE
                binding.orderDetailsBottomSeperator.visibility = View.VISIBLE
                binding.orderDetailsBottomBar.apply {
                    setPrimaryButtonText(R.string.add_product_bottom_bar_list)
                    setPrimaryButtonInlineDrawable(0)
                    setPrimaryButtonLottieDrawableRes(0)
                    visibility = View.VISIBLE
                    setPrimaryButtonVisible(true)
                    // Keeps the label visible but unpressable, and only an Enabled state sets it
                    // back.
                    setPrimaryButtonEnabled(false)
                }
            }

            is BundlePrice.Hidden -> {
                hideBottomBar()
            }

            // A missing state collapses the bar just like Hidden.
            null -> {
                hideBottomBar()
            }
        }
    }

    override fun onDestroyView() {
        binding.orderDetailsRecycler.apply {
            // Detaching the adapter drops the recycler's registration on listAdapter, which the
            // fragment keeps across view recreations.
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.orderDetailsToolbar.apply {
            setupToolbar(this@OrderDetailFragment, this)
        }
        // A transparent status bar lets the list and the fading toolbar show beneath it, matching
        // toolbarStartColor.
        activity?.window?.statusBarColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
        // The bar starts hidden until priceState delivers a state.
        bindBottomBarState(BundlePrice.Hidden)
        // Must be assigned before listAdapter is first read (by showData and the recycler setup).
        // Products that cannot be ordered now offer their alternatives; the others take plus and minus.
        primaryProductCardAdapter = OrderProductCardAdapterDelegate(
            binding.orderDetailsRecycler,
            { _, _ -> },
            viewModel::onChooseAlternativeClicked,
            { _, _ -> },
            { _, _ -> },
            viewModel::onProductSwipe,
            { _, _ -> },
            { _, _ -> },
            { !it.isOrderable },
            viewModel::onChooseAlternativeClicked
        )
        // Same wiring as the primary delegate except for two things: the second callback is
        // onProductClick instead of onChooseAlternativeClicked, and the isOrderable predicate is
        // inverted.
        secondaryProductCardAdapter = OrderProductCardAdapterDelegate(
            binding.orderDetailsRecycler,
            { _, _ -> },
            viewModel::onProductClick,
            { _, _ -> },
            { _, _ -> },
            viewModel::onProductSwipe,
            { _, _ -> },
            { _, _ -> },
            { it.isOrderable },
            viewModel::onChooseAlternativeClicked
        )
        // Action-lane taps go through OrderDetailActionHandler into view model calls and
        // navigation events.
        actionLaneAdapter = OrderDetailActionLaneAdapterDelegate(OrderDetailActionHandler(viewModel))
        // Collected in the view lifecycle scope, so it runs until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { showData(it) }
        }
        // showCancelOrderButton and updateOrderCancellationState build fresh instances of these
        // same observer classes, so calling them renders the same way as a stream update.
        viewModel.bottomBarVisibility.observe(viewLifecycleOwner, BottomBarVisibilityObserver(this))
        // Wraps the handler as an Observer whose equality follows the handler.
        viewModel.priceState.observe(viewLifecycleOwner, ObserverFunctionWrapper(ReopenStateHandler(this, 1)))
        // Shares the spinner with showData, so whichever of the two streams emits last decides
        // whether it spins.
        viewModel.loadingState.observe(viewLifecycleOwner) { binding.orderDetailsSwipeRefresh.isRefreshing = it }
        // A null file is ignored. A non-null one is opened as a PDF, with texts for the open
        // dialog and for the no-viewer-installed dialog.
        viewModel.invoiceFile.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                PdfIntentLauncher.openPdf(
                    requireContext(), file,
                    PdfIntentLauncher.DialogTexts(
                        openDialogTitle = getString(2131953454),
                        noViewerInstalledDialogMessage = getString(2131953456),
                        dialogOk = getString(2131952490),
                        dialogCancel = getString(2131952482),
                    )
                )
            }
        }
        viewModel.cancellationState.observe(viewLifecycleOwner, CancellationStateObserver(this))

        // handleNavigationEvent routes each DetailAction either to an activity intent or to a
        // child fragment through navigation.
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::handleNavigationEvent)

        // The indicator's empty and error buttons both retry the same load.
        binding.orderDetailsEmptyState.setOnButtonClickListener(object : ProgressIndicatorView.OnActionButtonClickListener {
            override fun onEmptyButtonClicked() = viewModel.reload()
            override fun onErrorButtonClicked() = viewModel.reload()
        })
        binding.orderDetailsSwipeRefresh.setOnRefreshListener { viewModel.reload() }
        binding.orderDetailsRecycler.apply {
            // Rows get short dividers and no change animation. The scroll listener feeds
            // applyToToolbar a value from 0 to 1 as the list scrolls.
            setAdapterWithLinearLayout(listAdapter)
            addDividers(DividerStyle.SHORT, 0)
            disableItemChangeAnimation()
            addOnScrollListener(ToolbarFadeScrollListener(::applyToToolbar))
        }
    }

    /**
     * Adapts a plain function to LiveData's Observer and exposes it as the function delegate. As a
     * result, two wrappers around the same function compare equal and hash alike.
     */
    private class ObserverFunctionWrapper<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {

        override fun onChanged(t: T) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Any Observer that is also a FunctionAdapter counts as equal when its delegate equals
            // this one's.
            return (other is Observer<*>) && (other is FunctionAdapter) && functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int = functionDelegate.hashCode()
    }

    companion object
}
