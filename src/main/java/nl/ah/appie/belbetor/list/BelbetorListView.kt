/*
 * A FrameLayout-based view that shows a list of scanned items and other rows, with an empty-state
 * panel, a progress indicator, dialogs and snackbars, all driven by a presenter. Construction
 * injects the dependencies, inflates both layouts, reads styled attributes for the empty state,
 * and wires the adapter, dividers and click handling before asking the presenter to show loading.
 * While the view is attached, a state observer built around this view is registered on the
 * presenter's events, and handleState turns each ListViewState into view changes, dialogs or
 * activity launches. A coroutine also turns each element of the error handler's channel into a
 * snackbar. Detaching cancels that coroutine and unregisters the observer, and the host gets
 * outward callbacks through the settable listeners.
 */
package nl.ah.appie.belbetor.list

import app.ui.listitems.AdapterDelegateList as DelegateAdapter
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hilt.injection.NoticeDialogFragment
import dialog.ScanSeldeNexDialogFragment
import app.bonuses.PersonalBonusesViewData
import app.belbetor.checkout.BelbetorCheckoutState
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import contextutils.findActivityOrNull
import databinding.SelfscanListEmptyStateBinding
import databinding.SelfscanListViewBinding
import delegates.DelegatesProvider
import dialogactions.HideDialogAction
import dialogs.showDialog
import androidx.appcompat.app.AppCompatActivity
import app.navigation8.IntentFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import listactions.AcceptTermsAction
import listactions.BonusCardSuccessAction
import app.feed.content.RemoveAccountHandler as RetryAction
import app.swipe.DividerStyle
import listdecoration.addRecyclerDividers
import listdecoration.disableItemChangeAnimation
import listdecoration.setAdapterWithGridLayout
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.bralevik.overview.BraleVikOverviewActivity
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import notice.NoticeDialog
import notice.NoticeType
import evteTro.presenter.ProgressIndicatorState
import questions.QuestionDialogAction
import app.ui.click.RecyclerClickAttacher
import app.dranerix.FirstAnswerClickListener
import app.dranerix.InjectedFrameLayout
import app.dranerix.ListObserver
import app.dranerix.ListViewBinder
import app.dranerix.SecondAnswerClickListener
import app.dranerix.BelbetorErrorHandler
import nl.ah.appie.belbetor.list.BelbetorListPresenter
import app.dranerix.BelbetorSwipeCallback
import styling.applyStyle
import styleables.SelfscanListStyleable
import swipe.SwipeAction
import uiutils.putStateExtra
import uiutils.requireActivity
import uiutils.withFragmentManager
import app.ui.views.HasCoordinatorLayout
import app.ui.views.HasView

/**
 * Receives item clicks from the injected RecyclerClickAttacher through onItemClick, in addition to
 * the click callback that the adapter delegates get.
 */
class BelbetorListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : InjectedFrameLayout(context, attrs, defStyleAttr), RecyclerClickAttacher.OnItemClickListener {

    @Inject
    lateinit var presenter: BelbetorListPresenter
    @Inject
    lateinit var delegatesProvider: DelegatesProvider
    @Inject
    lateinit var itemClickSupport: RecyclerClickAttacher
    @Inject
    lateinit var activityIntentFactory: IntentFactory
    @Inject
    lateinit var listMessageHandler: BelbetorErrorHandler

    /**
     * Taken once, during construction, from the hosting AppCompatActivity, and used for every
     * dialog that handleState shows or hides.
     */
    private var fragmentManager: FragmentManager

    /**
     * Told of each SetPaymentAvailable state; a null listener makes those states do nothing.
     */
    var paymentAvailabilityListener: PaymentAvailabilityListener? = null

    /**
     * Each default is an empty lambda, so invoking it before a host sets a listener is a no-op
     * rather than a null check.
     */
    private var scannedItemClickListener: (Item) -> Unit = { }
    private var scanBarcodeFailureAfterAnswerClickedListener: () -> Unit = { }
    private var onSeldeNexChangeFailedListener: () -> Unit = { }

    /**
     * Assigned only outside edit mode, so handleState and the swipe setup depend on the injected
     * path having run.
     */
    private lateinit var delegateAdapter: DelegateAdapter

    /**
     * Registered on presenter.events only between onAttachedToWindow and onDetachedFromWindow.
     */
    private val stateObserver: ListObserver = ListObserver(this)

    private val binding: SelfscanListViewBinding

    private val emptyStateBinding: SelfscanListEmptyStateBinding

    /**
     * A main-thread scope that lives as long as the view; detaching cancels only its children, so
     * a later attach can launch again.
     */
    private val scope: CoroutineScope

    fun setOnSeldeNexChangeFailedListener(listener: () -> Unit) {
        onSeldeNexChangeFailedListener = listener
    }

