/*
 * Displays the self-scan item list in a FrameLayout and turns each VelvetiaListState from the
 * injected presenter into list updates, loader or empty-state changes, snackbars, dialogs,
 * navigation or swipe support. Construction inflates the list and empty-state layouts and reads
 * the empty-state texts from XML attributes. Outside edit mode it also injects dependencies
 * through the hosting activity, builds a DelegateAdapter from delegates chosen by the redesign
 * flag, wires item clicks and the retry button, and starts the presenter. The state and
 * transaction-expired observers are registered only while the view is attached to a window. Item
 * clicks go back to the presenter, and payment availability goes to an optional listener.
 */
package nl.ah.appie.velvetia.list

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bonus.BraleVikHeaderItem
import lannonia.LannoNiaDialogFragment
import color.ColorCompat
import com.google.android.material.snackbar.Snackbar
import com.eldevex.albertheijn.R
import coordinator.CoordinatorLayoutProvider
import fl0.DelegateAdapter
import di.VelvetiaListComponentProvider
import dialog.AcceptTermsDialogFragment
import dialog.SeldeNexOkDialogFragment
import dialog.NoticeDialogFragment
import dialog.ScanSeldeNexDialogFragment
import disposables.DisposableBag
import emptystatebinding.VelvetiaListEmptyStateBinding
import app.navigation8.IntentFactory as ActivityIntentFactory
import itemclick.ItemClickSupport
import javax.inject.Inject
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Prompt
import nl.ah.appie.util.grid.applyResponsiveDividers
import nl.ah.appie.util.grid.disableChangeAnimations
import nl.ah.appie.util.grid.setupGrid
import nl.ah.appie.velvetia.list.listitem.VelvetiaListItemAdapterDelegate
import nl.ah.appie.velvetia.list.listitem.redesign.delegates.VelvetiaAdapterDelegate
import nl.ah.appie.velvetia.list.listitem.redesign.delegates.VelvetiaBonusAdapterDelegate
import nl.ah.appie.velvetia.bralevik.BraleVikOverviewActivity
import nl.ah.appie.velvetia.bralevik.list.BraleVikAdapterDelegate
import app.helpers.findActivity
import nl.isActivityActive
import notice.NoticeArguments
import notice.NoticeType
import progress.ProgressState
import sound.ZelfscanSoundPlayer
import styling.applyStyle
import undo.UndoRemoveClickListener
import zelfscanbinding.VelvetiaListViewBinding
import zelfscanlist.FirstAnswerClickListener
import zelfscanlist.ItemSwipeListener
import zelfscanlist.RedesignRepetitiveItemsPattern
import zelfscanlist.RetryClickListener
import zelfscanlist.SecondAnswerClickListener
import zelfscanlist.VelvetiaItemSwipeCallback
import zelfscanlist.VelvetiaListMessageHandler
import zelfscanlist.VelvetiaListPresenter
import zelfscanlist.VelvetiaListState
import zelfscanlist.VelvetiaMessageView

/**
 * Acts as its own item click listener, so ItemClickSupport reports clicks to onItemClick on this
 * view.
 */
class VelvetiaListView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_FLAGS), ItemClickSupport.OnItemClickListener {

    /**
     * Receives each PaymentAvailable state value, once per emission, while a listener is set.
     */
    interface PaymentAvailabilityListener {
        fun onPaymentAvailableChanged(available: Boolean)
    }

    /**
     * Every injected field is assigned in init only outside edit mode; reading one in a layout
     * preview throws, because it is lateinit. This manager is used both to show dialogs and to
     * check by tag whether one is already shown.
     */
    @Inject
    lateinit var fragmentManager: FragmentManager

    @Inject
    lateinit var itemClickSupport: ItemClickSupport

    @Inject
    lateinit var velvetiaListItemAdapterDelegate: VelvetiaListItemAdapterDelegate

    @Inject
    lateinit var listMessageHandler: VelvetiaListMessageHandler

    @Inject
    lateinit var braleVikAdapterDelegate: BraleVikAdapterDelegate

    @Inject
    lateinit var activityIntentFactory: ActivityIntentFactory

    @Inject
    lateinit var presenter: VelvetiaListPresenter

