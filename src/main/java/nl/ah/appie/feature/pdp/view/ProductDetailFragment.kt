/*
 * Shows one product's detail page, driven by a ProductDetailArgs read from the fragment arguments
 * and kept across recreation through @State. On each view creation the args' mode is turned into a
 * ProductDetailViewModel.ViewState, and a RecyclerView is filled through a delegation adapter
 * whose delegates each draw one kind of screen content row. The view model's navigation
 * destinations, screen content, product state and events are observed with the view lifecycle as
 * owner, and onDestroyView hands the nested scroll state back to the view model before detaching
 * the adapter. Menu actions share the product or open a favourite groups bottom sheet, and item
 * and product clicks go to the view model's tracker and navigator. Args must be set in onCreate
 * before anything else reads it, since theme, view setup, the menu actions and the click callbacks
 * all depend on it.
 */
package nl.ah.appie.feature.pdp.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ContextThemeWrapper
import com.evernote.android.state.State
import androidx.core.app.ShareCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import listdomain.ShoppableOrderabilityChecker
import batch.BatchDelegate
import app.model.cardstyle.CardStyle
import cardstylemapping.fromProduct
import com.eldevex.albertheijn.R
import common.NavigationHandler
import common.ProductAnalyticsManager
import common.toProductItemId
import contentobservers.ScreenContentObserver
import contexts.ContextSource
import delegateadapter.AdapterDelegateItem
import delegateadapter.DelegationAdapter
import delegateadapter.ScreenContentAdapterHolder
import dispatchers.AppDispatchers
import eventobservers.EventObserver
import app.remoteconfig.FeatureFlagRepository
import navigation.FragmentNavigator
import nl.ah.appie.util.progressindicator.ProgressIndicatorView
import app.navigation8.IntentFactory as ActivityIntentFactory
import app.ui.click.RecyclerClickAttacher
import kotlinx.coroutines.launch
import livedata.fire
import navigationobservers.NavigationObserver
import nl.ah.appie.composed.pdp.adapter.ProductFirContactsAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductFirExtraInfoAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductFirFeatureIconsAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductFirIngredientsAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductFirNutritionalValuesAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductFirOriginAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductFirPreservingAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductFirUsageAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductNutriscoreLogoAdapterDelegate
import nl.ah.appie.composed.pdp.adapter.ProductOverviewAdapterDelegate
import nl.ah.appie.composed.productcard.AlternativeProductButtonView
import nl.ah.appie.feature.pdp.view.adapter.ProductShortDescriptionAdapterDelegate
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.feature.pdp.presentation.ProductDetailViewModel
import nl.ah.appie.feature.pdp.view.adapter.CrossSellLaneAdapterDelegate
import nl.ah.appie.feature.pdp.view.adapter.ProductVariantLaneAdapterDelegate
import nl.ah.appie.feature.pdp.view.adapter.FenvoLorProductListAdapterDelegate
import nl.ah.appie.product.pdp.databinding.ProductDetailFragmentBinding
import nl.ah.appie.util.grid.LoadMoreAdapterDelegate
import nl.ah.appie.util.grid.attachAdapter
import nl.ah.appie.util.grid.detachAdapter
import nl.ah.appie.util.getParcelableArg
import nl.ah.appie.util.setupToolbar
import app.helpers.viewBinding
import nl.ah.appie.util.withParcelableArgument
import ordermode.OrderModeHelper
import pdp.BaseFragment
import pdp.BundleProductClickHandler
import pdp.FavoriteMenuItemObserver
import pdp.NutriscoreInfoClickHandler
import pdp.ToolbarScrollListener
import pdp.VariantLaneClickHandler
import pdpevents.FavoriteProductEvent
import pdpevents.RecommendedProductEvent
import pdpevents.ShareProductEvent
import recommendation.RecommendedProductAnalyticsData
import navargs.ProductDetailMode as Mode
import products.BonusProduct
import productactions.ProductDetailActionHandler
import productcardlayout.ResponsiveProductCardLayoutProvider
import productclick.ProductActionListener
import productstate.ProductState
import app.region.RegionRepository
import resultlisteners.FavoriteGroupsResultListener
import app.search2.SearchArgs
import productdetail.viewdata.ProductDetailArgs
import stateobservers.ProductStateObserver
import toggles.SiteSpectKeys
import app.tracking6.EventTracker
import app.fragment.insets.FragmentInsetsListener
import app.mapping3.formatWebShopItemId
import bonus6.AlvoVanIdentifier
import listdomain.UpdateShoppableQuantityUseCase
import views.OverviewView
import login.CustomTabsConfig as UrlOpener