    fun setScanBarcodeFailureAfterAnswerClickedListener(listener: () -> Unit) {
        scanBarcodeFailureAfterAnswerClickedListener = listener
    }

    fun setScannedItemClickListener(listener: (Item) -> Unit) {
        scannedItemClickListener = listener
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // getOrNull yields null for a position that is no longer in the adapter's items, and a
        // null matches no branch below, so that click is ignored.
        val item = (recyclerView.adapter as DelegateAdapter).items.getOrNull(position)

        // An Item opens its details and notifies the host listener; a PersonalBonusesViewData row
        // refreshes the list; every other row type does nothing.
        when (item) {
            is Item -> {
                presenter.showItemDetails(item)
                scannedItemClickListener.invoke(item)
            }
            is PersonalBonusesViewData -> presenter.refreshList()
        }
    }

    init {
        if (!isInEditMode) {
            if (!initialized) {
                initialized = true
                (component() as ListViewBinder).bindListView(this)
            }
        }

        // The hosting activity must implement AppCompatActivity; any other context makes construction
        // fail here.
        fragmentManager = context.requireActivity<AppCompatActivity>().supportFragmentManager

        // Inflating into this view first puts the list layout below the empty-state layout,
        // because a FrameLayout draws later children on top.
        binding = SelfscanListViewBinding.inflate(LayoutInflater.from(context), this)

        emptyStateBinding = SelfscanListEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

        scope = MainScope()

        setBackgroundColor(ContextCompat.getColor(context, 2131099712))

        // The reads below use indices into SelfscanListStyleable.attributes; a missing string
        // becomes empty text, and missing drawables leave the image view unchanged.
        val a = context.theme.obtainStyledAttributes(attrs, SelfscanListStyleable.attributes, 0, 0)

        emptyStateBinding.headerTextView.text = a.getString(4) ?: ""

        emptyStateBinding.contentTextView.text = a.getString(3) ?: ""

        a.getDrawable(0)?.let {
            emptyStateBinding.artImageView.setImageDrawable(it)
        }

        a.getDrawable(1)?.let {
            emptyStateBinding.artImageView.background = it
        }

        // The attribute must hold one of the View visibility constants, because the int is passed
        // to visibility as it is; when it is absent, the image stays visible.
        emptyStateBinding.artImageView.visibility = a.getInt(2, View.VISIBLE)

        // The TypedArray must be recycled only after the last read above; reading from it after
        // recycle fails.
        a.recycle()

        // Edit mode skips injection, so touching the lateinit presenter or other injected fields
        // here would throw.
        if (!isInEditMode) {
            // This passes a lambda that reads the listener when invoked, so a listener set through
            // setOnSeldeNexChangeFailedListener after the constructor returns is used.
            presenter.runWhenReady { onSeldeNexChangeFailedListener() }

            // Clicks that the delegates report go to handleItemClick, which only opens details;
            // the RecyclerClickAttacher path also calls the host listener.
            delegateAdapter = DelegateAdapter(delegatesProvider.provide(::handleItemClick))
            binding.belbetorListview.adapter = delegateAdapter
            binding.belbetorListview.setAdapterWithGridLayout(delegateAdapter)

            // The divider style is chosen once, here: SHORT when the presenter reports an empty
            // list at construction, FULL otherwise. Later content changes don't alter it.
            binding.belbetorListview.addRecyclerDividers(if (presenter.isEmpty()) DividerStyle.SHORT else DividerStyle.FULL)
            binding.belbetorListview.disableItemChangeAnimation()

            itemClickSupport.attachItemClickListener(binding.belbetorListview, this)

            binding.progressIndicator.setOnButtonClickListener(RetryAction(this, 2)::invoke)

            // Every state change after this point arrives through handleState once the view is
            // attached.
            presenter.showLoading()
        }
    }