    /**
     * Assigned in init only outside edit mode; handleState reads it for Items and EnableSwipe.
     */
    private lateinit var delegateAdapter: DelegateAdapter
    private val binding: VelvetiaListViewBinding
    private val emptyBinding: VelvetiaListEmptyStateBinding
    /**
     * Shared with the redesign adapter delegates that are created in init.
     */
    private val disposables = DisposableBag()
    /**
     * Both observers are kept as fields so that onDetachedFromWindow can remove the same instances
     * that onAttachedToWindow added; a new lambda would not match and would stay registered.
     */
    private val transactionExpiredObserver: Observer<Boolean> =
        Observer { showTransactionExpiredMessage(this, it) }
    private val stateObserver: Observer<VelvetiaListState> = Observer { handleState(this, it) }

    /**
     * When set, AskAcceptTerms reveals this view instead of showing the accept terms dialog.
     */
    var messageView: VelvetiaMessageView? = null
    var paymentAvailabilityListener: PaymentAvailabilityListener? = null

    /**
     * Looked up again on every access by walking the context chain; when it is null, every
     * snackbar in this class is skipped.
     */
    private val coordinatorLayout: CoordinatorLayout?
        get() {
            val ctx = context
            return findCoordinatorLayout(ctx)
        }

    private fun setPaymentAvailable(value: Boolean) {
        paymentAvailabilityListener?.onPaymentAvailableChanged(value)
    }

