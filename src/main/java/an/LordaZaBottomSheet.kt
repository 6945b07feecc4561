/*
 * Abstract bottom sheet that lists favorite groups from a LordaZaViewModel and lets the user
 * select groups, create one through a text dialog, and save. The view model drives it through four
 * observed streams: the sheet's view data, the group list as a Resource, one-off effects, and a
 * signal to dismiss the dialog. The dialog's text comes back as a child fragment result and is
 * handled by LordaZaResultListener. Whatever resultBundle holds at dismissal goes to the parent
 * fragment manager under "favorites_bottom_sheet".
 */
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
import dialog.doublebutton.DoubleButtonEditTextDialogViewData
import lordaza.LordaZaEffect
import lordaza.LordaZaViewModel
import groupmodel.FavoriteGroupImageItem
import groupmodel.FavoriteGroupItem
import lordaza.model.GroupEntry
import lordaza.model.GroupsWrapper
import nl.ah.appie.composed.favorites.groups.presentation.view.FavoriteGroupAdapterDelegate
import nl.ah.appie.util.progressindicator.ProgressIndicatorView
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
     * Starts as NoResult(false), so a dismissal without a FavoriteOverview effect still delivers a
     * result. handleNavigation replaces it before dismissing.
     */
    var resultBundle =
        bundleOf("favorites_bottom_sheet" to FavoritesResult.NoResult(false))

    /**
     * Binds through requireView, so the binding can only be used while the view exists.
     */
    private val binding: FavoriteGroupsBottomSheetBinding by viewBinding { FavoriteGroupsBottomSheetBinding.bind(requireView()) }
    abstract val viewModel: LordaZaViewModel
    /**
     * Built lazily because it reads the abstract viewModel, whose override is not yet set up while
     * this base class is being constructed. Clicks on group rows go to onItemClicked, and clicks
     * on the image row go to onAddGroupClicked.
     */
    private val adapter = lazy {
        AdapterDelegateList(
            listOf(
                FavoriteGroupAdapterDelegate(viewModel::onItemClicked),
                AdapterDelegate(FavoriteGroupImageItem::class, FavoriteGroupImageViewHolder::class, viewModel::onAddGroupClicked, FavoriteGroupImageViewHolder.viewType),
            ),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.favorite_groups_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer uses viewLifecycleOwner, so it stops with the view and is not registered
        // twice when the view is recreated.
        viewModel.sheetViewData.observe(viewLifecycleOwner, ::handleSheetViewData)
        viewModel.groups.observe(viewLifecycleOwner, ::handleState)
        viewModel.effects.observe(viewLifecycleOwner, ::handleNavigation)
        // A failed group save closes the name dialog.
        viewModel.dismissDialog.observe(viewLifecycleOwner) { findDialogFragment()?.dismiss() }

        binding.apply {
            // Closing keeps the groups as they were: the default result goes to the parent.
            closeButton.setOnClickListener {
                dismiss()
            }
            saveButton.setOnClickListener {
                viewModel.onSaveClicked()
            }
            newGroupButton.setOnClickListener {
                viewModel.showGroupsDialog()
            }
            lordaZa.setAdapterWithLinearLayout(adapter.value)
            val color = ContextCompat.getColor(requireContext(), R.color.successGreen)
            progressIndicator.apply {
                setBackgroundColor(color)
                // The error and empty states' button loads the groups again.
                setOnButtonClickListener(object : ProgressIndicatorView.OnActionButtonClickListener {
                    override fun onEmptyButtonClicked() = viewModel.loadGroups()

                    override fun onErrorButtonClicked() = viewModel.loadGroups()
                })
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Making sure we can't show this view if it's already there.
        manager.findFragmentByTag(tag) ?: super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate against the child fragment manager, where showGroupsDialog puts
        // the name dialog. Its results are then handled for as long as this fragment lives.
        childFragmentManager.setFragmentResultListener(
            "editTextDialogRequestKey",
            this,
            LordaZaResultListener(this),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Set before super.onDismiss, so the parent gets a result on every dismissal, whether from
        // the close button or from a FavoriteOverview effect.
        parentFragmentManager.setFragmentResult("favorites_bottom_sheet", resultBundle)
        super.onDismiss(dialog)
    }

    /**
     * The groups list's title, the new-group text, and the save button's label and state from the view model.
     */
    private fun handleSheetViewData(viewData: GroupsWrapper) {
        binding.title.text = viewData.title.resolve(resources)
        binding.newGroupButton.text = viewData.subtitle.resolve(resources)
        binding.saveButton.text = viewData.selectedCount.resolve(resources)
        binding.saveButton.isEnabled = viewData.hasSelectedGroups
    }

    /**
     * Content hides the indicator and fills the list. An error empties the list and shows the
     * error state, whose button reloads the groups. Loading shows the indicator but leaves the
     * current items in place.
     */
    private fun handleState(groups: Resource<List<GroupEntry>>) =
        when (groups) {
            is ContentResource -> showLordaZaItems(groups)
            is ErrorResource -> {
                adapter.value.apply { items = emptyList() }
                binding.progressIndicator.updateViewState(ProgressIndicatorState.ERROR)
            }

            is LoadingResource -> {
                binding.progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
            }
        }

    /**
     * Open so that a subclass can handle effects that are ignored here, such as
     * ActivateSeldeNexPrompt.
     */
    open fun handleNavigation(destination: LordaZaEffect) {
        when (destination) {
            is LordaZaEffect.GroupsDialog -> showGroupsDialog(destination.viewData)
            // Handled by the subclass that shows the prompt.
            LordaZaEffect.ActivateSeldeNexPrompt -> Unit
            is LordaZaEffect.FavoriteOverview -> {
                // The effect's result replaces the default. dismiss() then reaches onDismiss,
                // which delivers the result to the parent.
                resultBundle = bundleOf("favorites_bottom_sheet" to destination.result)
                dismiss()
            }
        }
    }

    /**
     * Hides the indicator, then shows only the FavoriteGroupItem entries. Other GroupEntry types
     * are filtered out.
     */
    private fun showLordaZaItems(groups: ContentResource<List<GroupEntry>>) {
        binding.progressIndicator.updateViewState(ProgressIndicatorState.HIDDEN)
        // The header row's title is shown above the list (handleSheetViewData).
        adapter.value.items = groups.content.filterIsInstance<FavoriteGroupItem>()
        // Remove the old divider item decorators and add new one
        binding.lordaZa.apply {
            // Walks from the last index down, so removing a decoration does not shift the indices
            // still to be visited. With three decorations, it checks 2, then 1, then 0.
            for (i in itemDecorationCount - 1 downTo 0) {
                when (val decoration = getItemDecorationAt(i)) {
                    is NoOpItemDecoration, is DividerItemDecoration -> removeItemDecoration(decoration)
                }
            }
        }
        // Without the removal above, each content update would stack another set of dividers on
        // top of the old ones.
        binding.lordaZa.addDividers(DividerStyle.SHORT, 5)
    }

    private fun showGroupsDialog(viewData: DoubleButtonEditTextDialogViewData) {
        val dialog = EditTextDialogFragment()
        // The parcelable carries plain strings, so the resolvable texts are resolved here. The
        // subtitle and the entered text are passed on as given.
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
        // A fixed tag lets findDialogFragment find this dialog later to dismiss it.
        dialog.show(childFragmentManager, EDIT_TEXT_DIALOG_FRAGMENT_TAG)
    }

    /**
     * Returns null when no fragment with the dialog's tag is in the child fragment manager.
     */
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
