/*
 * Shows the weekly bonus offers as a paged grid: the fragment binds views and forwards clicks,
 * deep links and dialog answers to TalmeVioViewModel, then renders the state objects that view
 * model emits through onScreenEvent. An Updated state hands paging data to the injected
 * BonusGridAdapter, and the adapter's load-state flow then drives the progress view and grid
 * visibility. A "showNextWeek" deep link sets pendingNextWeek and deepLinkData and forces an
 * adapter refresh, either at once or at the next onStart through refreshNeeded. deepLinkData and
 * refreshNeeded survive recreation through the @State saver, while grid scroll state is parked in
 * the view model in onDestroyView and restored whenever the grid is rebuilt.
 */
package nl.ah.appie.bonus.overview

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import bonusitems.BonusTitleItem
import com.evernote.android.state.State
import com.google.android.material.bottomsheet.b_2
import com.eldevex.albertheijn.R
import common.formatPeriod
import common.trackSearchOpened
import decoration.SpacingDecoration
import deeplink.PageContent
import factory.FragmentFactory
import folder.FolderFragment
import app.ui.click.RecyclerClickAttacher
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lanemodel.ImpressionItem
import lanes.FooterProvider
import lanes.FooterView
import lanes.ImpressionListener
import lanes.LaneItemView
import livedata.trigger
import app.fragment.insets.FragmentInsetsListener as NavigationController
import nl.ah.appie.advertisement.impressions.ViewableImpressionDetector
import nl.ah.appie.bonus.databinding.TalmeVioFragmentBinding
import nl.ah.appie.util.getActionBar
import nl.ah.appie.util.grid.applyDividers
import nl.ah.appie.util.grid.clearAdapter
import nl.ah.appie.util.grid.disableChangeAnimations
import nl.ah.appie.util.grid.removeDividers
import nl.ah.appie.util.grid.setupGrid
import nl.ah.appie.util.setupToolbar
import nl.ah.appie.util.viewLifecycleAware
import nl.ah.appie.util.widget.recyclerview.ItemResponder
import nl.ah.appie.util.widget.recyclerview.PagingListDelegateAdapter
import ordermode.OrderModeListener
import ordermode.OrderModeSource
import period.PeriodItem
import progress.GridState
import pushdialog.BonusPushDialog
import pushdialog.PushDialogConfig
import pushdialog.PushDialogListener
import scroll.ScrollToTop
import scroll.TabReselectListener
import searchbar.SearchBarViewDesign
import selection.Selectable
import session.SessionStore

