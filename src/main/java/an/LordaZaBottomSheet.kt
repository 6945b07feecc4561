package an

import com.eldevex.albertheijn.R

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import databinding.FavoriteGroupsBottomSheetBinding
import app.recycler.decoration.DividerItemDecoration
import app.recycler.decoration.NoOpItemDecoration
import app.dialog3.EditTextDialogFragment
import dialogs.showSafely
import dialog.doublebutton.DoubleButtonEditTextDialogViewData
import lordaza.LordaZaEffect
import lordaza.LordaZaViewModel
import groupmodel.FavoriteGroupImageItem
import groupmodel.FavoriteGroupItem
import groupmodel.FavoriteGroupsListItem
import groupmodel.FavoriteGroupsSheetViewData
import helpers.CommonFragments
import app.helpers.viewBinding
import listitems.AdapterDelegate
import app.ui.listitems.AdapterDelegateList
import app.models.FavoritesResult
import evteTro.presenter.ProgressIndicatorState
import app.swipe.DividerStyle
import app.swipe.addDividers
import app.swipe.setAdapterWithLinearLayout
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource

abstract class LordaZaBottomSheet : CydeToBase() {

    /**
     * Default result sent on dismiss when no selection or close produced another one.
     */
    var resultBundle =
        bundleOf("favorites_bottom_sheet" to FavoritesResult.NoResult(false))

