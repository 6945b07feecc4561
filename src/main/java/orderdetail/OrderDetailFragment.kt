package orderdetail

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.analytics2.DispatchingFunction
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.basket.ui.SelectorFunction
import app.compose.actions.GiftCardAction
import app.compose.actions.SwitchingAction
import app.compose.screens.NoOpCallback2
import app.compose.screens.NoOpIntCallback2
import app.compose.screens.PageIncrementFunction
import app.cooking.home.CookbookEffectLambda
import app.zalvelia.details2.FeedbackActionReference
import app.zalvelia.details2.NoOpLambda2
import app.debitcard.enrollment.ToolbarColorProvider
import app.feed.content.ItemFieldMapper
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsFragment
import app.helpers.FragmentExtensions.setupToolbar
import app.helpers.viewBinding
import app.lifecycle.observer.observe
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.recipe.scraper.FavoritesEventHandler
import app.swipe.DividerStyle
import app.swipe.addDividers
import app.swipe.disableItemChangeAnimation
import app.swipe.setAdapterWithLinearLayout
import app.ui.items.ActionRunner
import app.ui.listitems.AdapterDelegateList
import bonus.overview.PaginationFunctionReference
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import com.eldevex.albertheijn.R
import nl.ah.appie.myorders.databinding.OrderDetailFragmentBinding
import nl.ah.appie.myorders.detail.adapters.OrderDetailActionLaneAdapterDelegate
import nl.ah.appie.myorders.detail.adapters.OrderDetailsSectionHeaderAdapterDelegate
import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate
import nl.ah.appie.myorders.detail.adapters.lorvezo.LorveZoAdapterDelegate
import orderdetail.OrderDetailViewModel.BundlePrice
import reopen.order.ReopenStateHandler

class OrderDetailFragment : OrderDetailBaseFragment(), InsetsFragment, ScreenViewHost {

    val binding by viewBinding(OrderDetailFragmentBinding::bind)
    val viewModel by viewModels<OrderDetailViewModel>()

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override fun getScreenViewProvider(): ScreenViewProvider = viewModel

    @Inject
    lateinit var navigation: FragmentInsetsListener

    @Inject
    lateinit var sectionHeaderAdapter: OrderDetailsSectionHeaderAdapterDelegate

    @Inject
    lateinit var lorveZoAdapter: LorveZoAdapterDelegate

    lateinit var primaryProductCardAdapter: OrderProductCardAdapterDelegate

    lateinit var secondaryProductCardAdapter: OrderProductCardAdapterDelegate

    lateinit var actionLaneAdapter: OrderDetailActionLaneAdapterDelegate

    /**
     * Lazy so it is built only after the three lateinit delegates are set in onViewCreated;
     * reading it earlier throws. Order of add calls fixes delegate order in the list.
     */
    val listAdapter by lazy {
        AdapterDelegateList.builder()
            .add(sectionHeaderAdapter)
            .add(lorveZoAdapter)
            .add(primaryProductCardAdapter)
            .add(secondaryProductCardAdapter)
            .add(actionLaneAdapter)
            .build()
    }

    val colorEvaluator = ArgbEvaluator()

    val toolbarStartColor by lazy(ToolbarColorProvider(this, 1))

    val toolbarEndColor by lazy(GiftCardAction(this, 2))

    val toolbarContentColor by lazy(SwitchingAction(this, 2))

    /**
     * Always reports fully expanded.
     */
    override fun isFullyExpanded(): Boolean {
        return true
    }

    override fun setInsets(top: Int, bottom: Int) {
        // Only the top inset is used, as toolbar top padding so content clears the status bar;
        // bottom is ignored.
        binding.orderDetailsToolbar.let { toolbar ->
            toolbar.setPadding(toolbar.paddingLeft, top, toolbar.paddingRight, toolbar.paddingBottom)
        }
    }

    /**
     * Hides the separator, bar and both buttons; the shared path for Hidden and null states.
     */
    fun hideBottomBar() {
        binding.orderDetailsBottomSeperator.visibility = View.GONE
        binding.orderDetailsBottomBar.apply {
            visibility = View.GONE
            setSecondaryButtonVisible(false)
            setPrimaryButtonVisible(false)
        }
    }

