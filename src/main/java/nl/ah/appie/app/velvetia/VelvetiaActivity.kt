/*
 * Runs a self-scanning screen made of a toolbar, a two-page tab pager, a reorderable list and a
 * bottom totals view, all driven by a VelvetiaPresenter that calls back through the VelvetiaView
 * methods implemented here. onCreate takes its collaborators from the app-wide component and a
 * per-screen component, then wires views, listeners and the view model's expiry signal to the
 * presenter. onStart and onStop attach and detach the item-click and payment listeners and load or
 * release the presenter. onResume and onPause forward to three presenters in mirrored order.
 * Activity results are routed back to the presenter by request code.
 */
package nl.ah.appie.app.velvetia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import animations.AnimationRunner
import base.BaseActivity
import app.ui.click.ItemClickFunctionAdapter
import app.ui.click.RecyclerClickAttacher
import clicks.ThrottledClickListener
import clicks.ViewClicks
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.eldevex.albertheijn.R
import databinding.ZelfscanBinding
import di.AppComponentHolder
import font.FontWeight as FontType
import gestures.GestureListenerAdapter
import gestures.GestureTouchListener
import gestures.PageChangeHelper
import helpers.EdgeToEdgeHelper
import helpers.SnackbarHelper
import helpers.TabStyler
import highlight.TabHighlightAnimation
import app.navigation8.IntentFactory as ActivityIntentFactory
import listactions.ListItemActionListener
import listitems.ListItemModel
import liststate.ListConfig
import liststate.ListStateHolder
import liststate.ListStateProvider
import navigation.ScannerNavigator
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.util.views.list.SectionHeaderAdapterDelegate
import nl.ah.appie.util.views.tabs.TabSelectionPageListener
import nl.ah.appie.util.views.tabs.TabWithCount
import nl.ah.appie.velvetia.list.VelvetiaListView
import nl.ah.appie.velvetia.list.mylistitem.VelvetiaMyListLineAdapterDelegate
import ordermode.OrderModeHelper
import viewmodels.BottomViewModel
import viewmodels.ViewModelFactory
import velvetia.PageSelectedAction
import velvetia.TabStyleListener
import velvetia.TooltipClickListener
import velvetia.TotalsLayoutChangeListener
import velvetia.VelvetiaComponent
import velvetia.VelvetiaGestureHandler
import velvetia.VelvetiaListAdapter
import velvetia.VelvetiaPagerAdapter
import velvetia.VelvetiaPresenter
import velvetia.VelvetiaView
import zelfscanmodel.VelvetiaViewModel

/**
 * Serves as ListStateProvider by exposing config and stateComponent from one child component, and
 * as PaymentAvailabilityListener by toggling the checkout button.
 */
internal class VelvetiaActivity : BaseActivity(), VelvetiaView, ListStateProvider, VelvetiaListView.PaymentAvailabilityListener, ScannerNavigator {
    lateinit var velvetiaActivityComponent: VelvetiaComponent
    lateinit var activityIntentFactory: ActivityIntentFactory
    lateinit var adapter: VelvetiaListAdapter
    lateinit var itemClickSupport: RecyclerClickAttacher
    lateinit var listItemActionListener: ListItemActionListener
    lateinit var orderModeHelper: OrderModeHelper
    lateinit var presenter: VelvetiaPresenter
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared so that config and stateComponent both come from a single child component made by
     * velvetiaActivityComponent.plus(). Reading it before onCreate assigns
     * velvetiaActivityComponent makes the lateinit access throw.
     */
    private val componentLazy = lazy {
        velvetiaActivityComponent.plus()
    }

    override val config: ListConfig.Component by lazy {
        componentLazy.value.config()
    }

    override val stateComponent: ListStateHolder.Component by lazy {
        componentLazy.value.state()
    }

    /**
     * Inflated on first access without synchronization, so it must only be touched on the main
     * thread; setContentView in onCreate is the first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, VelvetiaBindingInflater(this))

    /**
     * The factory lambda runs on the first read of viewModel, the observe call at the end of
     * onCreate, which is after viewModelFactory has been assigned.
     */
    private val viewModel: VelvetiaViewModel by viewModels { viewModelFactory }