    /**
     * Applies one ListViewState to the view. States that need a dialog go through the fragment
     * manager or the error handler, and states that need navigation start an activity from this
     * view's context.
     */
    fun handleState(state: ListViewState) {
        when (state) {
            ListViewState.HideEmptyState -> {
                binding.belbetorListview.overScrollMode = View.OVER_SCROLL_ALWAYS
                emptyStateBinding.selfscanlistEmptyState.visibility = View.GONE
            }
            ListViewState.HideLoader -> binding.progressIndicator.show(ProgressIndicatorState.HIDDEN)
            ListViewState.HideScanSeldeNexDialog -> withFragmentManager(fragmentManager, HideDialogAction(4))
            ListViewState.ShowAcceptTermsPrompt -> withFragmentManager(fragmentManager, AcceptTermsAction(1))
            ListViewState.ShowSeldeNexAlreadyInUseDialog -> {
                // Each of the three error notices is non-cancelable and has the same button pair;
                // they differ only in title, message and tag, and the tag tells them apart.
                val dialog = NoticeDialogFragment()
                dialog.arguments = NoticeDialog.createArguments(
                        type = NoticeType.ERROR,
                        title = 2131954456,
                        message = 2131954455,
                        isCancelable = false,
                        positiveButton = 2131951669,
                        negativeButton = 2131952490,
                        tag = "new_bonus_card_already_in_use"
                )
                listMessageHandler.show(dialog)
            }
            ListViewState.ShowSeldeNexInvalidDialog -> {
                val dialog = NoticeDialogFragment()
                dialog.arguments = NoticeDialog.createArguments(
                        type = NoticeType.ERROR,
                        title = 2131954458,
                        message = 2131954457,
                        isCancelable = false,
                        positiveButton = 2131951669,
                        negativeButton = 2131952490,
                        tag = "new_bonus_card_invalid"
                )
                listMessageHandler.show(dialog)
            }
            ListViewState.ShowSeldeNexSuccessDialog -> withFragmentManager(fragmentManager, BonusCardSuccessAction(1))
            ListViewState.ShowSeldeNexScanFailedDialog -> {
                val dialog = NoticeDialogFragment()
                dialog.arguments = NoticeDialog.createArguments(
                        type = NoticeType.ERROR,
                        title = 2131954454,
                        message = 2131954453,
                        isCancelable = false,
                        positiveButton = 2131951669,
                        negativeButton = 2131952490,
                        tag = "new_bonus_card_scan_failed"
                )
                listMessageHandler.show(dialog)
            }
            ListViewState.ShowEmptyState -> {
                binding.belbetorListview.overScrollMode = View.OVER_SCROLL_NEVER
                emptyStateBinding.selfscanlistEmptyState.visibility = View.VISIBLE
            }
            ListViewState.ShowConnectionLost -> {
                // With no CoordinatorLayout reachable through the context chain, no snackbar is
                // shown. This one is indefinite, so it stays on screen until something dismisses
                // it.
                val coordinatorLayout = coordinatorLayout
                if (coordinatorLayout != null) {
                    val snackbar = Snackbar.make(
                            coordinatorLayout,
                            coordinatorLayout.resources.getText(2131954373),
                            Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.applyStyle(2131099715, 2131099720)
                    snackbar.setAnchorView(anchorView)
                    snackbar.show()
                }
            }
            ListViewState.ShowConnectionEstablished -> {
                val coordinatorLayout = coordinatorLayout
                if (coordinatorLayout != null) {
                    val snackbar = Snackbar.make(
                            coordinatorLayout,
                            coordinatorLayout.resources.getText(2131954372),
                            Snackbar.LENGTH_SHORT
                    )
                    snackbar.applyStyle(2131099710, 2131099720)
                    snackbar.setAnchorView(anchorView)
                    snackbar.show()
                }
            }
            ListViewState.ShowLoader -> binding.progressIndicator.show(ProgressIndicatorState.LOADING)
            is ListViewState.ShowItems -> {
                // The cast requires a LinearLayoutManager or a subclass of it, such as
                // GridLayoutManager; any other layout manager throws here.
                val layoutManager = binding.belbetorListview.layoutManager as LinearLayoutManager
                // Only jump back to the top when the list was already showing its first item
                val wasAtTop = layoutManager.findFirstVisibleItemPosition() == 0
                // The first visible position is read before the update because the update can
                // shift it. For example, when the list showed position 0 and a row is added at the
                // top, the old first row may move to 1; scrolling to 0 brings the new row into
                // view.
                delegateAdapter.updateItems(state.items)
                if (wasAtTop) {
                    binding.belbetorListview.scrollToPosition(0)
                }
                // Makes the list visible again after ShowTechnicalError has hidden it.
                binding.belbetorListview.visibility = View.VISIBLE
            }
            ListViewState.ShowBraleVikScreen -> {
                val intent = Intent(context, BraleVikOverviewActivity::class.java)
                intent.putExtra("SHOULD_SHOW_CLOSE_BUTTON", false)
                context.startActivity(intent)
            }
            ListViewState.ShowScanSeldeNexDialog ->
                showDialog(ScanSeldeNexDialogFragment(), fragmentManager, "ScanSeldeNexDialogFragment")
            is ListViewState.SetPaymentAvailable -> setPaymentAvailable(state.isAvailable)
            ListViewState.SetupSwipeToDelete -> {
                // The callback gets the adapter, this context and a SwipeAction bound to this
                // view; attaching the ItemTouchHelper enables swipe gestures on the list.
                val callback = BelbetorSwipeCallback(delegateAdapter, context, SwipeAction(this, 1))
                ItemTouchHelper(callback).attachToRecyclerView(binding.belbetorListview)
            }
            is ListViewState.ShowLannoNiaQuestion ->
                withFragmentManager(fragmentManager, QuestionDialogAction(state.prompt, 1))
            is ListViewState.ShowGenericQuestion -> {
                val prompt = state.prompt
                // With zero answers the dialog has only a title, one answer adds a positive
                // button, and two or more add a negative button for the second; answers after the
                // second are not shown.
                val builder = AlertDialog.Builder(context, 2132017713)
                builder.setTitle(prompt.question)
                if (prompt.answers.isNotEmpty()) {
                    builder.setPositiveButton(prompt.answers[0].label, FirstAnswerClickListener(this, prompt))
                }
                if (prompt.answers.size >= 2) {
                    builder.setNegativeButton(prompt.answers[1].label, SecondAnswerClickListener(this, prompt))
                }
                builder.create().show()
            }
            // Swaps the list for the progress indicator's error state; the indicator's button is
            // wired to RetryAction during construction.
            ListViewState.ShowTechnicalError -> {
                binding.progressIndicator.show(ProgressIndicatorState.ERROR)
                binding.belbetorListview.visibility = View.GONE
            }
            ListViewState.ScanBarcodeFailureAfterAnswerClicked -> scanBarcodeFailureAfterAnswerClickedListener.invoke()
            is ListViewState.ShowCheckout -> {
                val redirectedToPay = state.redirectedToPay
                // Launching needs an Activity found through the context; without one, the checkout
                // state is dropped.
                val activity = context.findActivityOrNull()
                if (activity != null) {
                    val intent = Intent(context, BelbetorCheckoutActivity::class.java)
                    intent.putExtra("redirectedToPay", redirectedToPay)
                    val message = state.message
                    // The state extra always carries the message, even when it is null, while the
                    // separate redirectMessage extra is added only when a message exists.
                    intent.putStateExtra("CHECKOUT_STATE", BelbetorCheckoutState(message, redirectedToPay))
                    if (message != null) {
                        intent.putExtra("redirectMessage", message)
                    }
                    // Request code 71 lets the hosting activity recognise the checkout result in
                    // its activity-result handling.
                    activity.startActivityForResult(intent, 71)
                }
            }
        }
    }

    /**
     * Starts collecting the error handler's channel. With receiveAsFlow, each element is delivered
     * once and produces one snackbar; the state observer is also registered here so that states
     * are handled only while attached.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        scope.launch {
            listMessageHandler.channel.receiveAsFlow().collect {
                showSnackbar()
            }
        }

        presenter.events.addObserver(stateObserver)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Using cancelChildren instead of cancel keeps the scope usable; a cancelled scope would
        // not launch the collector again on the next attach.
        scope.coroutineContext.cancelChildren()

        presenter.events.removeObserver(stateObserver)
    }

    /**
     * Both lookups are re-run on every access, so each snackbar uses whatever the current context
     * chain provides.
     */
    private val anchorView: View? get() = context.findView()

    private val coordinatorLayout: CoordinatorLayout? get() = context.findCoordinatorLayout()

    /**
     * Shown after any element from the error handler's channel. It uses the default style and the
     * same anchor as the connection snackbars.
     */
    private fun showSnackbar() {
        val coordinatorLayout = coordinatorLayout
        if (coordinatorLayout != null) {
            val snackbar = Snackbar.make(
                    coordinatorLayout,
                    coordinatorLayout.resources.getText(2131954492),
                    Snackbar.LENGTH_SHORT
            ).setAnchorView(anchorView)
            snackbar.applyStyle()
            snackbar.show()
        }
    }

    private fun setPaymentAvailable(available: Boolean) {
        paymentAvailabilityListener?.onPaymentAvailabilityChanged(available)
    }

    /**
     * Bound as the delegates' click callback during construction.
     */
    private fun handleItemClick(viewData: Item) {
        presenter.showItemDetails(viewData)
    }

    companion object {
        /** The flags the answer listeners pass on: none. */
        const val NO_FLAGS = 0

        /**
         * Walks the ContextWrapper chain through baseContext until a context implements HasView.
         * The HasView check comes first, so a wrapper that implements it answers for itself; the
         * walk returns null when the chain ends in a plain Context.
         */
        private fun Context.findView(): View? = when(this) {
            is HasView -> view
            is ContextWrapper -> baseContext.findView()
            else -> null
        }

        /**
         * Follows the same walk as findView, but stops at the first HasCoordinatorLayout; without
         * one, the snackbars are skipped.
         */
        private fun Context.findCoordinatorLayout(): CoordinatorLayout? = when(this) {
            is HasCoordinatorLayout -> getCoordinatorLayout()
            is ContextWrapper -> baseContext.findCoordinatorLayout()
            else -> null
        }
    }

    /**
     * Implemented by the host to learn each payment availability value that the presenter sends
     * through SetPaymentAvailable.
     */
    interface PaymentAvailabilityListener {
        fun onPaymentAvailabilityChanged(isPaymentAvailable: Boolean)
    }
}