    init {
        // Inflating with this as the root attaches the list layout directly, so the binding is
        // bound to this view.
        LayoutInflater.from(context).inflate(R.layout.velvetia_list_view, this)
        binding = VelvetiaListViewBinding.bind(this)

        // Inflated without attaching and then added, so the empty state becomes a later child of
        // the FrameLayout and is drawn above the list.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.velvetia_list_empty_state, this, false)
        addView(emptyView)
        emptyBinding = VelvetiaListEmptyStateBinding.bind(emptyView)

        setBackgroundColor(ColorCompat.getColor(context, R.color.blueberry_background_primary))
        val attributes: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.VelvetiaListView, 0, 0)
        // Empty state texts and image visibility come from the view's attributes
        emptyBinding.velvetiaListEmptyStateTitle.text = attributes.getString(2) ?: ""
        emptyBinding.velvetiaListEmptyStateSubtitle.text = attributes.getString(1) ?: ""
        // A missing attribute defaults to 0, which is View.VISIBLE.
        emptyBinding.velvetiaListEmptyStateImage.visibility = attributes.getInt(0, 0)
        // The TypedArray must be recycled once all values have been read.
        attributes.recycle()
        // Layout previews skip injection and adapter setup, so only the inflated layouts and
        // attribute values apply there.
        if (isInEditMode.not()) {
            (context.findActivity() as VelvetiaListComponentProvider)
                .velvetiaListComponentFactory()
                .create()
                .inject(this)

            // The redesign uses three delegates and switches the shared list item delegate to the
            // redesign repetitive-items pattern; otherwise only that delegate is used.
            val delegates = if (presenter.isRedesignEnabled()) {
                listOf(
                    VelvetiaAdapterDelegate(disposables),
                    VelvetiaBonusAdapterDelegate(disposables),
                    velvetiaListItemAdapterDelegate.apply { repetitiveItemsPattern = RedesignRepetitiveItemsPattern }
                )
            } else {
                listOf(velvetiaListItemAdapterDelegate)
            }
            // The bralevik delegate is always appended last, giving four delegates with the
            // redesign and two without it.
            delegateAdapter = DelegateAdapter(*(delegates + listOf(braleVikAdapterDelegate)).toTypedArray())
            val velvetiaListView = binding.velvetiaListview
            velvetiaListView.adapter = delegateAdapter
            velvetiaListView.setupGrid(delegateAdapter, 1)
            // Divider spacing is 2 with the redesign and 4 without it.
            velvetiaListView.applyResponsiveDividers(spacing = if (presenter.isRedesignEnabled()) 2 else 4)
            velvetiaListView.disableChangeAnimations()
            itemClickSupport.attach(velvetiaListView, this)
            binding.velvetiaLoader.setOnButtonClickListener(RetryClickListener(this))
            // Started last, so the adapter, click handling and retry listener already exist when
            // the presenter begins work.
            presenter.start()
        }
    }

    /**
     * Checks for a provider before unwrapping, because an activity is itself a ContextWrapper. For
     * example, a wrapper around a providing activity is unwrapped once and the activity supplies
     * the layout. A chain that ends without a provider yields null.
     */
    fun findCoordinatorLayout(context: Context): CoordinatorLayout? =
        when (context) {
            is CoordinatorLayoutProvider -> context.provideCoordinatorLayout()
            is ContextWrapper -> findCoordinatorLayout(context.baseContext)
            else -> null
        }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // getOrNull makes a click on a position outside the current items do nothing, and rows
        // that are neither an Item nor a BraleVikHeaderItem are ignored.
        when (val item = (recyclerView.adapter as DelegateAdapter).items.getOrNull(position)) {
            is Item -> presenter.onItemClick(item)
            is BraleVikHeaderItem -> presenter.onBraleVikClick()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not bound to a lifecycle, so the matching removeObserver calls in
        // onDetachedFromWindow are what end delivery.
        listMessageHandler.transactionExpired.observeForever(transactionExpiredObserver)
        presenter.state().observeForever(stateObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listMessageHandler.transactionExpired.removeObserver(transactionExpiredObserver)
        presenter.state().removeObserver(stateObserver)
    }

    companion object {
        /**
         * Handles one state per call and reaches the view's private bindings through the view
         * argument. Every branch runs on the observer's delivery thread and touches views
         * directly.
         */
        fun handleState(
            view: VelvetiaListView,
            state: VelvetiaListState
        ) {
            when (state) {
                VelvetiaListState.Error -> {
                    // Error hides the list as well as showing the loader error; only an Items
                    // state makes the list visible again.
                    view.binding.velvetiaLoader.showState(ProgressState.ERROR)
                    view.binding.velvetiaListview.visibility = View.GONE
                }
                VelvetiaListState.Loading -> {
                    // Loading changes only the loader and leaves the list's visibility as it was.
                    view.binding.velvetiaLoader.showState(ProgressState.LOADING)
                }
                VelvetiaListState.HideEmptyState -> {
                    // Hiding the empty state resets its top margin to 0 and allows overscroll on
                    // the list again.
                    view.emptyBinding.zelfscanlistEmptyState.layoutParams =
                        (view.emptyBinding.zelfscanlistEmptyState.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = 0
                        }
                    view.binding.velvetiaListview.overScrollMode = View.OVER_SCROLL_ALWAYS
                    view.emptyBinding.zelfscanlistEmptyState.visibility = View.GONE
                }

                VelvetiaListState.ShowEmptyState -> {
                    // Showing the empty state pushes it down by the bottom-padding dimension and
                    // turns off overscroll, so an empty list does not glow when dragged.
                    view.emptyBinding.zelfscanlistEmptyState.layoutParams =
                        (view.emptyBinding.zelfscanlistEmptyState.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = view.resources.getDimension(R.dimen.velvetia_list_view_bottom_padding).toInt()
                        }
                    view.binding.velvetiaListview.overScrollMode = View.OVER_SCROLL_NEVER
                    view.emptyBinding.zelfscanlistEmptyState.visibility = View.VISIBLE
                }

                VelvetiaListState.HideLoader -> {
                    view.binding.velvetiaLoader.showState(ProgressState.HIDDEN)
                }
                VelvetiaListState.ConnectionLost -> {
                    // The connection-lost snackbar stays until something else dismisses it, while
                    // the established one is short.
                    view.coordinatorLayout?.let { coordinatorLayout ->
                        Snackbar.make(coordinatorLayout, coordinatorLayout.resources.getText(R.string.velvetia_connection_lost),
                            Snackbar.LENGTH_INDEFINITE).also { s ->
                            s.applyStyle(R.color.blueberry_background_tertiary, R.color.blueberry_foreground_tertiary)
                        }.show()
                    }
                }
                VelvetiaListState.ConnectionEstablished -> {
                    view.coordinatorLayout?.let { coordinatorLayout ->
                        Snackbar.make(coordinatorLayout, coordinatorLayout.resources.getText(R.string.velvetia_connection_established),
                            Snackbar.LENGTH_SHORT).also { s ->
                            s.applyStyle(R.color.blueberry_accent_positive, R.color.blueberry_foreground_tertiary)
                        }.show()
                    }
                }
                is VelvetiaListState.Items -> {
                    // Read before the new items are submitted. The layout manager is assumed to be
                    // a LinearLayoutManager or a subclass of it.
                    val shouldScrollToTopIfNeeded =
                        (view.binding.velvetiaListview.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
                    view.delegateAdapter.submitItems(state.items)
                    // If the first row was visible before the update, for example at position 0
                    // with a new row inserted above it, the list scrolls back to 0 so the top
                    // stays in view. A list scrolled further down keeps its position.
                    if (shouldScrollToTopIfNeeded) {
                        view.binding.velvetiaListview.scrollToPosition(0)
                    }
                    // Undoes the GONE set by the Error state.
                    view.binding.velvetiaListview.visibility = View.VISIBLE
                }
                VelvetiaListState.SeldeNexOk -> {
                    // The dialog is shown only when the activity is active, the fragment manager
                    // has not saved its state (showing after that throws), and no dialog with this
                    // tag exists yet.
                    if (view.context.isActivityActive() && !view.fragmentManager.isStateSaved &&
                        view.fragmentManager.findFragmentByTag("SeldeNexOkDialogFragment") == null
                    ) {
                        SeldeNexOkDialogFragment().show(view.fragmentManager, "SeldeNexOkDialogFragment")
                    }
                }
                VelvetiaListState.AskAcceptTerms -> {
                    // an attached message view asks the question itself, otherwise the accept terms dialog is shown
                    val messageView = view.messageView
                    if (messageView != null) {
                        messageView.visibility = View.VISIBLE
                        messageView.soundPlayer.play(ZelfscanSoundPlayer.Sound.QUESTION)
                    } else if (view.fragmentManager.findFragmentByTag("AcceptTermsDialogFragment") == null) {
                        AcceptTermsDialogFragment().show(view.fragmentManager, "AcceptTermsDialogFragment")
                    }
                }
                is VelvetiaListState.PaymentAvailable -> view.setPaymentAvailable(state.available)
                is VelvetiaListState.LannoNia -> {
                    // If the bottle/crate dialog is already showing, the return leaves handleState
                    // entirely, and this prompt is dropped.
                    val prompt = state.prompt
                    val dialog = view.fragmentManager.findFragmentByTag("LannoNiaDialogFragment")
                    if (dialog is LannoNiaDialogFragment) {
                        return
                    }
                    // Takes the first answer whose response starts with "BOT" or "CRATE"
                    // respectively; when no answer matches, an empty string is passed instead.
                    val bottleResponse: String = prompt.answers
                        .find { it.response.startsWith("BOT") }?.response ?: ""
                    val crateResponse: String = prompt.answers
                        .find { it.response.startsWith("CRATE") }?.response ?: ""
                    // Null when the prompt has no args.
                    val item = prompt.args?.itemdesc
                    val bottleCrateDialog = LannoNiaDialogFragment()
                    val data = Bundle()
                    data.putString("itemDesc", item)
                    data.putString("bottleCode", bottleResponse)
                    data.putString("crateCode", crateResponse)
                    bottleCrateDialog.arguments = data
                    bottleCrateDialog.show(view.fragmentManager, "LannoNiaDialogFragment")
                }
                is VelvetiaListState.Question -> {
                    // A new dialog is built for every Question state. The first answer becomes the
                    // positive button and the second the negative one, and any further answers get
                    // no button; for example, three answers give two buttons, and zero answers
                    // give a title-only dialog.
                    val prompt: Prompt = state.prompt
                    val builder = AlertDialog.Builder(view.context, R.style.Velvetia_AlertDialog)
                    builder.setTitle(prompt.question)
                    if (prompt.answers.isNotEmpty()) {
                        builder.setPositiveButton(prompt.answers[0].label, FirstAnswerClickListener(view, prompt))
                    }
                    if (prompt.answers.size >= 2) {
                        builder.setNegativeButton(prompt.answers[1].label, SecondAnswerClickListener(view, prompt))
                    }
                    builder.create().show()
                }
                is VelvetiaListState.ItemRemoved -> {
                    // The undo action hands the removed item back through UndoRemoveClickListener,
                    // and the state's optional callback is attached to the snackbar when it is
                    // present.
                    val item = state.item
                    val action = state.callback
                    view.coordinatorLayout?.let { coordinatorLayout ->
                        Snackbar.make(coordinatorLayout, coordinatorLayout.resources.getText(R.string.snackbar_message_product_removed),
                            Snackbar.LENGTH_LONG).apply {
                            setAction(R.string.snackbar_action_undo_text, UndoRemoveClickListener(view, item, 1))
                            setActionTextColor(ColorCompat.getColor(view.context, R.color.blueberry_accent_ah))
                            action?.let { addCallback(it) }
                            applyStyle()
                        }.show()
                    }
                }
                VelvetiaListState.DismissScanSeldeNex -> {
                    (view.fragmentManager.findFragmentByTag("ScanSeldeNexDialogFragment") as? ScanSeldeNexDialogFragment)?.dismiss()
                }
                VelvetiaListState.ScanSeldeNex -> {
                    // The scan dialog is shown only when none with this tag exists.
                    if (view.fragmentManager.findFragmentByTag("ScanSeldeNexDialogFragment") == null) {
                        ScanSeldeNexDialogFragment().show(
                            view.fragmentManager,
                            "ScanSeldeNexDialogFragment"
                        )
                    }
                }
                VelvetiaListState.SeldeNexInvalid -> {
                    // The current message is dismissed first. The notice is then shown through the
                    // message handler's fragment manager, not the view's own.
                    view.listMessageHandler.dismissCurrentMessage()
                    NoticeDialogFragment().apply {
                        arguments = NoticeArguments.createBundle(
                            NoticeType.ERROR,
                            R.string.velvetia_scan_seldenex_invalid_title,
                            R.string.velvetia_scan_seldenex_invalid_message,
                            cancelable = false,
                            retry = R.string.action_retry,
                            dismissButtonText = R.string.dialog_ok
                        )
                    }.run {
                        show(view.listMessageHandler.fragmentManager, "NoticeDialogFragment")
                    }
                }
                VelvetiaListState.SeldeNexInUse -> {
                    // Same flow as SeldeNexInvalid, differing only in the title and message
                    // strings.
                    view.listMessageHandler.dismissCurrentMessage()
                    NoticeDialogFragment().apply {
                        arguments = NoticeArguments.createBundle(
                            NoticeType.ERROR,
                            R.string.velvetia_scan_seldenex_in_use_title,
                            R.string.velvetia_scan_seldenex_in_use_message,
                            cancelable = false,
                            retry = R.string.action_retry,
                            dismissButtonText = R.string.dialog_ok,
                        )
                    }.run {
                        show(view.listMessageHandler.fragmentManager, "NoticeDialogFragment")
                    }
                }

                VelvetiaListState.OpenBraleVik -> {
                    // The overview activity shows its close button only when the redesign is off.
                    val showCloseButton = !view.presenter.isRedesignEnabled()
                    val intent = Intent(view.context, BraleVikOverviewActivity::class.java)
                    intent.putExtra("SHOULD_SHOW_CLOSE_BUTTON", showCloseButton)
                    view.context.startActivity(intent)
                }
                VelvetiaListState.EnableSwipe -> {
                    // Swipe support is attached only when this state arrives; the callback works
                    // on the current delegate adapter and reports swipes to ItemSwipeListener.
                    val adapter = ItemSwipeListener(view)
                    val swipeDelegate = VelvetiaItemSwipeCallback(view.delegateAdapter, view.context, adapter)
                    val itemTouchHelper = ItemTouchHelper(swipeDelegate)
                    itemTouchHelper.attachToRecyclerView(view.binding.velvetiaListview)
                }
            }
        }

        /**
         * The Boolean value is not read, so every emission, including false, shows the expired
         * message when a coordinator layout is found.
         */
        fun showTransactionExpiredMessage(
            view: VelvetiaListView,
            b: Boolean?
        ) {
            view.coordinatorLayout?.let { coordinatorLayout ->
                Snackbar.make(coordinatorLayout, coordinatorLayout.resources.getText(R.string.velvetia_transaction_expired_message),
                    Snackbar.LENGTH_SHORT).apply {
                    applyStyle()
                }.show()
            }
        }

        // Default style attribute passed to FrameLayout.
        const val DEFAULT_FLAGS = 0
    }
}
