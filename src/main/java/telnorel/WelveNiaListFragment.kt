/*
 * Shows the user's digital receipts in a list driven by WelveNiaListViewModel. The state LiveData
 * picks between the loading, error, empty and list views. The events LiveData carries one-off
 * effects such as navigation, error snackbars and the celebration dialog. Clicks and swipes don't
 * act on their own: they call the view model or post an event, and handleEvent then does the
 * navigation. A swiped row is deleted only after the user confirms in a dialog, and both
 * cancelling and a failed delete redraw the row. Loading starts on the first view creation or from
 * the retry button of the error state.
 */
package telnorel

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import app.dialog3.StyledDialogFragment
import app.helpers.findActivity
import app.helpers.viewBinding
import navigation.FragmentNavigator as FragmentFactory
import app.recycler.decoration.SectionHeaderDecoration
import app.spotlight.CelebrationResultCallback
import app.spotlight.SpotlightDialogFragment
import app.swipe.DividerStyle
import app.swipe.addDividers
import app.swipe.setAdapterWithLinearLayout
import app.ui.animation.NotificationSnackbar
import app.ui.listitems.AdapterDelegateList
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.receipts.ReceiptsState
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.welvenia.presentation.list.DeleteReceiptSwipeTutorialAdapter
import nl.ah.appie.welvenia.presentation.list.ReceiptAdapterDelegate
import celebration.CelebrationCopyText
import java.time.LocalDateTime
import javax.inject.Inject
import nl.ah.appie.welvenia.databinding.WelveNiaListBinding
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment
import app.fragment.insets.FragmentInsetsListener as NavigationController