class TalmeVioFragment :
    BaseFragment(R.layout.bonus_overview_fragment),
    ItemResponder,
    PageContent,
    TabReselectListener,
    ScrollToTop,
    RecyclerClickAttacher.OnItemClickListener,
    PushDialogListener,
    OrderModeListener,
    ImpressionListener,
    FooterProvider {

    /**
     * Scoped to this fragment rather than its view, so it outlives onDestroyView; that is why
     * layout manager and nested scroll state are kept here.
     */
    private val viewModel: TalmeVioViewModel by viewModels()

    /**
     * Holds the last "showNextWeek" deep link bundle; on a Success load it is passed to
     * setPeriodItems and replaced by whatever that call returns.
     */
    @State
    var deepLinkData: Bundle? = null

    @Inject internal lateinit var analyticsTracker: AnalyticsTracker
    @Inject internal lateinit var sessionStore: SessionStore
    @Inject internal lateinit var fragmentFactory: FragmentFactory
    @Inject internal lateinit var gridAdapter: BonusGridAdapter
    @Inject internal lateinit var itemClickSupport: RecyclerClickAttacher
    @Inject internal lateinit var navigationController: NavigationController

    /**
     * Not saved across recreation; set by handleDeepLink and cleared once a BonusGridObserver has
     * been registered on the next Updated state.
     */
    private var pendingNextWeek = false

    /**
     * Read in onStart to decide on gridAdapter.refresh(); set by a Failed load, a Refreshed state
     * or a deep link arriving before STARTED, and reset by Loading or Success.
     */
    @State
    var refreshNeeded = false

    /**
     * Bound to the view lifecycle, so it is only usable between onViewCreated and onDestroyView;
     * onDestroyView reads it before calling super for that reason.
     */
    private val binding: TalmeVioFragmentBinding by viewLifecycleAware {
        TalmeVioFragmentBinding.bind(requireView())
    }

    /**
     * Lazy and built on the fragment lifecycle, so one detector serves every view instance; it is
     * first touched when onViewCreated attaches it to the view tree.
     */
    private val impressionDetector by lazy {
        ViewableImpressionDetector(lifecycle, ImpressionCallback(viewModel))
    }

    /**
     * Unregister action for the current BonusGridObserver; invoked before a new observer is
     * registered and again in onDestroyView, so at most one observer stays attached.
     */
    private var adapterObserverCleanup: (() -> Unit)? = null

    /**
     * Activity result launchers must be registered while the fragment is being created, hence
     * initialisation as a property; every result goes to the view model together with the
     * activity.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onActivityResult(requireActivity(), result)
        }

    /**
     * Runs the base handling and then always reports false.
     */
    override fun onPushDialogDismissed(dialog: b_2): Boolean {
        super.onPushDialogDismissed(dialog)
        return false
    }

    override fun onTabReselected() {
        scrollToTop()
    }

    /**
     * Expands the app bar as well, so the toolbar and search bar are shown again along with item
     * 0; scrollToPosition jumps there without animating.
     */
    override fun scrollToTop() {
        binding.appBarLayout.setExpanded(true, true)
        binding.grid.layoutManager?.scrollToPosition(0)
    }

    /**
     * Both push dialog buttons dismiss first and then report the choice: negative passes
     * justOrdered = false, positive passes true.
     */
    override fun onNegativeClick(dialog: b_2) {
        dialog.dismiss()
        viewModel.onOrderModeSwitched(justOrdered = false)
    }

    override fun onPositiveClick(dialog: b_2) {
        dialog.dismiss()
        viewModel.onOrderModeSwitched(justOrdered = true)
    }

    override fun getOrderModeSource(): OrderModeSource = viewModel

    /**
     * Shows only the header widgets that match the state; a Spinner state fills the period
     * dropdown, a Switcher state wires taps to togglePeriod.
     */
    private fun updatePeriodState(state: BonusHeaderState) = with(binding) {
        periodSwitcher.isVisible = state.showSwitcher

        gridSwitchContainer.isVisible = state.isSpinner()

        bonusTopBar.isVisible = state.isTopSwitcher

        getActionBar()?.n(state.showTitle)

        if (state is BonusHeaderState.Spinner) {
            // When the state carries no callback this sets a null listener, which removes any
            // listener left from an earlier state.
            gridSwitchSpinner.onItemSelectedListener = state.callback?.let { BonusSpinnerListener(it) }

            onlyPossibleWeekText.text = formatPeriod(
                resources,
                state.curPeriod.startDate,
                state.curPeriod.endDate
            )
            onlyPossibleWeekText.isVisible = state.isOnlyPossibleSwitcher

            gridSwitchSpinner.apply {
                // The dropdown always has two entries, the current period and the next one, with
                // an empty string when there is no next period; selectedItem indexes into this
                // list.
                adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.sort_item_dropdown_bonus,
                    listOf(
                        formatPeriod(resources, state.curPeriod.startDate, state.curPeriod.endDate),
                        state.nextPeriod?.let { formatPeriod(resources, it.startDate, it.endDate) }
                            ?: ""
                    )
                ).apply {
                    setDropDownViewResource(R.layout.sort_item_bonus)
                }

                // Passing false applies the selection without animation.
                setSelection(state.selectedItem, false)
            }
        } else if (state is BonusHeaderState.Switcher) {
            periodSwitcher.setOnClickListener {
                viewModel.togglePeriod()
            }

            periodSwitcherChevron.isVisible = state.reverseAnimation
            toolbarTitle.text = state.periodString
        }
    }

    /**
     * Positions are resolved against the first child of the ConcatAdapter, the paging adapter, so
     * a position with no item there (such as the load-state footer) returns early and nothing
     * happens.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val adapter = (binding.grid.adapter as ConcatAdapter)
            .adapters[0] as PagingListDelegateAdapter
        val item = adapter.getItemAt(position) ?: return
        // Title items are passed on with their title resolved from resources; every other item
        // goes on with its position.
        if (item is BonusTitleItem) {
            val title = item.getTitle(resources)
            viewModel.onTitleItemClicked(title, item)
        } else {
            viewModel.onItemClicked(item, position)
        }
    }

    /**
     * Used for the bonus load states; unlike updateGridState it also toggles bonusTopBar, so the
     * top bar and grid appear only when the progress view is HIDDEN.
     */
    private fun setLoadingState(state: GridState) = with(binding) {
        talmeVioProgress.applyState(state)
        bonusTopBar.isVisible = state == GridState.HIDDEN
        grid.isVisible = state == GridState.HIDDEN
    }

    /**
     * Used for paging load states and screen events; it leaves bonusTopBar as it is.
     */
    private fun updateGridState(state: GridState) = with(binding) {
        talmeVioProgress.applyState(state)
        grid.isVisible = state == GridState.HIDDEN
    }

    /**
     * Items are non-null only for Updated states, so for Refreshed and Unchanged a Success simply
     * clears refreshNeeded and stops.
     */
    private fun updateBonusState(
        loadState: BonusViewState.BonusLoadState,
        items: List<Selectable<PeriodItem>>?
    ) {
        when (loadState) {
            is BonusViewState.BonusLoadState.Loading -> {
                refreshNeeded = false
                setLoadingState(GridState.LOADING)
            }
            is BonusViewState.BonusLoadState.Success -> {
                refreshNeeded = false
                if (items == null) return
                // The view model consumes a pending "next week" deep link and returns what is left of it
                deepLinkData = viewModel.setPeriodItems(items, deepLinkData)
                // The index from getSelectedPeriodIndex(null) must lie inside items; for example,
                // with two periods it must be 0 or 1.
                if (viewModel.isPeriodSwitcherRedesign) {
                    viewModel.setSelectedItem(items[viewModel.getSelectedPeriodIndex(null)])
                }
            }
            is BonusViewState.BonusLoadState.Failed -> {
                // A failure shows the error grid state and asks for an adapter refresh when the
                // fragment next reaches onStart.
                refreshNeeded = true
                setLoadingState(loadState.gridState)
            }
        }
    }

    /**
     * The footer fills the parent's width, wraps its content height and limits the title to three
     * lines.
     */
    override fun createFooterView(context: Context): LaneItemView {
        val footerView = FooterView(context)
        with(footerView) {
            tag = "no_divider"
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.title.maxLines = 3
        }
        return footerView
    }

    /**
     * Runs once per fragment instance, so the adapter helper's lifecycle observer and listener are
     * attached only once, not again on each new view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        gridAdapter.adapterHelper.apply {
            lifecycle?.addObserver(lifecycleObserver)
            listener = this@TalmeVioFragment
        }
    }

    /**
     * Scroll state is captured first, while the grid still has its layout manager and adapter;
     * clearing the adapter afterwards would lose the positions to be restored by the next Updated
     * state.
     */
    override fun onDestroyView() {
        viewModel.let {
            it.layoutManagerState.putParcelable(
                "layout_manager_state",
                binding.grid.layoutManager?.onSaveInstanceState()
            )
            it.recyclerViewNestedState = binding.grid.nestedRecyclerViewScrollState
        }

        binding.searchAppBarLayout.detachFrom(binding.grid)

        if (viewModel.isPeriodSwitcherRedesign) {
            binding.gridSwitchSpinner.animate().cancel()
        }

        // The injected adapter outlives this view, so it is removed from the grid before the view
        // goes away.
        binding.grid.clearAdapter()

        RecyclerClickAttacher.clearItemClickListener(binding.grid)

        // Drops the next-week data observer so it cannot act on a destroyed view.
        adapterObserverCleanup?.invoke()
        adapterObserverCleanup = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Performs a refresh that was deferred while stopped, e.g. a next-week deep link received in
     * the background.
     */
    override fun onStart() {
        super.onStart()
        if (refreshNeeded) {
            gridAdapter.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection stops in onDestroyView; collectLatest drops
        // handling of a stale load state when a newer one arrives, and the item count lets the
        // view model tell empty from loaded.
        viewLifecycleOwner.lifecycleScope.launch {
            gridAdapter.loadStateFlow.collectLatest {
                updateGridState(viewModel.getGridState(it.refresh, gridAdapter.itemCount))
            }
        }

        binding.talmeVioProgress.setOnButtonClickListener {
            viewModel.retryClicked.trigger()
        }

        itemClickSupport.attachItemClickListener(binding.grid, this)

        setupToolbar(binding.toolbar).apply {
            m(false)
            n(false)
        }

        binding.chooseCategory.setOnClickListener {
            viewModel.onChooseCategoryClicked()
        }

        binding.searchAppBarLayout.attachTo(binding.appBarLayout, binding.grid, null)

        // Opens search as a child fragment with an empty query, after tracking the event with the
        // current analytics screen name.
        binding.searchView.setOnClickListener {
            trackSearchOpened(
                "Bonus",
                viewModel.analytics.screen.name
            )
            navigationController.onChildFragmentAdded(
                fragmentFactory.createSearchFragment("")
            )
        }

        // Keeps the existing search bar data and only replaces the design, falling back to Default
        // while searchDesign has no value yet.
        binding.searchView.setSearchBarViewData(
            binding.searchView.searchBarViewData.copy(
                searchBarViewDesign = viewModel.searchDesign.value ?: SearchBarViewDesign.Default
            )
        )

        impressionDetector.attach(binding.root.viewTreeObserver)

        binding.grid.addItemDecoration(
            SpacingDecoration(
                resources.getDimension(R.dimen.spacing_1x).roundToInt()
            )
        )

        // Read once per view creation, so toggling touch exploration takes effect on the next
        // view.
        viewModel.isTouchExploreMode =
            (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

        viewModel.impressions.observe(viewLifecycleOwner) { impressionDetector.track(it) }
        viewModel.periodStartDate.observe(viewLifecycleOwner) { getActionBar()?.r(it.resolve(resources)) }
        viewModel.onNavigation.observe(viewLifecycleOwner) { navigationController.navigate(it.first, it.second) }
        // Title, grid state and the empty-period label are applied for every state; the branches
        // below handle what differs per state type.
        viewModel.onScreenEvent.observe(viewLifecycleOwner) { state ->
            getActionBar()?.r(state.title.resolve(resources))

            updateGridState(state.grid.gridState)

            binding.talmeVioProgress.findViewById<View>(R.id.empty_view_text).isVisible =
                state.shouldShowEmptyPeriodLabel

            if (state is BonusViewState.Loaded) {
                binding.chooseCategory.isEnabled = state.isCategorySwitchEnabled

                updatePeriodState(state.loadingState)

                val emptyView = state.emptyViewTitle

                binding.talmeVioProgress.findViewById<TextView>(R.id.empty_view_title).apply {
                    text = emptyView.getTitle(resources)
                    setTextColor(emptyView.getTitleColor(resources))
                }

                binding.talmeVioProgress.findViewById<TextView>(R.id.empty_view_text).apply {
                    text = emptyView.getText(resources, SpannableStringBuilder())
                }
            } else {
                when (state) {
                    is BonusViewState.Refreshed -> {
                        // updateBonusState may reset this again: a Refreshed state whose grid is
                        // Loading or Success ends with refreshNeeded false, while a Failed one
                        // leaves it true.
                        refreshNeeded = true
                        binding.bonusTopBar.isVisible = state.grid.gridState == GridState.HIDDEN
                        updateBonusState(state.grid, null)
                    }
                    is BonusViewState.Unchanged -> updateBonusState(state.grid, null)
                    is BonusViewState.Updated -> {
                        binding.chooseCategory.isEnabled = state.isCategorySwitchEnabled
                        updatePeriodState(state.loadingState)
                        updateBonusState(state.grid, state.loadingState.periods)

                        // Launched separately because submitData keeps suspending while this
                        // paging data is in use and only returns once newer data is submitted or
                        // the scope ends.
                        lifecycleScope.launch {
                            gridAdapter.submitData(state.pagingData)
                        }

                        // After a next-week deep link the previous observer is removed first, so
                        // exactly one BonusGridObserver watches the new data.
                        if (pendingNextWeek) {
                            adapterObserverCleanup?.invoke()

                            val dataObserver = BonusGridObserver(this)

                            gridAdapter.registerAdapterDataObserver(dataObserver)

                            adapterObserverCleanup = {
                                gridAdapter.unregisterAdapterDataObserver(dataObserver)
                            }

                            pendingNextWeek = false
                        }

                        // The grid is rebuilt on each Updated state; dividers are removed before
                        // setupGrid and reapplied for two spans so they do not pile up, then the
                        // scroll state saved in onDestroyView is restored (null on first show).
                        binding.grid.apply {
                            disableChangeAnimations()
                            removeDividers()

                            setupGrid(
                                gridAdapter.withLoadStateFooter(
                                    PagingListDelegateAdapter.LoadStateFooterAdapter { gridAdapter.retry() }
                                )
                            )

                            applyDividers(spanCount = 2)

                            layoutManager?.onRestoreInstanceState(
                                viewModel.layoutManagerState.getParcelable("layout_manager_state")
                            )

                            nestedRecyclerViewScrollState = state.scrollState
                        }

                        // Looks the dialog up by tag first, so after recreation the existing
                        // instance is reused and show is skipped when it is already added.
                        if (state.showPushDialog) {
                            val dialog =
                                childFragmentManager.findFragmentByTag(TAG_PUSH_NOTIFICATION_DIALOG_POPUP) as? BonusPushDialog
                                    ?: BonusPushDialog().apply {
                                        arguments = Bundle().apply {
                                            putParcelable(
                                                "bottomsheet_config",
                                                PushDialogConfig(
                                                    R.style.Theme_Appie_Bonus,
                                                    R.string.bonus_push_notification_title,
                                                    R.string.bonus_push_notification_description,
                                                    R.string.bonus_push_notification_yes,
                                                    R.string.bonus_push_notification_no
                                                )
                                            )
                                        }
                                    }

                            if (!dialog.isAdded) dialog.show(
                                childFragmentManager,
                                TAG_PUSH_NOTIFICATION_DIALOG_POPUP
                            )
                        }
                    }
                }
            }
        }

        // LiveData delivers values only once the view lifecycle is STARTED, so this hide runs
        // before any state arrives; updatePeriodState can show the switcher again later.
        binding.periodSwitcher.isVisible = false
    }

    /**
     * showNextWeek takes priority over folderIdentifier; true means the bundle was handled. For
     * example, createArguments(folderIdentifier = "x") stores showNextWeek false, so a
     * FolderFragment opens for "x".
     */
    override fun handleDeepLink(data: Bundle): Boolean {
        if (data.getBoolean("showNextWeek", false)) {
            pendingNextWeek = true
            deepLinkData = data

            // Refreshes right away when started; otherwise onStart does it through refreshNeeded.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                gridAdapter.refresh()
            } else {
                refreshNeeded = true
            }
        } else if (data.getString("folderIdentifier") != null) {
            data.getString("folderIdentifier")?.let { identifier ->
                navigationController.open(
                    FolderFragment().apply {
                        arguments = Bundle().apply {
                            putString("folder_identifier", identifier)
                        }
                    },
                    null
                )
            }
        } else {
            return false
        }

        return true
    }

    /**
     * Only the payload goes to the view model; the position is not used.
     */
    override fun onItemResponse(item: Any?, position: Int) {
        viewModel.onPayloadResponse(item)
    }

    override fun onImpression(item: ImpressionItem, view: View, position: Int) {
        impressionDetector.trackView(item, view, position)
    }

    companion object {

        /**
         * Both keys are always written; a null folderIdentifier is stored as null, which
         * handleDeepLink treats as absent.
         */
        fun createArguments(showNextWeek: Boolean = false, folderIdentifier: String? = null) =
            Bundle(1).apply {
                putBoolean("showNextWeek", showNextWeek)
                putString("folderIdentifier", folderIdentifier)
            }

        private const val TAG_PUSH_NOTIFICATION_DIALOG_POPUP =
            "TAG_PUSH_NOTIFICATION_DIALOG_POPUP"
    }
}