    /**
     * Every injected field is assigned before super.onCreate, because fragments restored by
     * super.onCreate can already read config or stateComponent, and those lazily need
     * velvetiaActivityComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = AppComponentHolder.instance.appComponent
        velvetiaActivityComponent = appComponent.velvetiaComponentFactory().create(this, this)
        activityIntentFactory = appComponent.activityIntentFactory()
        // Items are rendered by two delegates, one for my-list lines and one for section headers.
        adapter = VelvetiaListAdapter(VelvetiaMyListLineAdapterDelegate(appComponent.listItemActionListener), SectionHeaderAdapterDelegate())
        itemClickSupport = appComponent.itemClickSupport()
        listItemActionListener = appComponent.listItemActionListener
        orderModeHelper = appComponent.orderModeHelper
        presenter = velvetiaActivityComponent.presenter
        // Maps each of the two view model classes to an instance supplied by a component, so
        // viewModel below receives the per-screen VelvetiaViewModel.
        viewModelFactory = ViewModelFactory(
            mapOf(
                BottomViewModel::class.java to appComponent.bottomViewModel,
                VelvetiaViewModel::class.java to velvetiaActivityComponent.velvetiaViewModel
            )
        )
        super.onCreate(savedInstanceState)
        // Keeps the display on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EdgeToEdgeHelper.enableEdgeToEdge(this)
        setContentView(binding.root)
        presenter.attachBottomView(binding.velvetiaBottomView)
        setSupportActionBar(binding.listToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.velvetia_list_title)
        }
        binding.listToolbar.setNavigationOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                presenter.onNavigationClick()
            }
        })
        // Toolbar touches are fed to a gesture detector, which reports recognised gestures to
        // VelvetiaGestureHandler.
        binding.listToolbar.setOnTouchListener(
            GestureTouchListener(GestureDetectorCompat(binding.listToolbar.context, GestureListenerAdapter(VelvetiaGestureHandler(this))))
        )
        binding.myListListview.adapter = adapter
        // Drag-and-drop is configured with the bottom view's totals panel, and dragging is then
        // switched off by the next lines until enabled elsewhere.
        binding.myListListview.enableDragAndDrop(orderModeHelper, listItemActionListener, binding.velvetiaBottomView.findViewById<View>(R.id.velvetia_totals_panel))
        binding.myListListview.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.myListListview.setDraggingEnabled(false)
        VelvetiaListView.attachTo(binding.velvetiaListView, binding.velvetiaBottomView, null)
        binding.velvetiaBottomView.attachToolbar(binding.listToolbar)
        ViewClicks.bind(binding.btnStartVelvetiaCheckout) { presenter.onStartCheckoutClick() }
        // Tab selection moves the pager, and setupWithViewPager below links the other direction,
        // so tabs and pages stay in step.
        binding.tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewpager))
        binding.viewpager.adapter = VelvetiaPagerAdapter(this)
        binding.tabs.setupWithViewPager(binding.viewpager)
        TabStyler.attachStyleListener(binding.tabs, TabStyleListener(this, binding.tabs))
        // Regular and bold fonts are applied once here, and the page listener on the next line
        // re-applies them whenever the selected page changes.
        TabStyler.applyFontTypes(binding.tabs, fontRegular, fontBold)
        binding.viewpager.addOnPageChangeListener(TabSelectionPageListener(binding.tabs, fontRegular, fontBold))
        PageChangeHelper.addListener(binding.viewpager, onPageSelected = PageSelectedAction(this))
        // Opens on page 1, the list tab, only when a current list exists and is not empty. A null
        // or empty list leaves the pager on page 0, the scanner tab.
        val list = orderModeHelper.currentMyList()
        if (list != null && list.isNotEmpty) {
            binding.viewpager.currentItem = 1
        }
        binding.velvetiaTooltip.setOnClickListener(TooltipClickListener(this))
        binding.velvetiaBottomView.findViewById<View>(R.id.velvetia_totals_panel).addOnLayoutChangeListener(TotalsLayoutChangeListener(this))
        // Observation is bound to this activity's lifecycle. Only a true value triggers the
        // timeout, and false is ignored.
        viewModel.transactionExpired.observe(this) { transactionExpired ->
            if (transactionExpired) presenter.onScanTimeout()
        }
    }

    /**
     * The presenters are paused before super.onPause and resumed after super.onResume in the
     * reverse order, so this screen's own presenter is the last resumed and the first paused.
     */
    override fun onPause() {
        presenter.onPause()
        binding.velvetiaListView.presenter.onPause()
        binding.velvetiaBottomView.presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.velvetiaBottomView.presenter.onResume()
        binding.velvetiaListView.presenter.onResume()
        presenter.onResume()
    }

    /**
     * Listeners are attached here and removed in onStop, so they exist only while the screen is
     * started. Each start also calls loadList again.
     */
    override fun onStart() {
        super.onStart()
        binding.velvetiaListView.setPaymentAvailabilityListener(this)
        itemClickSupport.attachItemClickListener(binding.myListListview, ItemClickFunctionAdapter { _, position, _ ->
            val item = adapter.items.getOrNull(position)
            if (item is ListLine<*>) presenter.onListLineClick(item)
        })
        presenter.loadList()
    }