class WelveNiaListFragment :
    BaseFragment(),
    ReceiptClickListener {

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives view recreation.
     */
    private val viewModel: WelveNiaListViewModel by viewModels()

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    private val binding: WelveNiaListBinding by viewBinding { WelveNiaListBinding.bind(requireView()) }

    /**
     * Lazy creation keeps viewModel untouched until the adapter is first used. The adapter
     * combines receipt rows with the swipe tutorial row, and that row's close button goes to the
     * view model.
     */
    private val welveNiaAdapter by lazy {
        AdapterDelegateList(ReceiptAdapterDelegate(this), DeleteReceiptSwipeTutorialAdapter(viewModel::onSwipeTutorialCloseClicked))
    }

    override fun onStart() {
        super.onStart()

        viewModel.analyticsManager.trackCurrentScreenAtView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is registered in onCreate, before any view exists, so the celebration dialog's
        // result is handled by the view model even if it arrives while the view is being rebuilt.
        setFragmentResultListener(
            "celebration_request_key",
            CelebrationResultCallback(viewModel::handleCelebrationResult)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

            receiptsRecyclerView.apply {
                setAdapterWithLinearLayout(welveNiaAdapter)
                addDividers(DividerStyle.SHORT, 4)
                addItemDecoration(SectionHeaderDecoration(requireContext()))
            }

            // The progress indicator's button is the retry action of the error state; it starts a
            // new load.
            progressIndicator.onButtonClickListener = { viewModel.scheduleReceiptLoad() }

            // The swipe callback only reports the swipe. Nothing is removed until the user
            // confirms the dialog and the view model deletes the receipt.
            val swipeToDeleteCallback = SwipeToDeleteCallback(
                welveNiaAdapter,
                requireContext(),
                object : ReceiptDeleteListener {
                    override fun onReceiptDeleted(
                        transactionId: String,
                        transactionDate: LocalDateTime,
                        position: Int
                    ) {
                        StyledDialogFragment.Builder(requireContext())
                            .setTitle(R.string.dialog_delete_bonnen_title)
                            .setDescription(R.string.dialog_delete_bonnen_description)
                            .setCancelable(false)
                            .setPositiveButton(R.string.dialog_delete_bonnen_title) {
                                // The position goes along with the id because a failed delete
                                // comes back as ReceiptRemovedError with a position, which
                                // handleEvent uses to redraw that row.
                                viewModel.onDeleteReceipt(transactionId, position)
                            }
                            .setNegativeButton(R.string.dialog_delete_bonnen_cancel) {
                                // Cancelling rebinds the row at that position, so the swiped-away
                                // item shows again instead of staying offset.
                                welveNiaAdapter.notifyItemChanged(position)
                            }
                            .show(this@WelveNiaListFragment, "DeletePopup")
                    }

                    override fun onDeleteTutorialSwiped() {
                        viewModel.onSwipeTutorialCloseClicked()
                    }
                }
            )
            ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(receiptsRecyclerView)

            viewModel.state.observe(viewLifecycleOwner) { handleState(it) }

            viewModel.events.observe(viewLifecycleOwner, ::handleEvent)

            // A null state means nothing has loaded yet. When the view is recreated while the view
            // model already holds a state, no second load is scheduled.
            if (viewModel.state.value == null) {
                viewModel.scheduleReceiptLoad()
            }
        }
    }

    override fun onReceiptClicked(
        transactionId: String,
        transactionDate: LocalDateTime,
        date: String
    ) {
        viewModel.analyticsManager.trackReceiptItemClicked(transactionDate)
        // The click goes through the events LiveData instead of navigating here, so handleEvent is
        // the one place that opens the detail screen.
        viewModel.events.postValue(WelveNiaListEffect.ReceiptDetail(transactionDate = transactionDate, transactionId = transactionId, date = date))
    }

    /**
     * This extension on the binding gives direct access to the views. Content hides the progress
     * indicator and shows either the empty views or the list. Error and Loading set the
     * indicator's texts and state and show it, but they leave the current list and empty views
     * unchanged.
     */
    private fun WelveNiaListBinding.handleState(state: Resource<ReceiptsState>) {
        when (state) {
            is ContentResource -> {
                progressIndicator.isVisible = false
                when (val receipts = state.content) {
                    ReceiptsState.Empty -> setEmptyStateVisible(true)
                    is ReceiptsState.DigitalReceipts -> {
                        setEmptyStateVisible(false)
                        updateDigitalReceipts(receipts.items)
                    }
                }
            }
            is ErrorResource -> {
                with(progressIndicator) {
                    setErrorTitle(getString(R.string.progress_indicator_error_title))
                    setErrorText(getString(R.string.progress_indicator_error_message))
                    setErrorButtonText(getString(R.string.progress_indicator_error_button))
                    updateViewState(ProgressIndicatorState.ERROR)
                    isVisible = true
                }
            }
            LoadingResource -> {
                progressIndicator.run {
                    setLoadingText(getString(R.string.progress_indicator_loading_message))
                    updateViewState(ProgressIndicatorState.LOADING)
                    isVisible = true
                }
            }
        }
    }

    /**
     * Each effect is handled once as it arrives. The detail and settings screens are opened
     * through the host activity, so that activity must implement NavigationController or the cast
     * throws.
     */
    private fun handleEvent(event: WelveNiaListEffect) {
        when (event) {
            is WelveNiaListEffect.ReceiptDetail -> {
                (context.findActivity() as NavigationController).apply {
                    val extras = bundleOf(
                        "transactionId" to event.transactionId,
                        "date" to event.date
                    )
                    val detailFragment = WelveNiaDetailFragment().apply { arguments = extras }

                    // The listener is registered before the detail fragment is added, with this
                    // fragment as lifecycle owner. A DELETED_RECEIPT result then removes the
                    // receipt with this event's transactionId.
                    parentFragmentManager?.setFragmentResultListener(
                        "DELETED_RECEIPT",
                        this@WelveNiaListFragment
                    ) { _, _ -> viewModel.onReceiptDeleted(event.transactionId) }

                    onChildFragmentAdded(detailFragment)
                }
            }
            is WelveNiaListEffect.ReceiptRemovedError -> {
                NotificationSnackbar.makeFromResource(binding.root, R.string.dialog_receipt_removed_error_message, R.drawable.ic_error)

                // After a failed delete, the row at the reported position is redrawn, so the
                // swiped item comes back.
                welveNiaAdapter.notifyItemChanged(event.position)
            }
            WelveNiaListEffect.WelveNiaSettings -> {
                (context.findActivity() as NavigationController).apply {
                    fragmentFactory.createSettingsFragment().also { onChildFragmentAdded(it) }
                }
            }
            is WelveNiaListEffect.SwipeTutorialEffect -> {
                // The UiText values are resolved against this fragment's resources now, because
                // CelebrationCopyText takes resolved texts; the analytics values are passed on
                // unchanged.
                SpotlightDialogFragment.withArgs(
                    spotlightArt = event.spotlightArt,
                    copyText = CelebrationCopyText(
                        badge = event.badge.resolve(resources),
                        title = event.title.resolve(resources),
                        message = event.message.resolve(resources),
                        primaryAction = event.primaryAction.resolve(resources),
                        secondaryAction = event.secondaryAction.resolve(resources)
                    ),
                    analyticsValues = event.analyticsValues
                ).show(parentFragmentManager, "CelebrationOverlayFragment")
            }
        }
    }

    /**
     * Update digital receipts stored in an adapter
     */
    private fun updateDigitalReceipts(items: List<Any>) {
        // The adapter's whole item list is replaced with the new items.
        welveNiaAdapter.items = items
    }

    /**
     * The three empty-state views are always shown or hidden together. The receipts list's own
     * visibility is never changed here.
     */
    private fun setEmptyStateVisible(value: Boolean) {
        with(binding) {
            (if (value) View.VISIBLE else View.GONE).also { visible ->
                noReceiptImage.visibility = visible
                noReceiptTitle.visibility = visible
                noReceiptText.visibility = visible
            }
        }
    }

    companion object
}
