/*
 * Shows two swipeable pagers, one for product bonus and one for recipes, that share one tab layout
 * and are filled from the view model's LiveData. onCreate inflates the binding and points the
 * impression detector at the view tree. It then sets up edge-to-edge drawing and insets, and makes
 * the toolbar's navigation button post a Close event and track the selected page. Each bubble the
 * view model emits goes through setupPager, which swaps in a new adapter, routes touches to a
 * gesture detector built on first use, rebinds the shared tabs and sizes tab margins once layout
 * is known.
 */
package nl.ah.appie.bubbles.presentation.overview

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import bubbles.BaseActivity
import bubbles.BubblesViewModel
import bubbles.InsetsListener
import bubbles.PagerAdapter
import bubbles.PagerDecorator
import bubbles.PagerTouchListener
import bubbles.TabConfigurator
import com.google.android.material.tabs.TabLayoutMediator
import com.eldevex.albertheijn.R
import databinding.ActivityBubblesBinding
import javax.inject.Inject
import livedata.observeNonNull
import model.Bubble
import model.BubblesEvent
import nl.ah.appie.advertisement.impressions.ViewableImpressionDetector
import screen.ScreenHost
import screen.ScreenViewModel
import systembars.SystemBarsController
import tracking.CloseClickEvent
import util.enableEdgeToEdge

class BubblesActivity : BaseActivity(), ScreenHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is only read when viewModel is first accessed, so injection has to be complete
     * before that first access.
     */
    val viewModel by viewModels<BubblesViewModel> { viewModelFactory }

    @Inject
    lateinit var tracker: AnalyticsTracker

    override val screenViewModel: ScreenViewModel
        get() = viewModel

    /**
     * Created without synchronization, which holds only while the binding is read from the main
     * thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val viewBinding = ActivityBubblesBinding.inflate(layoutInflater)
        viewBinding
    }

    /**
     * One detector serves both pagers: each adapter reports bound views to it through
     * onBoundToView, and the callback hands results to the view model.
     */
    private val impressionDetector by lazy {
        ViewableImpressionDetector(lifecycle, BubbleImpressionCallback(viewModel))
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit slides down while the screen underneath stays still.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the screen enters from the bottom with no animation on
        // the screen behind it.
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(impressionDetector) {
            // Hooked up after setContentView so the observer belongs to the inflated hierarchy.
            setViewTreeObserver(binding.root.viewTreeObserver)
        }

        enableEdgeToEdge(this)
        SystemBarsController(
            supportFragmentManager,
            window,
            null,
            false,
            binding.root,
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(this))
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            viewModel.event.value = BubblesEvent.Close
            // The Close event is always posted, but tracking only happens when selectedPage
            // returns a page and tab index pair.
            viewModel.selectedPage()?.let { (page, tabIndex) ->
                viewModel.analytics.tracker.trackEvent(CloseClickEvent(page, tabIndex))
            }
        }

        viewModel.bonusPartially.observeNonNull(this) {
            setupPager(productBonusPagerController, binding.productBonusPager, it)
        }
        // Only toggles visibility; the product bonus pager is still built by the bonusPartially
        // observer whatever this value is.
        viewModel.bonusTotal.observeNonNull(this) {
            binding.productBonusPager.isVisible = it
        }
        viewModel.recipe.observeNonNull(this) {
            setupPager(recipePagerController, binding.recipePager, it)
        }
    }

    /**
     * Built on the first setupPager call for recipes. The edge rect reads binding.tabs.bottom once
     * at that moment, so later moves of the tab layout do not change it.
     */
    private val recipePagerController by lazy {
        GestureDetectorCompat(
            this,
            PagerDecorator(
                viewPager2 = binding.recipePager,
                pagerItemBinder = RecipeItemBinder(viewModel),
                snowHost = RecipeHost(this),
            ).apply {
                setEdgeRect(
                    edgeRect = Rect(
                        resources.getDimensionPixelSize(R.dimen.spacing_1x),
                        binding.tabs.bottom + resources.getDimensionPixelSize(R.dimen.spacing_1_5x),
                        resources.getDimensionPixelSize(R.dimen.spacing_1x),
                        resources.getDimensionPixelSize(R.dimen.spacing_1_5x),
                    ),
                )
            },
        )
    }

    /**
     * Mirrors the recipe controller with the product bonus pager, binder and host.
     */
    private val productBonusPagerController by lazy {
        GestureDetectorCompat(
            this,
            PagerDecorator(
                viewPager2 = binding.productBonusPager,
                pagerItemBinder = ProductBonusItemBinder(viewModel),
                snowHost = ProductBonusHost(this),
            ).apply {
                setEdgeRect(
                    edgeRect = Rect(
                        resources.getDimensionPixelSize(R.dimen.spacing_1x),
                        binding.tabs.bottom + resources.getDimensionPixelSize(R.dimen.spacing_1_5x),
                        resources.getDimensionPixelSize(R.dimen.spacing_1x),
                        resources.getDimensionPixelSize(R.dimen.spacing_1_5x),
                    ),
                )
            },
        )
    }

    /**
     * The single mediator currently bound to binding.tabs; null until setupPager first runs.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    @SuppressLint("ClickableViewAccessibility")
    fun setupPager(
        pagerController: GestureDetectorCompat,
        pager: ViewPager2,
        bubble: Bubble,
    ) {
        // A new adapter for each emitted bubble replaces the pager's previous pages.
        pager.adapter = PagerAdapter(
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle,
            bubble = bubble,
            onImpression = impressionDetector::onBoundToView,
        )
        // Swiping is handled by the gesture detector instead of the pager itself
        pager.isUserInputEnabled = false
        pager.setOnTouchListener(PagerTouchListener(pagerController))
        // Each call detaches the previous mediator and attaches a new one that fills the one shared
        // tab layout with this pager's pages, so the pager set up last drives the tabs.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabs,
            pager,
            TabConfigurator,
        ).also { it.attach() }

        // When the root is laid out and no layout is pending, the tab widths are already valid.
        // Otherwise the margins wait for the next layout pass.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            updateTabMargins(pager)
        } else {
            binding.root.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed before doing any work, so margins are applied once per
                        // setupPager call and not on every later layout.
                        v.removeOnLayoutChangeListener(this)
                        updateTabMargins(pager)
                    }
                },
            )
        }
    }

    /**
     * Sets the same start and end margin on every tab, calculated from the width of the tab layout
     * and the number of pages, limited to the minimum and maximum tab margin
     */
    private fun updateTabMargins(pager: ViewPager2) {
        val pagerCount = pager.adapter?.itemCount ?: 0
        val tabWidth = binding.tabs.width * 0.25f
        // For example, with tabs 1000 px wide and 2 pages, tabWidth is 250, so 250 / 2 * 0.5 =
        // 62.5, which becomes 62 before clamping. With 0 pages the float division gives Infinity,
        // toInt yields Int.MAX_VALUE, and the result clamps to the maximum margin.
        val margin = ((tabWidth / pagerCount) * 0.5f).toInt().coerceIn(
            resources.getDimensionPixelSize(R.dimen.bubble_tab_min_margin),
            resources.getDimensionPixelSize(R.dimen.bubble_tab_max_margin),
        )

        (0 until binding.tabs.tabCount).forEach {
            // Tabs that have no view yet are skipped.
            val tabView = binding.tabs.getTabAt(it)?.view ?: return@forEach
            val marginLayoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.apply {
                marginStart = margin
                marginEnd = margin
            }
            // Assigning the params back makes the tab lay out again; changing the margins alone
            // would not request a layout.
            tabView.layoutParams = marginLayoutParams
        }
    }
}