    /**
     * Undoes onStart: it clears both listeners and releases the presenter before the superclass
     * stops.
     */
    override fun onStop() {
        binding.velvetiaListView.setPaymentAvailabilityListener(null)
        RecyclerClickAttacher.clearItemClickListener(binding.myListListview)
        presenter.release()
        super.onStop()
    }

    override fun openScanner(productTitle: String) {
        startActivity(activityIntentFactory.createVelvetiaScannerIntent(productTitle))
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.myListProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Requires tab 0 to exist with a TabWithCount custom view; otherwise the !! or the cast
     * throws.
     */
    override fun setScannerTabCount(count: Int) {
        (binding.tabs.getTabAt(0)!!.customView as TabWithCount).setCount(count)
    }

    /**
     * Same requirement as the scanner count, applied to tab 1, the list tab.
     */
    override fun setListTabCount(count: Int) {
        (binding.tabs.getTabAt(1)!!.customView as TabWithCount).setCount(count)
    }

    override fun showPendingUpdatesFailed() {
        val snackbar = Snackbar.make(binding.velvetiaListView, R.string.snackbar_message_pending_updates_failed, Snackbar.LENGTH_SHORT)
        SnackbarHelper.setMargins(snackbar)
        snackbar.show()
    }

    override fun close() {
        finish()
    }

    /**
     * Unlike the count setters, this does nothing when tab 1 or its custom view is absent.
     */
    override fun highlightListTab() {
        val customView = binding.tabs.getTabAt(1)?.customView
        if (customView != null) {
            AnimationRunner.run(TabHighlightAnimation(customView), context = this)
        }
    }

    override fun coordinatorLayout(): CoordinatorLayout {
        return binding.coordinatorLayout
    }

    override fun onPaymentAvailableChanged(enabled: Boolean) {
        binding.btnStartVelvetiaCheckout.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * For REQUEST_CHECKOUT, result 44 means checkout started, 55 means cancelled, and any other
     * result is ignored. Request 72 is handled only on RESULT_OK, and a missing intent or missing
     * "bonus_card" extra makes the !! throw. Other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            VelvetiaPresenter.REQUEST_CHECKOUT -> when {
                resultCode == 44 -> presenter.onCheckoutStarted()
                resultCode == 55 -> presenter.onCheckoutCancelled()
                else -> {
                }
            }
            72 -> if (resultCode == Activity.RESULT_OK) {
                presenter.onSeldeNex(data?.getStringExtra("bonus_card")!!)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onListItemClicked(item: ListItemModel) {
        listItemActionListener.onItemAction(item, true)
    }

    /**
     * Cancelling first stops a running fade-out. Clearing the listener removes the hide listener,
     * which would otherwise set the tooltip INVISIBLE after this fade-in. The fade then starts
     * from alpha 0 to 1 over the base animation duration.
     */
    override fun showTooltip() {
        val tooltip = binding.velvetiaTooltip
        tooltip.animate().cancel()
        tooltip.alpha = 0f
        tooltip.visibility = View.VISIBLE
        tooltip.animate().setInterpolator(AccelerateInterpolator()).alpha(1f).setListener(null)
            .setDuration(tooltip.resources.getInteger(R.integer.base_animation_duration).toLong())
        if (tooltip.visibility == View.INVISIBLE) {
            tooltip.animate().cancel()
            tooltip.alpha = 0f
            tooltip.visibility = View.VISIBLE
            tooltip.animate().setInterpolator(AccelerateInterpolator()).alpha(1f)
                .setDuration(tooltip.resources.getInteger(R.integer.base_animation_duration).toLong())
        }
    }

    /**
     * Acts only on a visible tooltip. It fades to alpha 0 and then sets INVISIBLE, not GONE, so
     * the tooltip keeps its layout space. The visibility change is skipped once the activity is
     * finishing.
     */
    override fun hideTooltip() {
        val tooltip = binding.velvetiaTooltip
        if (tooltip.visibility == View.VISIBLE) {
            tooltip.animate().cancel()
            tooltip.animate().setInterpolator(DecelerateInterpolator()).alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isFinishing) {
                            tooltip.visibility = View.INVISIBLE
                        }
                    }
                }).setDuration(tooltip.resources.getInteger(R.integer.base_animation_duration).toLong())
        }
    }

    /**
     * Passed to lazy as the initializer for binding, and inflates the layout with the activity's
     * own layout inflater.
     */
    private class VelvetiaBindingInflater(val activity: Activity) : Function0<ZelfscanBinding> {
        override fun invoke(): ZelfscanBinding {
            return ZelfscanBinding.inflate(activity.layoutInflater)
        }
    }

    /**
     * One regular and one bold font are shared by the initial tab styling and the page-change
     * listener.
     */
    companion object {
        private val fontRegular = FontType.REGULAR
        private val fontBold = FontType.BOLD
    }
}