    fun bindBottomBarState(state: BundlePrice?) {
        // Click listener is replaced on every call, including Hidden and null, so it always holds
        // the latest state.
        binding.orderDetailsBottomBar.setPrimaryButtonOnClickListener(CookbookEffectLambda(state, 2))
        val messageRes = state?.disabledMessageRes
        // Message shows only when the state carries a resource, and its text is cleared otherwise.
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
                    setSecondaryButtonVisible(false)
                }
            }

            is BundlePrice.Enabled -> {
                binding.orderDetailsBottomButtonContainer.visibility = View.VISIBLE
                binding.orderDetailsBottomSeperator.visibility = View.VISIBLE
                binding.orderDetailsBottomBar.apply {
                    setPrimaryButtonText(R.string.add_product_bottom_bar_list)
                    // The enabled flag is not set here, so a bar disabled by an earlier Disabled
                    // state stays disabled.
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
                    // Same look as Enabled, but the primary button cannot be pressed.
                    setPrimaryButtonEnabled(false)
                }
            }

            is BundlePrice.Hidden -> {
                hideBottomBar()
            }

            null -> {
                hideBottomBar()
            }
        }
    }

    override fun onDestroyView() {
        // Drops the adapter before the view goes so the list does not keep the old view tree
        // alive.
        binding.orderDetailsRecycler.apply {
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.orderDetailsToolbar.apply {
            setupToolbar(this@OrderDetailFragment, this)
        }
        // Transparent status bar lets the toolbar, padded by setInsets, draw behind it.
        activity?.window?.statusBarColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
        // Starts hidden until the price state arrives.
        bindBottomBarState(BundlePrice.Hidden)
        // Collected in the fragment lifecycle scope, so it runs until the fragment is destroyed,
        // not just the view.
        lifecycleScope.launch {
            viewModel.uiState.collect {
                // Error hides the content and shows the empty state; loading only drives the
                // refresh spinner.
                binding.orderDetailsSwipeRefresh.isRefreshing = it.loadState == LoadState.LOADING
                binding.orderDetailsEmptyState.isVisible = it.loadState == LoadState.ERROR
                binding.orderDetailsScreenContainer.isVisible = it.loadState != LoadState.ERROR
            }
        }
        viewModel.bottomBarVisibility.observe(viewLifecycleOwner, BottomBarVisibilityObserver(this))
        viewModel.reopenState.observe(viewLifecycleOwner, ObserverFunctionWrapper(CookbookEffectLambda(this, 1)))
        viewModel.priceState.observe(viewLifecycleOwner, ObserverFunctionWrapper(ReopenStateHandler(this, 1)))
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverFunctionWrapper(ActionRunner(this, 1)))
        viewModel.cancellationState.observe(viewLifecycleOwner, CancellationStateObserver(this))

        observe(
            viewModel.navigationEvents,
            viewLifecycleOwner,
            PaginationFunctionReference(
                1, this, OrderDetailFragment::class.java, "handleNavigationEvent",
                "handleNavigationEvent(Lnl/ah/appie/myorders/detail/OrderDetailsNavigationEvents;)V", 0, 1
            )
        )

        viewModel.titleState.observe(
            viewLifecycleOwner,
            ObserverFunctionWrapper(
                ShowTitleReference(
                    1, this, OrderDetailFragment::class.java, "showTitle",
                    "showTitle(Lnl/ah/appie/util/viewmodel/ViewDataString;)V", 0, 0
                )
            )
        )
        binding.orderDetailsEmptyState.setOnButtonClickListener(DispatchingFunction(viewModel, 4))
        binding.orderDetailsSwipeRefresh.setOnRefreshListener(RefreshListener(viewModel, binding))
        // Must be assigned before listAdapter is first read at setAdapterWithLinearLayout below.
        primaryProductCardAdapter = OrderProductCardAdapterDelegate(
            binding.orderDetailsRecycler,
            viewModel::onViewableImpression,
            viewModel::onChooseAlternativeClicked,
            ItemFieldMapper(1),
            NoOpCallback2(1),
            viewModel::onProductSwipe,
            NoOpIntCallback2(1),
            PageIncrementFunction(2),
            SelectorFunction(4),
            viewModel::onChooseAlternativeClicked
        )
        secondaryProductCardAdapter = OrderProductCardAdapterDelegate(
            binding.orderDetailsRecycler,
            viewModel::onViewableImpression,
            viewModel::onProductClick,
            viewModel::onPlusClicked,
            viewModel::onMinusClicked,
            viewModel::onProductSwipe,
            IgnoredArgsHandler(),
            FeedbackActionReference(2),
            FavoritesEventHandler(2),
            NoOpLambda2(2)
        )
        // Last of the three delegates listAdapter needs; it must come before the recycler setup.
        actionLaneAdapter = OrderDetailActionLaneAdapterDelegate(OrderDetailActionHandler(viewModel))
        binding.orderDetailsRecycler.apply {
            setAdapterWithLinearLayout(listAdapter)
            addDividers(DividerStyle.SHORT)
            disableItemChangeAnimation()
            addOnScrollListener(
                ToolbarFadeScrollListener(
                    ApplyToToolbarReference(
                        1, 0, OrderDetailFragment::class.java, this@OrderDetailFragment,
                        "applyToToolbar", "applyToToolbar(F)V"
                    )
                )
            )
        }
    }

    /**
     * Wraps a lambda as an Observer; equality uses the wrapped function so two wrappers of one
     * function count as the same observer.
     */
    private class ObserverFunctionWrapper<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {

        override fun onChanged(t: T) {
            function(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Equal only to another Observer that is also a FunctionAdapter with an equal
            // delegate.
            return (other is Observer<*>) && (other is FunctionAdapter) && functionDelegate == other.functionDelegate
        }

        /**
         * Matches equals by hashing the same delegate.
         */
        override fun hashCode(): Int = functionDelegate.hashCode()
    }

    companion object
}