    private val binding: FavoriteGroupsBottomSheetBinding by viewBinding(FavoriteGroupsBottomSheetBinding::bind)
    abstract val viewModel: LordaZaViewModel
    /**
     * Lazy because viewModel is abstract and only usable after the subclass is constructed; the
     * delegates bind its methods.
     */
    private val adapter = lazy {
        AdapterDelegateList(
            listOf(
                AdapterDelegate(FavoriteGroupItem::class, FavoriteGroupItemViewHolder::class, viewModel::onItemClicked, FavoriteGroupItemViewHolder.viewType),
                AdapterDelegate(FavoriteGroupImageItem::class, FavoriteGroupImageViewHolder::class, viewModel::onAddGroupClicked, FavoriteGroupImageViewHolder.viewType),
            ),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.favorite_groups_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated so the base fragment sets itself up with this
        // configuration.
        CommonFragments.configure(view.context, 25L, false, 150)

        super.onViewCreated(view, savedInstanceState)

        viewModel.viewDataLazy.observe(viewLifecycleOwner, ::handleSheetViewData)
        viewModel.groups.observe(viewLifecycleOwner, ::handleState)
        viewModel.effects.observe(viewLifecycleOwner, ::handleNavigation)
        // Only stores the result; it is delivered to the parent in onDismiss.
        viewModel.dismiss.observe(viewLifecycleOwner) { newChosenDelivery -> resultBundle = bundleOf("favorites_bottom_sheet" to newChosenDelivery) }

        binding.apply {
            closeButton.setOnClickListener {
                viewModel.onCloseClicked()
            }
            newGroupButton.setOnClickListener {
                viewModel.showGroupsDialog()
            }
            lordaZa.setAdapterWithLinearLayout(adapter.value)
            val color = ContextCompat.getColor(requireContext(), R.color.successGreen)
            progressIndicator.apply {
                setBackgroundColor(color)
                setOnButtonClickListener { viewModel.trySelectLordaZa() }
            }
        }
    }

    /**
     * A second show with the same tag is skipped while a fragment with that tag already exists.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Making sure we can't show this view if it's already there.
        manager.findFragmentByTag(tag) ?: super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as the lifecycle owner, so results from the
        // child dialog reach us after recreation too.
        childFragmentManager.setFragmentResultListener(
            "editTextDialogRequestKey",
            this,
            LordaZaResultListener(this),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is set before super.onDismiss so the parent receives it on every dismissal,
        // including swipe or back.
        parentFragmentManager.setFragmentResult("favorites_bottom_sheet", resultBundle)
        super.onDismiss(dialog)
    }

    private fun handleSheetViewData(viewData: FavoriteGroupsSheetViewData) {
        binding.newGroupButton.text = viewData.newGroupButton.resolve(resources)
        binding.emptyStateTitle.text = viewData.emptyStateTitle.resolve(resources)
        binding.emptyStateText.text = viewData.emptyStateText.resolve(resources)
        // Both the tooltip icon and the whole banner open the same info action.
        binding.bannerContainer.root.isVisible = viewData.bannerViewData.isVisible
        binding.bannerContainer.icebreakerMessageText.text =
            viewData.bannerViewData.iceBreakerMessage.resolve(resources)
        binding.bannerContainer.icebreakerTooltipIcon.setOnClickListener {
            viewModel.onInfoIconPressed()
        }
        binding.bannerContainer.root.setOnClickListener {
            viewModel.onInfoIconPressed()
        }
    }

    private fun handleState(groups: Resource<List<FavoriteGroupsListItem>>) =
        when (groups) {
            is ContentResource -> showLordaZaItems(groups)
            is ErrorResource -> {
                // On error the list is cleared so stale groups are not shown beside the error
                // state.
                adapter.value.apply { items = emptyList() }
                binding.progressIndicator.setViewState(ProgressIndicatorState.ERROR)
            }

            is LoadingResource -> {
                binding.progressIndicator.setViewState(ProgressIndicatorState.LOADING)
            }
        }

    open fun handleNavigation(destination: LordaZaEffect) {
        when (destination) {
            is LordaZaEffect.GroupsDialog -> showGroupsDialog(destination.viewData)
            is LordaZaEffect.FavoriteOverview -> {
                // The result is stored before dismiss() because onDismiss sends whatever
                // resultBundle holds then.
                resultBundle = bundleOf("favorites_bottom_sheet" to destination.result)
                dismiss()
            }
        }
    }

    private fun showLordaZaItems(groups: ContentResource<List<FavoriteGroupsListItem>>) {
        binding.progressIndicator.setViewState(ProgressIndicatorState.HIDDEN)
        adapter.value.setItems(groups.content)
        // Remove the old divider item decorators and add new one
        binding.lordaZa.apply {
            // Iterates backwards so removing a decoration does not shift the indices still to be
            // visited.
            for (i in itemDecorationCount - 1 downTo 0) {
                when (val decoration = getItemDecorationAt(i)) {
                    is NoOpItemDecoration, is DividerItemDecoration -> removeItemDecoration(decoration)
                }
            }
        }
        // Dividers are added after the old ones are removed, so repeated content updates never
        // stack decorations.
        binding.lordaZa.addDividers(DividerStyle.SHORT, 5)
    }

    private fun showGroupsDialog(viewData: DoubleButtonEditTextDialogViewData) {
        val dialog = EditTextDialogFragment()
        dialog.arguments =
            Bundle().apply {
                putParcelable(
                    "edit_text_dialog_view_data_key",
                    EditTextDialogFragment.DoubleButtonEditTextDialogViewDataParcelable(
                        dialogTitle = viewData.dialogTitle.resolve(resources),
                        hint = viewData.hint.resolve(resources),
                        positiveButtonText = viewData.positiveButtonText.resolve(resources),
                        negativeButtonText = viewData.negativeButtonText.resolve(resources),
                        dialogSubtitle = viewData.dialogSubtitle,
                        enteredText = viewData.enteredText,
                    ),
                )
            }
        // The tag must match findDialogFragment so the result listener can dismiss this dialog.
        dialog.showSafely(childFragmentManager, EDIT_TEXT_DIALOG_FRAGMENT_TAG)
    }

    fun findDialogFragment(): EditTextDialogFragment? =
        childFragmentManager
            .findFragmentByTag(
                EDIT_TEXT_DIALOG_FRAGMENT_TAG,
            )
                as EditTextDialogFragment?

    companion object {
        private const val EDIT_TEXT_DIALOG_FRAGMENT_TAG = "FavoriteGroupEditTextDialog"
    }
}
