package app.mylist.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ShareCompat
import app.ui.animation.NotificationSnackbar
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import android.widget.LinearLayout
import nl.ah.appie.mylist.mylistview.widget.ListRecyclerView
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter
import app.listing.ListItem
import app.mylist.lambdas.ListLineSource
import app.dialog3.showIfNotShown
import app.listmenu.ListSortFragment
import app.listmenu.SortMenuFragment
import app.listmenu.EditListMenuFragment
import app.listmenu.MyListMenuFragment
import app.listmenu.OrderListMenuFragment
import app.bottomsheet2.SheetContentFragment
import androidx.core.content.ContextCompat
import app.checkout7.Product2
import app.models.CheckoutArgs
import app.navigation4.NavigationAction
import app.navigation8.IntentFactory
import app.shopping2.ListItemActionLauncher
import app.ui.style.SnackbarStyler
import com.eldevex.albertheijn.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import nl.ah.appie.model.list.ListLine
import analytics14.EventTrackerHolder
import androidx.appcompat.app.AlertDialog
import app.dates.formatLongDate
import app.dialog3.setStyledTitle
import app.dialog3.setTitleRes
import tracking.orderactions.CancelOrderTracking
import tracking.orderactions.DiscardOrderChangeTracking
import tracking.orderactions.StopOrderModeTracking

/**
 * The my list tab's root screen: its toolbar (the list's title, the sorting and the sync's progress) over the list's
 * rows (ProductCollectionAdapter's delegates over ListViewModel's list data) and the price bar (ComposeViewContent), fed by
 * ListViewModel's state. The Hilt base (BaseFragment) injects it and makes the view model
 * through ViewModelComponent.
 */
class CustomerServiceFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it lives as long as the fragment does.
     */
    val viewModel: ListViewModel by viewModels()

    val listViewModel: ListViewModel get() = viewModel

    /** Starts the screens a row's actions open (FragmentComponent injects both). */
    lateinit var activityIntentFactory: IntentFactory

    /** Finds the consistent call-to-action group the alternatives screen is opened with. */
    lateinit var listItemActionLauncher: ListItemActionLauncher

    /** Tracks the order menus' confirmations (FragmentComponent injects it). */
    lateinit var eventTrackerHolder: EventTrackerHolder

    /** The list's rows (set when the view is created). */
    internal lateinit var adapter: ProductCollectionAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = ComposeView(requireContext())
        (view as ViewGroup).addView(composeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        composeView.setContent {
            val toolbar by viewModel.toolbarState.observeAsState()
            toolbar?.let { ToolbarHostContent(viewModel = this@CustomerServiceFragment, toolbarConfig = it) }
        }
        // The rows fill the rest of the screen; each list the view model builds replaces the shown one. A line's row
        // is swiped away to remove it, and dragged (when the list allows it) to move it.
        val listAdapter = createListAdapter()
        adapter = listAdapter
        val recyclerView = ListRecyclerView(requireContext()).apply {
            setup(listAdapter, viewModel::onLineRemovedBySwipe, ListLineMoveFunction(viewModel))
        }
        view.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The price bar under the rows: the list's total and its button (log in, start ordering, complete the order, self-scan).
        val priceBarView = ComposeView(requireContext())
        view.addView(priceBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        priceBarView.setContent { ComposeViewContent(priceBarView, this) }
        viewModel.slotLiveData.observe(viewLifecycleOwner) {
            listAdapter.items = it.items
            recyclerView.setDraggingEnabled(it.isDraggingEnabled)
        }
        // The toolbar's sort button (LegacyWebFragmentCallback's kind 2, a merged class, built in place): in order mode
        // the list's sort sheet (manual, departments), else the sort menu (with the store sorting).
        viewModel.sortEvents.observe(viewLifecycleOwner) {
            val dialogFragment = if (viewModel.isOrderModeUseCase.isOrderMode()) ListSortFragment() else SortMenuFragment()
            dialogFragment.showIfNotShown(childFragmentManager, "TAG_BOTTOM_SHEET_MY_LIST_SORTING")
        }
        // The remove crossed-off items' confirmation (the confirmed lines leave the list).
        viewModel.clearCrossedOff.observe(viewLifecycleOwner) {
            ConfirmDialogFragment().showIfNotShown(childFragmentManager, "TAG_REMOVE_CROSSED_OFF_DIALOG")
        }
        // The menus' delete-all row asks first; the confirmation empties the list (or the open order in order mode).
        viewModel.openDialog.observe(viewLifecycleOwner) {
            app.mylist.ui.AlertDialogFragment().showIfNotShown(childFragmentManager, "TAG_CLEAR_LIST_DIALOG")
        }
        // The order menus' cancel rows ask first (SwitchActionD's kind 3, SwitchActionE's kind 2 and ListPlayerCallbackHandler's
        // kind 0, merged classes, built here).
        viewModel.orderCancelConfirmations.observe(viewLifecycleOwner) { showCancelConfirmation(it) }
        // A row's actions open their screens; a removed row is offered back.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { onNavigationAction(it) }
        // The journey starter tile's link (the list's navigate event) edits the order's time slot.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { onNavigationAction(NavigationAction.EditTimeslot) }
        viewModel.productsMessages.observe(viewLifecycleOwner) { showLineRemoved(it) }
        // The menu's share: the list's text goes to the share sheet (FragmentActionCallback's kind 1, a merged class, built here).
        viewModel.shareTextEvents.observe(viewLifecycleOwner) { shareListText(it) }
        // The list and the toolbar are built once the screen shows, then on every change the view model observes.
        viewModel.buildListItems()
        viewModel.updateToolbarState()
    }

    /**
     * The toolbar's menu button (BelbetorActionLambda's kind 4, a merged class, built here): the list's menu sheet for
     * the mode the list is in.
     */
    fun showListMenu() {
        val registrarHelper = viewModel.orderModeHelper
        // Reopened orders take priority; only otherwise does the order-mode source choose
        // between Order and NonOrder.
        val orderMode = if (registrarHelper.isReopened) {
            OrderMode.EditOrder
        } else {
            val isOrderModeUseCase = viewModel.isOrderModeUseCase
            if (isOrderModeUseCase.isOrderMode()) {
                OrderMode.Order
            } else {
                OrderMode.NonOrder
            }
        }
        val sheetContentFragment: SheetContentFragment = when (orderMode) {
            OrderMode.NonOrder -> MyListMenuFragment()
            OrderMode.Order -> OrderListMenuFragment()
            OrderMode.EditOrder -> EditListMenuFragment()
        }
        sheetContentFragment.showIfNotShown(childFragmentManager, "TAG_MENU_BOTTOM_SHEET")
    }

    /** The list's mode, which picks its menu. */
    enum class OrderMode { NonOrder, Order, EditOrder }

    /**
     * The list's adapter with the rows' callbacks: a check crosses the row's line off or back on (the merged
     * ListActionFunction's kind 0, built here) and, like a smart note's tap, is the view model's selection (a button
     * gesture at the row's list position), a banner's close dismisses it, the journey starter's tile is
     * tracked when shown and reopens its order when tapped; the product cards' cart actions go to the view model's
     * presenter. A product card's (or a lane item's) tap opens the product's page, its alternatives button the
     * product's alternatives (the merged MultiFunction1B's kind 3 and ListLambdaHandler's kind 0, built here).
     */
    private fun createListAdapter(): ProductCollectionAdapter = ProductCollectionAdapter(viewModel.productCollectionPresenter).apply {
        onItemCheckedChanged = { item, _ -> onItemCheckToggled(this, item) }
        onItemClicked = { item -> onItemSelected(this, item, false) }
        onItemFavouriteChanged = { _, _ -> }
        onObvaBexChanged = { _, _, _ -> }
        onObvaBexDeleted = { _, _, _ -> }
        onDontForgetItemChanged = { }
        onDontForgetItemRemoved = { }
        onProductClicked = { item -> (item as? Product2)?.let { viewModel.navigationEvent.value = NavigationAction.OpenProductDetails(it) } }
        onChooseAlternativeClicked = { product ->
            viewModel.navigationEvent.value = NavigationAction.Alternatives(product, listItemActionLauncher.findMatchingId())
        }
        onProductLongClicked = { }
        onBannerClicked = { }
        onActionClicked = { viewModel.onObleLiaClicked() }
        onSectionHeaderClicked = { viewModel.onBannerDismissed(it) }
        onObleLiaShown = { viewModel.onObleLiaShown() }
    }

    private fun onItemCheckToggled(adapter: ProductCollectionAdapter, item: ListItem) {
        val line = adapter.items.firstNotNullOfOrNull { (it as? ListLineSource)?.listLine?.takeIf { line -> line.shoppable == item } }
        val crossedOff = line?.isStricken != true
        viewModel.onLineCrossedOffChanged(item, crossedOff)
        onItemSelected(adapter, item, crossedOff)
    }

    private fun onItemSelected(adapter: ProductCollectionAdapter, item: ListItem, checked: Boolean) {
        val position = adapter.items.indexOfFirst { (it as? ListLineSource)?.listLine?.shoppable == item }
        viewModel.onShoppableSelected(item, checked, position, ItemGesture.Button)
    }

    /**
     * The row actions' screens (the merged ViewEventHandler's kind 1, built here): the product's page and its
     * alternatives start by intent, and so do the price bar's checkout and check-in. The other actions belong to the
     * toolbar and the empty state, which post none on this screen.
     */
    private fun onNavigationAction(event: NavigationAction) {
        when (event) {
            is NavigationAction.OpenProductDetails ->
                requireActivity().startActivity(activityIntentFactory.createProductIntent(event.product))
            is NavigationAction.Alternatives ->
                requireActivity().startActivity(
                    activityIntentFactory.createShoppableIntent(event.product, event.consistentCallToActionVariationGroupId)
                )
            // The price bar's order buttons: completing the order opens the checkout, starting one (or the time slot's edit)
            // the check-in (the slot).
            NavigationAction.CompleteOrder -> {
                requireActivity().overridePendingTransition(0, 0)
                requireActivity().startActivity(activityIntentFactory.createCheckoutWithArgs(CheckoutArgs()))
            }
            NavigationAction.StartOrdering, NavigationAction.EditTimeslot -> {
                requireActivity().overridePendingTransition(0, 0)
                requireActivity().startActivity(activityIntentFactory.createShareIntent())
            }
            else -> Unit
        }
    }

    /**
     * The undo prompt for a removed line (the merged ClickHandler's kind 1, built here): its action puts the same line
     * back.
     */
    private fun showLineRemoved(line: ListLine<out ListItem>) {
        val snackbar = Snackbar.make(requireView(), R.string.undo_action_removed_message, Snackbar.LENGTH_LONG)
        snackbar.setAction(snackbar.context.getText(R.string.undo)) { onActionClick(line) }
        val color = ContextCompat.getColor(requireContext(), R.color.brand)
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
        SnackbarStyler.style(snackbar)
        snackbar.show()
    }

    /** The share sheet for the list's text; without a text, the share error. */
    private fun shareListText(text: String?) {
        text?.let {
            val context = requireActivity()
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND

                putExtra(ShareCompat.EXTRA_CALLING_PACKAGE, context.packageName)

                // The calling package and calling activity are each added under both the
                // AndroidX key and the older support-library key.
                putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)

                // The chooser opens as its own document, separate from the app's task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                (context as? Activity)?.componentName?.let {
                    putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY, it)

                    putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", it)
                }
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    resources.getString(R.string.accessibility_contentDescription_start_share)
                )
                putExtra(Intent.EXTRA_TEXT, it as CharSequence)
                type = "text/plain"
                action = Intent.ACTION_SEND
                // Any stream extra, clip data and read-uri grant are cleared so the share
                // sends plain text only.
                removeExtra(Intent.EXTRA_STREAM)

                clipData = null
                flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
            }
            // A null text shows an error snackbar instead of opening the share sheet.
            context.startActivity(Intent.createChooser(shareIntent, null))
        } ?: NotificationSnackbar.showWithIcon(
            requireView(),
            R.string.share_error,
            R.drawable.ic_error
        )
    }

    /**
     * The confirmation of an order menu's cancel row: stopping order mode (on the order's delivery date), cancelling the
     * submitted order, or discarding the reopened order's changes (its button, ListPlayerCallbackHandler's
     * ListFragmentDialogListener, is ActionClickListener's kind 0, built here: that class's other kind is the barcode
     * library's). Its opening is tracked, and its confirm too.
     */
    private fun showCancelConfirmation(cancel: ListViewModel.OrderCancel) {
        val builder = AlertDialog.Builder(requireContext())
        when (cancel) {
            ListViewModel.OrderCancel.Ordering -> {
                eventTrackerHolder.eventTracker.track(StopOrderModeTracking(false))
                val formatted = formatLongDate(viewModel.orderModeHelper.deliveryDate!!)
                builder.setStyledTitle(getString(2131953470))
                builder.setMessage(getString(2131953469, formatted))
                builder.setPositiveButton(2131953468, ConfirmClickListener(this, 0))
                builder.setNegativeButton(2131952481, NoopClickListener())
            }
            ListViewModel.OrderCancel.SubmittedOrder -> {
                eventTrackerHolder.eventTracker.track(CancelOrderTracking(false))
                builder.setTitleRes(2131953340)
                builder.setMessage(2131953339)
                builder.setPositiveButton(getString(2131953338), SubmitClickListener(this))
                builder.setNegativeButton(getString(2131952481), DismissDialogListener())
                builder.setCancelable(false)
            }
            ListViewModel.OrderCancel.Editing -> {
                eventTrackerHolder.eventTracker.track(DiscardOrderChangeTracking(false))
                builder.setCancelable(true)
                builder.setTitleRes(2131953547)
                builder.setMessage(2131953546)
                builder.setPositiveButton(getString(2131953545)) { _, _ ->
                    eventTrackerHolder.eventTracker.track(DiscardOrderChangeTracking(true))
                    viewModel.cancelEditing()
                }
                builder.setNegativeButton(2131952481, NoopClickListener())
            }
        }
        builder.create().show()
    }

    fun onActionClick(line: ListLine<out ListItem>) {
        viewModel.onLineRestored(line)
    }

    companion object {
        /** The my list tab's root screen, as `StartScreenFactory` creates it. */
        fun create(): CustomerServiceFragment = CustomerServiceFragment()
    }
}