/**
 * Acts as ContextSource through a theme-wrapped context, as the item click listener for the
 * content list and as ProductDetailActionHandler for product callbacks; batchDelegate is already
 * used in onCreate, so the lateinit fields must be set before then.
 */
class ProductDetailFragment :
    BaseFragment(R.layout.product_detail_fragment),
    ContextSource, RecyclerClickAttacher.OnItemClickListener, ProductDetailActionHandler {

    companion object {
        /**
         * tabs.FragmentFactory's shape: all launch options travel as one Parcelable [ProductDetailArgs]; the page itself
         * is answered (its sponsored and bonus box creators are typed so).
         */
        fun newInstance(args: ProductDetailArgs): ProductDetailFragment = ProductDetailFragment().apply {
            // The key "args" must match the one read back in onCreate.
            withParcelableArgument(this, "args", args)
        }

        /**
         * Only CHOOSE_ALTERNATIVE maps to CHOOSE_PRODUCT and every other detail mode becomes
         * REGULAR, so this overload never opens a bonus box or sponsored page; productId becomes
         * webshopId, and showAlvoVan is not passed, so it takes the default that ProductDetailArgs
         * declares.
         */
        fun newInstance(
            cardStyle: CardStyle,
            mode: detail.ProductDetailMode,
            quantityToChoose: Int,
            searchListArguments: SearchArgs?,
            productId: Long
        ): ProductDetailFragment = newInstance(
            ProductDetailArgs(
                cardStyle = cardStyle,
                mode = if (mode == detail.ProductDetailMode.CHOOSE_ALTERNATIVE) Mode.CHOOSE_PRODUCT else Mode.REGULAR,
                quantityToChoose = quantityToChoose,
                searchArgs = searchListArguments,
                webshopId = productId
            )
        )
    }

    /**
     * A new wrapper is built on each read, so it follows the current theme value; requireContext
     * throws when the fragment is not attached.
     */
    override val themedContext: ContextThemeWrapper
        get() = ContextThemeWrapper(requireContext(), theme)

    /**
     * Once the view model holds a product state, the card style comes from that product and
     * availabilityHelper; before that args.cardStyle decides. Example: a loaded Etos product gives
     * the Etos theme even if args said BONUS, and any style other than ETOS or BONUS gives the
     * default theme.
     */
    override val theme: Int
        get() =
            when (viewModel.productState.value?.let { CardStyle.fromProduct(it.shoppable.product, availabilityHelper) } ?: args.cardStyle) {
                CardStyle.ETOS -> R.style.Theme_Appie_Etos
                CardStyle.BONUS -> R.style.Theme_Appie_Bonus_ProductDetailPage
                else -> R.style.Theme_Appie
            }

    /**
     * Scoped to this fragment, so it outlives view recreation and holds the scroll state and ui
     * state between views.
     */
    internal val viewModel: ProductDetailViewModel by viewModels()

    @State
    lateinit var args: ProductDetailArgs
    /**
     * Cleared on every view creation; the share action does nothing while it or its shoppable is
     * null.
     */
    var productState: ProductState? = null
    var selectedIndex: Int = 0
    /**
     * Copied from args on each view creation and passed along when another product is opened from
     * this page.
     */
    var searchArgs: SearchArgs? = null

    var resultKey: String? = null

    /**
     * These lateinit fields are set from outside the class; reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activityIntentFactory: ActivityIntentFactory

    lateinit var availabilityHelper: ShoppableOrderabilityChecker

    lateinit var batchDelegate: BatchDelegate

    lateinit var browseProductAdapterDelegateConfigurator: CardAdapterDelegate.Configurator

    lateinit var eventTracker: EventTracker

    lateinit var featureFlagRepository: FeatureFlagRepository

    lateinit var itemClickSupport: RecyclerClickAttacher

    lateinit var fragmentFactory: FragmentNavigator

    lateinit var navigationHandler: NavigationHandler

    lateinit var orderModeHelper: OrderModeHelper

    lateinit var productAdapterDelegateConfigurator: CardAdapterDelegate.Configurator

    /**
     * Receives the click tracking in onProductClicked, together with the position and the variant
     * selection listener.
     */
    lateinit var brameFenManager: ProductAnalyticsManager

    lateinit var regionRepository: RegionRepository

    lateinit var responsiveProductCardLayoutProvider: ResponsiveProductCardLayoutProvider

    lateinit var urlOpener: UrlOpener

    /** Changes the overview's product quantity on the current list (the order list in order mode, else my list). */
    lateinit var updateShoppableQuantityUseCase: UpdateShoppableQuantityUseCase

    /**
     * Replaced with a new holder on every onViewCreated, so each view gets its own delegates built
     * with that view's context.
     */
    internal lateinit var screenContentAdapter: ScreenContentAdapterHolder

    /**
     * Binds through requireView, so it may only be read while the fragment has a view.
     */
    internal val binding: ProductDetailFragmentBinding by viewBinding { ProductDetailFragmentBinding.bind(requireView()) }

    /**
     * One listener per fragment instance, registered again each time the favourite action is
     * chosen.
     */
    private val favoritesResultListener = FavoriteGroupsResultListener(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Arguments are read only on first creation. On recreation args is left to the @State
            // restore, because reading the arguments again would drop a mode switched later by
            // onQuateVelActivated. The assignment comes before super.onCreate so args is set
            // before any base-class setup runs.
            args = requireArguments().getParcelableArg("args")
        }
        super.onCreate(savedInstanceState)
        // Runs on every creation, recreation included, after the base class setup.
        batchDelegate.setDoNotDisturbEnabled(false)
    }

    /**
     * Adds only the product detail items; the favourite item is bound to its state in
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.product_detail_menu, menu)
    }

    /**
     * Does nothing when the menu has no favourite item.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_favorite_product)?.apply {
            isCheckable = true
            // onPrepareOptionsMenu can run many times; without this removal each call would add
            // one more observer. It removes every isFavorite observer owned by the view lifecycle,
            // not only the earlier menu observer.
            viewModel.isFavorite.removeObservers(viewLifecycleOwner)
            viewModel.isFavorite.observe(
                viewLifecycleOwner,
                FavoriteMenuItemObserver(this@ProductDetailFragment, this, 0)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Shares only when both productState and its shoppable are set; the item is still
            // reported as handled when nothing is shared. The text joins the product title, the
            // region's website base URL and the product's item id.
            R.id.action_share_product -> {
                productState?.let {
                    it.shoppable?.let { shoppable ->
                        eventTracker.track(ShareProductEvent)
                        ShareCompat.IntentBuilder(requireContext()).apply {
                            setText(getString(R.string.share_text_product, shoppable.product.title, regionRepository.getRegion().websiteBaseUrl, shoppable.product.webshopId.toProductItemId()))
                            setType("text/plain")
                        }.startChooser()
                    }
                }
                true
            }
            R.id.action_favorite_product -> {
                // Tracking reads the view model's product state, not the fragment's field, and is
                // skipped while no product is loaded; the bottom sheet still opens for
                // args.webshopId.
                viewModel.productState.value?.shoppable?.product?.let {
                    viewModel.eventTracker.track(FavoriteProductEvent(it))
                }
                fragmentFactory.createFavoriteGroupProductBottomSheet(args.webshopId, true).also {
                    it.show(childFragmentManager, "FavoriteGroupProductBottomSheetFragment")
                }
                // Registered on the child fragment manager, which hosts the sheet; a listener set
                // for the same request key replaces the earlier one, so repeated taps do not stack
                // listeners, and it is dropped with the view lifecycle.
                childFragmentManager.setFragmentResultListener("favorites_groups_bottom_sheet_request", viewLifecycleOwner, favoritesResultListener)
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A state from an earlier view must not feed the share action before the new view receives
        // one.
        productState = null

        // When the mode shows no toolbar, the app bar is hidden and no toolbar scroll listener is
        // added.
        if (args.mode.showsToolbar()) {
            setupToolbar(this, binding.toolbar).apply {
                setDisplayHomeAsUpEnabled(true)
                setTitle("")
            }
            binding.screenContentRecycler.addOnScrollListener(ToolbarScrollListener(this))
        } else {
            binding.appBarLayout.visibility = View.GONE
        }

        // The empty and the error buttons both fire the same retry request.
        binding.productDetailProgress.setOnButtonClickListener(object : ProgressIndicatorView.OnActionButtonClickListener {
            override fun onEmptyButtonClicked() = viewModel.retryRequest.fire()

            override fun onErrorButtonClicked() = viewModel.retryRequest.fire()
        })

        // The handler gets this fragment before observation starts, so destinations emitted right
        // away have a target. It is observed with the view as owner, so it is removed together
        // with the view.
        val handler = navigationHandler
        val navigationDestination = viewModel.navigator.navigationDestination()
        handler.fragment = this
        navigationDestination.observe(viewLifecycleOwner, NavigationObserver(handler, 5))

        // The view state is rebuilt from args on every view creation, so a mode set by
        // onQuateVelActivated carries over to a recreated view.
        viewModel.uiState = args.toViewModelArgs()
        viewModel.webshopId.value = args.webshopId

        searchArgs = args.searchArgs

        // Goes into the extras of the configurator that the variant lane and cross-sell lane
        // delegates receive below.
        productAdapterDelegateConfigurator.extras().put("searchArgs", args.searchArgs)

        // The rows the view model makes; the descriptions and the other product information rows are kept out.
        screenContentAdapter = ScreenContentAdapterHolder().apply {
            DelegationAdapter.addDelegate(this, LoadMoreAdapterDelegate())
            // The experiment flag and the resource flag are read once, when the adapter is built;
            // a change reaches the lane only with a new view.
            DelegationAdapter.addDelegate(
                this,
                ProductVariantLaneAdapterDelegate(
                    productAdapterDelegateConfigurator,
                    VariantLaneClickHandler(this@ProductDetailFragment),
                    itemClickSupport,
                    viewModel.experimentRepository.isEnabled(SiteSpectKeys.VariantLane.key),
                    requireContext().resources.getBoolean(R.bool.use_inspiration_card_for_sponsored_products)
                )
            )
            // The overview's quantity is the product's line on the current list; in order mode a product that can't be
            // ordered is blocked.
            val overviewParams = OverviewView.Params(
                quantityOf = { updateShoppableQuantityUseCase.getCurrentListUseCase.currentList?.getItemCount(it) ?: 0 },
                onQuantityChange = updateShoppableQuantityUseCase::updateQuantity,
                isBlocked = { !availabilityHelper.canBeOrdered(it) },
                onBonusSelected = ::openBonusOffer,
            )
            // The daily price link: its page stands nowhere in this version (no WebPage names it), so it stays hidden.
            DelegationAdapter.addDelegate(this, ProductOverviewAdapterDelegate(activityIntentFactory, this@ProductDetailFragment, overviewParams, false))
            DelegationAdapter.addDelegate(this, ProductNutriscoreLogoAdapterDelegate(this@ProductDetailFragment, NutriscoreInfoClickHandler(this@ProductDetailFragment)))
            DelegationAdapter.addDelegate(this, ProductShortDescriptionAdapterDelegate(this@ProductDetailFragment, urlOpener))
            // Written before the delegate that is given this configurator is built below.
            browseProductAdapterDelegateConfigurator.extras()["alternative_button_type"] = AlternativeProductButtonView.ButtonType.CHEVRON
            DelegationAdapter.addDelegate(
                this,
                FenvoLorProductListAdapterDelegate(
                    browseProductAdapterDelegateConfigurator,
                    BundleProductClickHandler(this@ProductDetailFragment),
                    itemClickSupport,
                    resources,
                    responsiveProductCardLayoutProvider
                )
            )
            DelegationAdapter.addDelegate(this, CrossSellLaneAdapterDelegate(this@ProductDetailFragment, itemClickSupport, productAdapterDelegateConfigurator))
            DelegationAdapter.addDelegate(this, ProductFirFeatureIconsAdapterDelegate(this@ProductDetailFragment))
            DelegationAdapter.addDelegate(this, ProductFirIngredientsAdapterDelegate(this@ProductDetailFragment, urlOpener))
            DelegationAdapter.addDelegate(this, ProductFirNutritionalValuesAdapterDelegate(this@ProductDetailFragment))
            DelegationAdapter.addDelegate(this, ProductFirUsageAdapterDelegate(this@ProductDetailFragment, urlOpener))
            DelegationAdapter.addDelegate(this, ProductFirPreservingAdapterDelegate(this@ProductDetailFragment, urlOpener))
            DelegationAdapter.addDelegate(this, ProductFirOriginAdapterDelegate(this@ProductDetailFragment, urlOpener))
            DelegationAdapter.addDelegate(this, ProductFirExtraInfoAdapterDelegate(this@ProductDetailFragment, urlOpener))
            DelegationAdapter.addDelegate(this, ProductFirContactsAdapterDelegate(this@ProductDetailFragment, urlOpener))
        }
        binding.screenContentRecycler.apply {
            // Lays the rows out in one vertical list.
            attachAdapter(
                screenContentAdapter,
                SmoothScrollThumbLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            )

            // Restores the nested scroll state kept by onDestroyView, or null after
            // onQuateVelActivated cleared it.
            nestedRecyclerViewScrollState = viewModel.scrollState
        }
        // Cleared again in onDestroyView so the recycler holds no reference to an old fragment.
        itemClickSupport.attachItemClickListener(binding.screenContentRecycler, this)

        // Each observer is bound to the view lifecycle, so it stops with the view and is added
        // again by the next onViewCreated.
        viewModel.screenContent.observe(viewLifecycleOwner, ScreenContentObserver(this, 3))

        viewModel.productState.observe(viewLifecycleOwner, ProductStateObserver(this, 3))

        viewModel.events.observe(viewLifecycleOwner, EventObserver(this, 6))
    }

    /**
     * Reports each start to batchDelegate, but only while an activity is attached.
     */
    override fun onStart() {
        super.onStart()
        activity?.let {
            batchDelegate.onActivityStarted(it, 0L)
        }
    }

    /**
     * Runs before super.onDestroyView because the binding needs the view; the scroll state is
     * saved before the adapter is detached, and the click listener and scroll listeners are
     * cleared so nothing keeps the old view.
     */
    override fun onDestroyView() {
        binding.screenContentRecycler.run {
            RecyclerClickAttacher.clearItemClickListener(this)
            viewModel.scrollState = nestedRecyclerViewScrollState
            clearOnScrollListeners()
            detachAdapter()
        }
        super.onDestroyView()
    }

    /**
     * The launch options are [ProductDetailArgs] (the fragment's own Args of this version held the same six fields).
     *
     * Example: BONUS_BOX_PREVIEW hides the main variant button, the all-variants button and
     * add to cart, and shows the all-variant shortcut. BONUS_BOX_ACTIVATED hides both variant
     * buttons but keeps add to cart. SPONSORED_CONTENT hides only the main variant button.
     * CHOOSE_PRODUCT alone shows the choose button.
     */
    private fun ProductDetailArgs.toViewModelArgs() = ProductDetailViewModel.ViewState(
        showChooseButton = mode == Mode.CHOOSE_PRODUCT,
        showMainVariantButton = !listOf(Mode.BONUS_BOX_PREVIEW, Mode.BONUS_BOX_ACTIVATED, Mode.SPONSORED_CONTENT).contains(mode),
        showAllVariantShortcut = mode == Mode.BONUS_BOX_PREVIEW,
        showAllVariantsButton = !listOf(Mode.BONUS_BOX_PREVIEW, Mode.BONUS_BOX_ACTIVATED).contains(mode),
        quantityToChoose = quantityToChoose,
        showAlvoVan = showAlvoVan,
        showAddToCart = mode != Mode.BONUS_BOX_PREVIEW
    )

    /**
     * Example: a REGULAR page becomes BONUS_BOX_ACTIVATED, so both variant buttons and the choose
     * button hide and add to cart stays. The saved scroll state is dropped, and the details reload
     * in viewModelScope on the background dispatcher, so the load is not cancelled with the view.
     */
    override fun onQuateVelActivated() {
        // Args is immutable, so the mode switch copies it with every other field kept. Because args is @State, the activated mode survives recreation.
        args = args.copy(mode = Mode.BONUS_BOX_ACTIVATED)

        viewModel.uiState = args.toViewModelArgs()
        viewModel.scrollState = null
        viewModel.viewModelScope.launch(AppDispatchers.background) {
            viewModel.loadProductDetails()
        }
    }

    /** The bonus box of the overview: the product's bonus offer group (not where the page was opened from one). */
    private fun openBonusOffer(product: app.checkout7.Product2) {
        // Returns at once when the args do not allow the bonus box.
        if (!args.showAlvoVan) return
        // A missing segment id becomes an empty string and a missing start date becomes today's
        // date in the system zone. The fragment from alvoVan is handed on only if the activity
        // implements FragmentInsetsListener; otherwise nothing opens.
        val identifier = AlvoVanIdentifier(product.bonusSegmentId.orEmpty(), product.bonusStartDate ?: java.time.LocalDate.now(), false, "")
        (activity as? FragmentInsetsListener)?.onChildFragmentAdded(fragmentFactory.alvoVan(identifier, product.webshopId.formatWebShopItemId()))
    }

    /**
     * Tracks the click with its position first, then opens the product in this page's mode with
     * its search args; example: a product picked on a CHOOSE_PRODUCT page also opens in
     * CHOOSE_PRODUCT.
     */
    override fun onProductClicked(bonusProduct: BonusProduct, openVariantSelection: ProductActionListener, position: Int) {
        brameFenManager.trackProductClick(bonusProduct, position, null, openVariantSelection)
        viewModel.navigator.openProduct(
            shoppable = bonusProduct,
            mode = args.mode,
            searchArgs = searchArgs
        )
    }

    /** A recommended product shown in the cross-sell lane is tracked with its lane and position. */
    override fun trackRecommendedProduct(product: BonusProduct, data: RecommendedProductAnalyticsData, position: Int) {
        // Sends the webshop id with the lane's id, type and source and the position in the lane.
        eventTracker.track(RecommendedProductEvent(product.product.webshopId, data.id, data.type, data.source, position))
    }

    /**
     * A position outside the items gives null, and rows that are not AdapterDelegateItem are
     * ignored, so those clicks do nothing.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        (this.screenContentAdapter.items.getOrNull(position) as? AdapterDelegateItem)?.let {
            // View type 2 holds the product overview and product information rows
            if (it.viewType == 2 && (it.tag == "tagProductOverviewItem" || it.tag == "tagProductFirItem")) {
                // Sends the page view and a product view event built from the current webshop id
                // and the two variant button flags of the ui state, so after onQuateVelActivated
                // both flags are false.
                viewModel.trackEvents(
                    listOf(
                        viewModel.pageViewEvent,
                        viewModel.eventFactory.createProductViewEvent(
                            viewModel.webshopId.value,
                            viewModel.uiState.showMainVariantButton,
                            viewModel.uiState.showAllVariantsButton
                        )
                    )
                )
            }
        }
    }
}
